/*
 * Converts API item records into Product objects for the repository. isValid accepts an item only
 * when it has a currency and getPrice can resolve a price, so callers can drop items before
 * mapping. toProduct fills every Product field, with nested categories from mapCategory and images
 * that combine the item's images with deduplicated Instagram images tagged STYLE. It then hands
 * the result to Session.state.productMapper, which may replace it.
 */
package repository2

import android.net.Uri
import app.explore.Session
import app.price.Price
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.slapi.model.SlapiCategory
import com.dralavia.slapi.model.SlapiInstagramItem
import com.dralavia.slapi.model.SlapiItem

internal object ProductMapper {
    fun isValid(slapiItem: SlapiItem): Boolean =
        slapiItem.currency != null && getPrice(slapiItem) != null

    fun toProduct(slapiItem: SlapiItem): Product {
        val product = Product(
            id = slapiItem.id,
            slapiVariantNo = slapiItem.variantNo,
            brand = slapiItem.brand,
            division = slapiItem.division.orEmpty(),
            name = slapiItem.title.orEmpty(),
            description = slapiItem.description.orEmpty(),
            currency = slapiItem.currency,
            articleNo = slapiItem.articleNo,
            categories = slapiItem.categories?.map { mapCategory(it) } ?: listOf(),
            images = slapiItem.images
                ?.map { ProductImage(it.imageUrl, ImageType.values().firstOrNull { type -> type.type == it.imageType }, null) }
                .orEmpty()
                .toMutableList().apply {
                    // The single instagramImage is added before the instagramImages list, so it is
                    // kept over any later duplicate of it.
                    val nonDuplicates = mutableListOf<SlapiInstagramItem>()
                    val instagramItems = mutableListOf<SlapiInstagramItem?>()
                    slapiItem.instagramImage?.apply { instagramItems.add(this) }
                    slapiItem.instagramImages?.apply { instagramItems.addAll(this) }
                    instagramItems.filterNotNull().forEach {
                        // The key is the user name plus only the URL's encoded path, so one image
                        // served from another host or with another query string counts as a
                        // duplicate, e.g. "anna" + "/p/1.jpg".
                        val key = it.instagramUserName + Uri.parse(it.instagramImageUrl).encodedPath
                        if (key !in nonDuplicates.map { s -> s.instagramUserName + Uri.parse(s.instagramImageUrl).encodedPath }) {
                            nonDuplicates.add(it)
                        }
                    }
                    addAll(nonDuplicates.map { insta ->
                        ProductImage(
                            url = insta.instagramImageUrl,
                            type = ImageType.STYLE,
                            username = insta.instagramUserName
                        )
                    })
                },
            department = slapiItem.department.orEmpty(),
            originalPrice = getPrice(slapiItem),
            discount = slapiItem.discountPercentage?.let { it / 100f } ?: 0.0,
            discountInCurrency = slapiItem.discountInCurrency?.let { Price(it, slapiItem.currency!!) },
            sizeName = slapiItem.sizeName,
            onlineUrl = slapiItem.onlineUrl,
            colorName = slapiItem.colorName,
            composition = ProductComposition(slapiItem.composition),
            careInstructions = slapiItem.productCareInstructions?.let {
                // Null fields are dropped and blank strings filtered, keeping the order washing,
                // bleach, drying, ironing, dry cleaning.
                listOfNotNull(
                    it.washing,
                    it.bleach,
                    it.drying,
                    it.ironing,
                    it.dryCleaning
                ).filter { careInstruction -> careInstruction.isNotEmpty() }
            }.orEmpty(),
            integrationSource = slapiItem.integrationSource,
            typeOfDiscount = slapiItem.typeOfDiscount,
            discountPercentageBeforeBasketDiscount = slapiItem.discountPercentageBeforeBasketDiscountApplied?.let {
                it / 100f
            },
            discountPercentageAddedBy3For2 = slapiItem.discountPercentageAddedBy3For2?.let {
                it / 100f
            },
            discountPrice = slapiItem.redPriceStores?.let {
                Price(it, slapiItem.currency!!)
            },
            related = listOf(),
            slapiSeason = slapiItem.season,
            channels = slapiItem.channels ?: listOf(),
            tags = listOf(),
            promotionClientHeader = slapiItem.promotionClientHeader,
            promotionClientText = slapiItem.promotionClientText
        )
        // A configured interceptor may replace the mapped product
        return Session.state.productMapper?.map(product) ?: product
    }

    /**
     * Recurses through subCategories; a null list gives a leaf with no children.
     */
    fun mapCategory(category: SlapiCategory): ProductCategory =
        ProductCategory(
            name = category.name,
            code = category.code,
            children = category.subCategories?.map { mapCategory(it) } ?: listOf()
        )

    fun getPrice(slapiItem: SlapiItem): Price? {
        return slapiItem.currency?.let {
            // Only a channel list of exactly ["Online"] selects the online white price; ["Online",
            // "Store"], an empty list or null use the store white price. If the chosen price is
            // missing the result is null, even when the other price exists.
            val isOnlineChannel = slapiItem.channels?.let { channetItems -> channetItems.size == 1 && channetItems[0] == "Online" } ?: false
            if (isOnlineChannel) slapiItem.whitePriceOnline?.let { whitePriceOnline -> Price(whitePriceOnline, it) }
            else slapiItem.whitePriceStores?.let { whitePriceStores -> Price(whitePriceStores, it) }
        }
    }
}
