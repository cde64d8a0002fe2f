/*
 * Holder for a purchased-product row; the adapter fills its binding fields.
 */
package payment

import app.ui.binding.ItemWishlistBinding

internal class ProductViewHolder(
    internal val binding: ItemWishlistBinding
) : PurchaseListViewHolder(binding)
