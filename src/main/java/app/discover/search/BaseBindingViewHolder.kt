/*
 * Base holder for search list rows; its binding must be a ListItemBinding, or the cast throws.
 */
package app.discover.search

import androidx.viewbinding.ViewBinding
import app.ui.binding.ListItemBinding
import recycler.adapter.RecyclableViewHolder

sealed class BaseBindingViewHolder(binding: ViewBinding) : RecyclableViewHolder((binding as ListItemBinding).root)
