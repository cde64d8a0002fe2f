package app.discover

import app.ui.binding.CategoryItemBinding

internal class CategoryViewHolder2(

    val dataSource: CategoryItemBinding,

) : CategoryViewHolder(dataSource) {

    /** Shows the category's name; a tap on the row opens it. */
    fun bind(item: CategoryItem.Category) {
        dataSource.categoryText.text = item.name
        itemView.setOnClickListener { item.onCategoryClicked() }
    }

    companion object {

        /**
         * Adapter view type that selects this holder.
         */
        const val viewType = 0
    }
}
