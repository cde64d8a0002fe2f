/*
 * Holds the product card binding and the listener that the adapter's click handlers call.
 */
package app.discover

import app.ui.binding.ProductItemBinding

class ProductViewHolder(
    val binding: ProductItemBinding,
    val listener: ProductAdapter.Listener,
) : BaseViewHolder(binding) {

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
