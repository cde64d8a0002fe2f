/*
 * Wraps list rows as either a purchase or an empty state, and tells the diffing adapter which rows
 * match.
 */
package app.purchasehistory

import app.shopping.PurchaseHistoryItem as ShoppingPurchaseHistoryItem
import recycler.adapter.Diffable

sealed class PurchaseHistoryItem : Diffable<PurchaseHistoryItem> {

    data class PurchaseItem(
        val item: ShoppingPurchaseHistoryItem,
    ) : PurchaseHistoryItem() {

        /**
         * Identity uses data-class equality over the wrapped item, while contents compare only
         * receipt numbers.
         */
        override fun areItemsTheSame(other: PurchaseHistoryItem): Boolean {
            return this == other
        }

        override fun areContentsTheSame(other: PurchaseHistoryItem): Boolean {
            // The class check runs first, so the cast after && is reached only for a purchase.
            return PurchaseItem::class.java == other::class.java &&
                item.receiptNumber == (other as PurchaseItem).item.receiptNumber
        }

        override fun toString(): String = "Item(item=$item)"
    }

    data class EmptyItem(
        val isReturns: Boolean,
    ) : PurchaseHistoryItem() {

        override fun areItemsTheSame(other: PurchaseHistoryItem): Boolean {
            return this == other
        }

        override fun areContentsTheSame(other: PurchaseHistoryItem): Boolean {
            // Any two empty rows count as having the same contents, even when isReturns differs.
            return EmptyItem::class.java == other::class.java
        }

        override fun toString(): String = "Empty(isReturns=$isReturns)"
    }
}
