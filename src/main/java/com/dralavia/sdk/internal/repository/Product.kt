/*
 * Holds one catalog product's identity, pricing, images, categories and sales channels, and sends
 * it between Android components as a hand-written Parcelable. writeToParcel and the private
 * creator must use the same field order. Lists of parcelable objects are written as a count
 * followed by the elements, and nullable prices and percentages are written as a 0/1 presence flag
 * followed by the value. The image helpers choose a cover, a thumbnail and a gallery order by
 * image type. isOnlineOnly and isResaleItem are derived from other fields and never written to the
 * parcel.
 */
package com.dralavia.sdk.internal.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.price.Price
import kotlinx.parcelize.parcelableCreator
import repository2.ImageType
import repository2.ProductComposition
import repository2.ProductImage
import repository2.ProductReference
import java.util.LinkedList
import java.util.Locale

/**
 * The creator passes all thirty-one values by position, so adding or reordering a property means
 * changing the constructor, writeToParcel and createFromParcel together.
 */
@Keep
data class Product constructor(
    val id: String,
    val brand: String,
    val articleNo: String?,
    val name: String,
    val division: String,
    val department: String?,
    val categories: List<ProductCategory>,
    val currency: String?,
    val description: String,
    val sizeName: String?,
    val onlineUrl: String?,
    val composition: ProductComposition,
    val careInstructions: List<String>,
    val images: List<ProductImage>,
    val related: List<ProductReference>,
    val typeOfDiscount: String?,
    val originalPrice: Price?,
    val discount: Double,
    val discountInCurrency: Price?,
    val colorName: String?,
    val discountPercentageBeforeBasketDiscount: Double?,
    val discountPercentageAddedBy3For2: Double?,
    val discountPrice: Price?,
    val showDiscountLabel: Boolean = true,
    val slapiVariantNo: String? = null,
    val slapiSeason: String? = null,
    val channels: List<String>,
    val tags: List<String>,
    val promotionClientHeader: String?,
    val promotionClientText: String?,
    val integrationSource: String?,

): Parcelable {
    /**
     * Tries environmental, then lookbook, then descriptive still life, then any image that is not
     * a fabric swatch; for example [FABRIC_SWATCH, STYLE] gives the STYLE image, and a list of
     * only swatches or an empty list gives null.
     */
    fun coverImage() =
        images.firstOrNull { it.type == ImageType.ENVIRONMENTAL }
            ?: images.firstOrNull { it.type == ImageType.LOOKBOOK }
            ?: images.firstOrNull { it.type == ImageType.DESCRIPTIVE_STILL_LIFE }
            ?: images.firstOrNull { it.type != ImageType.FABRIC_SWATCH }

    /**
     * Is false when images is empty or holds only fabric swatches, because imageCollection drops
     * swatches and keeps everything else, including STYLE images.
     */
    fun hasImage() =
        imageCollection().isNotEmpty()

    /**
     * Builds a new list on every call, so callers may change it without touching images; for
     * example [STYLE, LOOKBOOK, FABRIC_SWATCH, DESCRIPTIVE_DETAIL] becomes [LOOKBOOK,
     * DESCRIPTIVE_DETAIL, STYLE].
     */
    fun imageCollection(): MutableList<ProductImage> {
        val list = LinkedList<ProductImage>()
        if (images.isEmpty()) return list
        list.addAll(
            images.filterNot {
                // The first pass keeps the input order and leaves out both swatches and STYLE
                // images, so that STYLE images can be appended after every other image.
                it.type == ImageType.FABRIC_SWATCH || it.type == ImageType.STYLE
            }
        )
        list.addAll(
            images.filter {
                it.type == ImageType.STYLE
            }
        )
        return list
    }

    /**
     * Prefers a descriptive still life, then a descriptive detail, then the first image that is
     * neither a swatch nor a STYLE image; it returns null when no image qualifies.
     */
    fun thumbnailImage(): ProductImage? =
        images.firstOrNull { it.type == ImageType.DESCRIPTIVE_STILL_LIFE }
            ?: images.firstOrNull { it.type == ImageType.DESCRIPTIVE_DETAIL }
            ?: images.firstOrNull { it.type != ImageType.FABRIC_SWATCH && it.type != ImageType.STYLE }

    /**
     * Requires exactly one channel equal to "Online", compared case-sensitively, so ["Online",
     * "Store"], ["online"] and an empty list all give false.
     */
    val isOnlineOnly: Boolean
        get() = channels.size == 1 && channels[0] == "Online"

    /**
     * Computed once at construction and not parcelled; the reading side gets it again because the
     * creator calls the constructor. Lowercasing with Locale.ROOT keeps "ResellApp" matching on
     * any device locale, and a null integrationSource gives false.
     */
    val isResaleItem: Boolean = integrationSource?.lowercase(Locale.ROOT) == "resellapp"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(brand)
        out.writeString(articleNo)
        out.writeString(name)
        out.writeString(division)
        out.writeString(department)

        // The count is written first so the reader knows how many category records to read before
        // it reaches currency.
        out.writeInt(categories.size)
        categories.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeString(currency)
        out.writeString(description)
        out.writeString(sizeName)
        out.writeString(onlineUrl)
        composition.writeToParcel(out, flags)
        out.writeStringList(careInstructions)

        out.writeInt(images.size)
        images.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(related.size)
        related.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(typeOfDiscount)
        // The flag lets the reader tell a missing price from a present one: 0 means null, and 1
        // means a Price record follows.
        if (originalPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            originalPrice.writeToParcel(out, flags)
        }
        out.writeDouble(discount)
        if (discountInCurrency == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            discountInCurrency.writeToParcel(out, flags)
        }
        out.writeString(colorName)

        // A Double? cannot be written with writeDouble alone, so the same 0/1 flag comes before
        // the value.
        if (discountPercentageBeforeBasketDiscount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(discountPercentageBeforeBasketDiscount)
        }
        if (discountPercentageAddedBy3For2 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(discountPercentageAddedBy3For2)
        }

        if (discountPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            discountPrice.writeToParcel(out, flags)
        }

        // Booleans are stored as an int, and the reader treats any nonzero value as true.
        out.writeInt(if (showDiscountLabel) 1 else 0)
        out.writeString(slapiVariantNo)
        out.writeString(slapiSeason)

        // Read back with createStringArrayList, whose result is asserted non-null.
        out.writeStringList(channels)
        out.writeStringList(tags)
        out.writeString(promotionClientHeader)
        out.writeString(promotionClientText)
        out.writeString(integrationSource)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<Product> {
            // Every read must follow writeToParcel step for step; one missing or extra read shifts
            // all the values after it. The !! reads throw NullPointerException if a non-null field
            // arrived as null.
            override fun createFromParcel(parcel: Parcel): Product {
                val id = parcel.readString()!!
                val brand = parcel.readString()!!
                val articleNo = parcel.readString()
                val name = parcel.readString()!!
                val division = parcel.readString()!!
                val department = parcel.readString()

                val categoryCount = parcel.readInt()
                // Sized from the count written before the elements, so the list is allocated once.
                val categories = ArrayList<ProductCategory>(categoryCount)
                repeat(categoryCount) {
                    categories.add(com.dralavia.sdk.internal.repository.ProductCategory.CREATOR.createFromParcel(parcel))
                }
                val currency = parcel.readString()
                val description = parcel.readString()!!
                val sizeName = parcel.readString()
                val onlineUrl = parcel.readString()
                val composition = ProductComposition.CREATOR.createFromParcel(parcel)
                val careInstructions = parcel.createStringArrayList()!!

                val imageCount = parcel.readInt()
                val images = ArrayList<ProductImage>(imageCount)
                repeat(imageCount) {
                    images.add(ProductImage.CREATOR.createFromParcel(parcel))
                }
                val relatedCount = parcel.readInt()
                val relatedCollection = ArrayList<ProductReference>(relatedCount)
                repeat(relatedCount) {
                    // parcelableCreator uses the reified type to look up ProductReference's
                    // CREATOR.
                    relatedCollection.add(parcelableCreator<ProductReference>().createFromParcel(parcel))
                }

                val typeOfDiscount = parcel.readString()
                val originalPrice =
                    if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel)
                val discount = parcel.readDouble()
                val discountInCurrency =
                    if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel)
                val colorName = parcel.readString()

                val discountPercentageBeforeBasketDiscount =
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                val discountPercentageAddedBy3For2 =
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                val discountPrice =
                    if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel)

                val showDiscountLabel = parcel.readInt() != 0
                val slapiVariantNo = parcel.readString()
                val slapiSeason = parcel.readString()

                val channels = parcel.createStringArrayList()!!
                val tags = parcel.createStringArrayList()!!
                val promotionClientHeader = parcel.readString()
                val promotionClientText = parcel.readString()
                val integrationSource = parcel.readString()

                // The arguments go in constructor order; relatedCollection fills related, and
                // showDiscountLabel is passed explicitly, so its default of true does not apply
                // here.
                return Product(
                    id,
                    brand,
                    articleNo,
                    name,
                    division,
                    department,
                    categories,
                    currency,
                    description,
                    sizeName,
                    onlineUrl,
                    composition,
                    careInstructions,
                    images,
                    relatedCollection,
                    typeOfDiscount,
                    originalPrice,
                    discount,
                    discountInCurrency,
                    colorName,
                    discountPercentageBeforeBasketDiscount,
                    discountPercentageAddedBy3For2,
                    discountPrice,
                    showDiscountLabel,
                    slapiVariantNo,
                    slapiSeason,
                    channels,
                    tags,
                    promotionClientHeader,
                    promotionClientText,
                    integrationSource,
                )
            }

            // Returns a nullable array of the given size, which the framework fills when it
            // unparcels arrays of products.
            override fun newArray(size: Int) = arrayOfNulls<Product?>(size)
        }
    }
}
