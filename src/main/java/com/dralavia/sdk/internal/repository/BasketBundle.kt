/*
 * Holds a basket's bundle state (discount, level, maxLevel and progress) and writes it to or reads
 * it from a Parcel. None of the fields is nullable, so no presence flags are written. Basket nests
 * this value inside its own parcel through writeToParcel and CREATOR.
 */
package com.dralavia.sdk.internal.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BasketBundle(
    val discount: Double,
    val level: Int,
    val maxLevel: Int,
    val progress: Double
): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order double, int, int, double is the wire format; BasketBundleCreator must read in the
     * same order or every value will be misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(discount)
        parcel.writeInt(level)
        parcel.writeInt(maxLevel)
        parcel.writeDouble(progress)
    }

    private class BasketBundleCreator : Parcelable.Creator<BasketBundle> {
        override fun createFromParcel(parcel: Parcel): BasketBundle {
            val discount = parcel.readDouble()
            val level = parcel.readInt()
            val maxLevel = parcel.readInt()
            val progress = parcel.readDouble()

            return BasketBundle(
                discount = discount,
                level = level,
                maxLevel = maxLevel,
                progress = progress
            )
        }

        override fun newArray(size: Int): Array<BasketBundle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketBundle> = BasketBundleCreator()
    }
}
