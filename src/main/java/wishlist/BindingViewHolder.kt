/*
 * Sealed base holder that passes a view binding's root to its parent.
 */
package wishlist

import androidx.viewbinding.ViewBinding

import recycler.adapter.RecyclableViewHolder

sealed class BindingViewHolder(binding: ViewBinding) : RecyclableViewHolder(binding.root)
