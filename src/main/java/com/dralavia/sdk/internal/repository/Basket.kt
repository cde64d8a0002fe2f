/*
 * Holds a basket snapshot (prices, discounts, bundle progress, item lists and flags) and makes it
 * Parcelable by hand. writeToParcel writes every field in a fixed order, and BasketCreator reads
 * them back in exactly that order. Each nullable field is preceded by an int flag, where 0 means
 * null and 1 means present, and each list or map is preceded by its size. Nested Price,
 * BasketBundle, XForYInformation and BasketItem values write themselves into the same parcel. Any
 * field that is added or reordered must change in both the writer and the creator.
 */
package com.dralavia.sdk.internal.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.price.Price
import kotlinx.parcelize.parcelableCreator

@Keep
data class Basket(
    val id: String,
    val originalPrice: Price,
    val discountPrice: Price?,
    val checkoutDiscount: Price?,
    val studentDiscount: Double?,
    val currency: String,
    val discount: Double?,
    val bundle: BasketBundle,
    val xForYInformation: List<XForYInformation>?,
    val items: List<BasketItem>,
    val groupedItems: Map<String, List<BasketItem>>,
    val isRedeemed: Boolean,
    val storeId: String? = null,
    val shoppingBagQuantity: Int? = null,
    val shoppingBagCost: Price? = null,
    val isTransferable: Boolean
): Parcelable {

    /**
     * Returns the group stored under "paused", or an empty list when the map lacks that key, so
     * callers never see null.
     */
    fun pausedItems(): List<BasketItem> = groupedItems["paused"] ?: emptyList()

    /**
     * Follows the same rule for the "unbundled" group.
     */
    fun unbundledItems(): List<BasketItem> = groupedItems["unbundled"] ?: emptyList()

    override fun describeContents(): Int = 0

    /**
     * The write order here is the wire format, and createFromParcel must read in this same
     * sequence; one mismatch shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        originalPrice.writeToParcel(parcel, flags)

        // The presence flag is written first. 0 means nothing follows, and 1 means the value
        // follows; the reader tests readInt() == 0.
        if (discountPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            discountPrice.writeToParcel(parcel, flags)
        }

        if (checkoutDiscount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            checkoutDiscount.writeToParcel(parcel, flags)
        }

        if (studentDiscount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(studentDiscount)
        }

        parcel.writeString(currency)

        if (discount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(discount)
        }

        bundle.writeToParcel(parcel, flags)

        // A null list writes only 0. A list of two entries writes 1, 2 and then both entries, and
        // an empty list writes 1, 0, which reads back as an empty list rather than null.
        if (xForYInformation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(xForYInformation.size)
            xForYInformation.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }

        // Each entry is written as key, count and then items, so {"paused": [a]} becomes 1,
        // "paused", 1, a.
        parcel.writeInt(groupedItems.size)
        groupedItems.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeInt(value.size)
            value.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }

        // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isRedeemed) 1 else 0)
        // This field has no presence flag because writeString accepts null itself and readString
        // returns it.
        parcel.writeString(storeId)

        if (shoppingBagQuantity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(shoppingBagQuantity)
        }


        if (shoppingBagCost == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            shoppingBagCost.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (isTransferable) 1 else 0)
    }

    private class BasketCreator : Parcelable.Creator<Basket> {
        override fun createFromParcel(parcel: Parcel): Basket {
            // The id and currency are read with !!, so a null string at either position throws
            // instead of building a Basket.
            val id = parcel.readString()!!
            val originalPrice = parcelableCreator<Price>().createFromParcel(parcel)
            val discountPrice = if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel)
            val checkoutDiscount = if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel)
            val studentDiscount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val currency = parcel.readString()!!
            val discount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val bundle = BasketBundle.CREATOR.createFromParcel(parcel)

            val xForYInformation: ArrayList<XForYInformation>?
            xForYInformation = if (parcel.readInt() == 0) null else ArrayList<XForYInformation>().apply {
                repeat(parcel.readInt()) {
                    add(XForYInformation.CREATOR.createFromParcel(parcel))
                }
            }

            val items = ArrayList<BasketItem>().apply {
                repeat(parcel.readInt()) {
                    add(BasketItem.CREATOR.createFromParcel(parcel))
                }
            }

            // mutableMapOf keeps insertion order, so the groups come back in the order they were
            // written.
            val groupedItems = mutableMapOf<String, List<BasketItem>>().apply {
                repeat(parcel.readInt()) {
                    put(
                        key = parcel.readString()!!,
                        value = ArrayList<BasketItem>().apply {
                            repeat(parcel.readInt()) {
                                add(BasketItem.CREATOR.createFromParcel(parcel))
                            }
                        }
                    )
                }
            }

            val isRedeemed = parcel.readInt() != 0

            val storeId = parcel.readString()

            val shoppingBagQuantity = if (parcel.readInt() == 0) null else parcel.readInt()

            val shoppingBagCost = if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel)

            val isTransferable = parcel.readInt() != 0

            return Basket(
                id = id,
                originalPrice = originalPrice,
                discountPrice = discountPrice,
                checkoutDiscount = checkoutDiscount,
                studentDiscount = studentDiscount,
                currency = currency,
                discount = discount,
                bundle = bundle,
                xForYInformation = xForYInformation,
                items = items,
                groupedItems = groupedItems,
                isRedeemed = isRedeemed,
                storeId = storeId,
                shoppingBagQuantity = shoppingBagQuantity,
                shoppingBagCost = shoppingBagCost,
                isTransferable = isTransferable
            )
        }

        override fun newArray(size: Int): Array<Basket?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Basket> = BasketCreator()
    }
}
