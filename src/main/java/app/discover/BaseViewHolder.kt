/*
 * Common holder base that wraps any view binding's root view for recycling.
 */
package app.discover

import androidx.viewbinding.ViewBinding
import recycler.adapter.RecyclableViewHolder

abstract class BaseViewHolder(binding: ViewBinding) : RecyclableViewHolder(binding.root)
