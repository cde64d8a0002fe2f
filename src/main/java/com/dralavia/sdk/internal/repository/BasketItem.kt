/*
 * Makes a basket row Parcelable by hand. writeToParcel writes the fields in a fixed order, and
 * BasketItemCreator reads them back in that same order, so the two must change together. The
 * nested product goes through its own parcel code, and the optional price goes through a presence
 * flag.
 */
package com.dralavia.sdk.internal.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.price.Price
import kotlinx.parcelize.parcelableCreator

/**
 * One row of a basket. id is the row position the basket service addresses the item by, and
 * storeId is the store of the basket holding it.
 */
@Keep
data class BasketItem(
    val id: String,
    val storeId: String?,
    val product: Product,
    val paused: Boolean,
    val basketPrice: Price?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(storeId)
        product.writeToParcel(parcel, flags)
        parcel.writeInt(if (paused) 1 else 0)
        // A leading 1 or 0 marks whether a Price follows. The reader checks this flag before
        // reading anything more, so a null price costs one int and no further data.
        if (basketPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            basketPrice.writeToParcel(parcel, flags)
        }
    }

    private class BasketItemCreator : Parcelable.Creator<BasketItem> {
        /**
         * id is read with !! because it is always written from a non-null field; storeId is read
         * as nullable, matching how it is written.
         */
        override fun createFromParcel(parcel: Parcel): BasketItem = BasketItem(
            id = parcel.readString()!!,
            storeId = parcel.readString(),
            product = Product.CREATOR.createFromParcel(parcel),
            paused = parcel.readInt() != 0,
            basketPrice = if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<BasketItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketItem> = BasketItemCreator()
    }
}
