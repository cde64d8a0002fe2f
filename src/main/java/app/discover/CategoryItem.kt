/*
 * Category list items with diff rules: items match by name, and contents are compared only by
 * class.
 */
package app.discover

import recycler.adapter.Diffable

sealed class CategoryItem : Diffable<CategoryItem> {
    data class Category (
        val name: String,
        val onCategoryClicked: () -> Unit
    ) : CategoryItem() {
        override fun areItemsTheSame(other: CategoryItem): Boolean {
            // The cast holds only while Category is the only subtype.
            return name == (other as Category).name
        }

        override fun areContentsTheSame(other: CategoryItem): Boolean {
            return Category::class.java == other.javaClass
        }
    }
}
