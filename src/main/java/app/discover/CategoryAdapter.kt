/*
 * Shows CategoryItem entries in a list. getItemViewType maps each item to a view type,
 * createItemViewHolder inflates a holder for that type, and onBindViewHolder fills it. Category is
 * the only item type, so every position uses TYPE_CATEGORY.
 */
package app.discover

import android.content.Context
import android.view.ViewGroup
import app.ui.binding.CategoryItemBinding
import recycler.adapter.ComparableDiffAdapter

class CategoryAdapter(context: Context) : ComparableDiffAdapter<CategoryItem, CategoryViewHolder>(context) {
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Only CategoryViewHolder2 is created, for TYPE_CATEGORY, so this cast holds while
        // Category is the only item type.
        when (val item = items[position]) {
            is CategoryItem.Category -> (holder as CategoryViewHolder2).bind(item)
        }
    }

    override fun getItemViewType(position: Int) = when (items[position]) {
        is CategoryItem.Category -> TYPE_CATEGORY
    }

    /**
     * Any view type other than TYPE_CATEGORY throws, so a new item type needs a branch here and in
     * getItemViewType.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder = when (viewType) {
        TYPE_CATEGORY -> CategoryViewHolder2(
            CategoryItemBinding.inflate(inflater, parent, false)
        )
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    companion object {
        internal const val TYPE_CATEGORY = 1
    }
}
