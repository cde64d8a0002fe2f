/*
 * Holder for empty-state tiles; the adapter sets their title and text when binding.
 */
package app.purchasehistory

import app.ui.binding.StateTileBinding

class EmptyStateViewHolder(
    val binding: StateTileBinding,
) : BaseViewHolder(binding) {

}
