/*
 * A parcelable description of one step of the basket discount bar: the discount, target level and
 * progress, optional start values, an animate flag and the maximum level. writeToParcel and
 * CREATOR must keep the same field order, and each nullable field is preceded by an Int flag.
 */
package com.dralavia.sdk.internal.ui.basket

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BasketProgressBarChange (
    val discount: Float,
    val levelTo: Int,
    val levelFrom: Int? = null,
    val progressTo: Float,
    val progressFrom: Float? = null,
    val shouldAnimate: Boolean = false,
    val maxLevel: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(discount)
        out.writeInt(levelTo)
        // levelFrom is written as flag 1 followed by the value, or as a single 0 when it is null;
        // for levelFrom 3 the ints written are 1 and 3.
        out.writeInt(when(levelFrom) {
            null -> 0
            else -> {
                out.writeInt(1)
                levelFrom
            }
        })
        out.writeFloat(progressTo)
        if (progressFrom == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(progressFrom)
        }
        out.writeInt(if (shouldAnimate) 1 else 0)
        out.writeInt(maxLevel)
    }

    companion object CREATOR : Parcelable.Creator<BasketProgressBarChange> {
        override fun createFromParcel(parcel: Parcel): BasketProgressBarChange {
            // Reads fields in write order; a flag of 0 yields null, and any other flag reads the
            // value that follows.
            return BasketProgressBarChange(parcel.readFloat(), parcel.readInt(), when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }, parcel.readFloat(), when (parcel.readInt()) {
                0 -> null
                else -> parcel.readFloat()
            }, parcel.readInt() != 0, parcel.readInt())
        }

        override fun newArray(size: Int): Array<BasketProgressBarChange?> {
            return arrayOfNulls(size)
        }
    }

}
