/*
 * A holder typed to the plain size row binding, for the adapter's casts.
 */
package app.productdetails

import app.ui.binding.SlProductSizeItemBinding

internal class SingleSizeViewHolder(
    override val binding: SlProductSizeItemBinding
) : ScannedBindingViewHolder(binding)
