/*
 * A holder typed to the selectable size row binding, for the adapter's casts.
 */
package app.productdetails

import app.ui.binding.SlProductSizeSelectableItemBinding

internal class SelectableSizeViewHolder(
    override val binding: SlProductSizeSelectableItemBinding
) : ScannedBindingViewHolder(binding)
