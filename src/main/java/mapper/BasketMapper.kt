/*
 * Builds the domain basket from a basket-service answer, turning each amount into a Price in the
 * basket's currency. The items are sorted once. The same sorted list feeds both the item list and
 * the grouping, so an index into it picks out the matching domain item.
 */
package mapper

import app.price.Price
import com.dralavia.sdk.internal.repository.Basket
import com.dralavia.sdk.internal.repository.BasketBundle
import com.dralavia.sdk.internal.repository.BasketItem
import com.dralavia.sdk.internal.repository.XForYInformation
import com.dralavia.slapi.model.SlapiBasket
import repository2.BasketItemComparator
import repository2.ProductMapper

/**
 * Maps a basket of the basket service to the domain basket. Items are ordered by row position;
 * groupedItems holds the paused items under "paused", the other items outside any bundle under
 * "unbundled" and the rest under their bundle id.
 */
fun SlapiBasket.toDomainBasket(): Basket {
    // A missing item list gives a basket with no items and empty groups instead of failing.
    val slapiItems = itemsInBasket.orEmpty().sortedWith(BasketItemComparator())
    val items = slapiItems.map {
        BasketItem(
            id = it.itemRowPosition.toString(),
            storeId = storeId,
            product = ProductMapper.toProduct(it.item),
            paused = it.isPaused,
            basketPrice = it.item.redPriceStores?.let { price -> Price(price, currency) }
        )
    }
    // Positions are grouped rather than items, and each position is then mapped back to the domain
    // item built from it. groupBy keeps encounter order, so every group stays in row order. A
    // paused item goes under "paused" even when it has a bundle id, and an empty bundle id counts
    // as none. For example, sorted items A (bundle b1), B (paused, bundle b1) and C (no bundle)
    // give b1 → [A], paused → [B] and unbundled → [C].
    val groupedItems = slapiItems.indices.groupBy {
        when {
            slapiItems[it].isPaused -> "paused"
            slapiItems[it].bundleId.isNullOrEmpty() -> "unbundled"
            else -> slapiItems[it].bundleId!!
        }
    }.mapValues { (_, indices) -> indices.map { items[it] } }
    return Basket(
        id = id,
        originalPrice = Price(whitePriceStoreSummary, currency),
        discountPrice = redPriceStoreSummary?.let { Price(it, currency) },
        checkoutDiscount = checkoutDiscount?.let { Price(it, currency) },
        studentDiscount = studentDiscount,
        currency = currency,
        discount = checkoutDiscountPercent?.toDouble(),
        bundle = BasketBundle(
            discount = basketLevelDiscount.toDouble(),
            level = basketLevel,
            maxLevel = maxBasketLevel,
            progress = basketLevelProgress ?: 0.0
        ),
        xForYInformation = xForYInformations?.map { XForYInformation(it.text, it.sticker, it.bundleId) },
        items = items,
        groupedItems = groupedItems,
        isRedeemed = isRedeemed,
        storeId = storeId,
        shoppingBagQuantity = shoppingBagQuantity,
        shoppingBagCost = shoppingBagCost?.let { Price(it, currency) },
        isTransferable = isTransferable ?: false
    )
}
