/*
 * Sealed base for category list holders, wrapping a binding's root view.
 */
package app.discover

import androidx.viewbinding.ViewBinding
import recycler.adapter.RecyclableViewHolder

sealed class CategoryViewHolder (binding: ViewBinding) : RecyclableViewHolder(binding.root)
