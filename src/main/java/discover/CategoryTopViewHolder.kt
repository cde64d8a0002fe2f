package discover

import databinding.SlDiscoveryTopCategoryItemBinding
import recycler.adapter.RecyclableViewHolder

/**
 * A top-category row: its name and the marker of the selected one.
 */
class CategoryTopViewHolder(val binding: SlDiscoveryTopCategoryItemBinding) : RecyclableViewHolder(binding.root)
