/*
 * Rows of the purchase list: a purchased basket item, or a bag summary with an optional quantity
 * and price. When diffing, identity uses full data equality, and contents compare only the row's
 * class.
 */
package payment

import app.price.Price
import com.dralavia.sdk.internal.repository.BasketItem
import recycler.adapter.Diffable

sealed class PurchaseListItem : Diffable<PurchaseListItem> {
    override fun areItemsTheSame(other: PurchaseListItem): Boolean {
        return this == other
    }

    override fun areContentsTheSame(other: PurchaseListItem): Boolean {
        return this::class == other::class
    }

    data class ProductItem(val item: BasketItem) : PurchaseListItem()
    data class BagItem(val shoppingBagQuantity: Int?, val pricePerShoppingBag: Price?) : PurchaseListItem()
}
