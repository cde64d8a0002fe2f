/*
 * Carries a toaster's optional progress change, basket item and close callback through a Parcel by
 * hand. writeToParcel and CREATOR must keep the same field order, with an int flag marking whether
 * the change is present.
 */
package com.dralavia.sdk.internal.ui.product

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dralavia.sdk.internal.repository.BasketItem
import com.dralavia.sdk.internal.ui.basket.BasketProgressBarChange

import java.io.Serializable

@Keep
data class ProductDetailsToasterData(

    /**
     * Progress bar change for the toaster.
     */
    val basketProgressBarChange: BasketProgressBarChange? = null,

    /**
     * Basket item for the toaster.
     */
    val basketItem: BasketItem,

    /**
     * Toaster close callback.
     */
    val onToasterClose: () -> Unit = {}
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The let block yields Unit, not null, so 0 is written only when the change is null.
        basketProgressBarChange?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        basketItem.writeToParcel(dest, flags)
        // Throws ClassCastException when the callback object does not implement Serializable.
        dest.writeSerializable(onToasterClose as Serializable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailsToasterData> = object : Parcelable.Creator<ProductDetailsToasterData> {
            override fun createFromParcel(source: Parcel): ProductDetailsToasterData {
                // Reads in write order: the flag, the optional change, the item, then the
                // callback.
                return ProductDetailsToasterData(
                    if (source.readInt() == 0) null else BasketProgressBarChange.CREATOR.createFromParcel(source),
                    BasketItem.CREATOR.createFromParcel(source),
                    source.readSerializable() as () -> Unit
                )
            }

            override fun newArray(size: Int): Array<ProductDetailsToasterData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
