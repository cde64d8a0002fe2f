/*
 * Diffable list entries for the product grid: a product card or a loading row. The diff uses
 * areItemsTheSame to match entries across updates and areContentsTheSame to decide whether a
 * matched entry needs rebinding.
 */
package app.discover

import recycler.adapter.Diffable

sealed class ProductListItem : Diffable<ProductListItem> {

    class Item(val item: ProductItem) : ProductListItem() {

        /**
         * Equality delegates to the wrapped ProductItem, so it covers the product, the wishlist
         * flag and the row offset together.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (item != other.item) return false

            return true
        }

        override fun hashCode(): Int {
            return item.hashCode()
        }

        override fun toString(): String {
            return "Item(item=$item)"
        }

        /**
         * A Loading entry is never the same item.
         */
        override fun areItemsTheSame(other: ProductListItem): Boolean {
            // Identity is the product id alone, so the same product with a new wishlist flag still
            // counts as the same item.
            return other is Item && this.item.product.id == other.item.product.id
        }

        override fun areContentsTheSame(other: ProductListItem): Boolean {
            // The class check runs before the cast, so comparing with a Loading entry returns
            // false instead of throwing. Only the wishlist flag is compared, and no other change
            // to the product counts as new content.
            return other::class.java == Item::class.java && this.item.isWishList == (other as Item).item.isWishList
        }
    }

    class Loading(val isLoading: Boolean) : ProductListItem() {

        override fun areItemsTheSame(other: ProductListItem): Boolean {
            // Loading does not override equals, so only the very same instance matches.
            return equals(other)
        }

        override fun areContentsTheSame(other: ProductListItem): Boolean {
            // Any two Loading entries count as equal content, whatever their isLoading values.
            return other::class.java == Loading::class.java
        }
    }
}
