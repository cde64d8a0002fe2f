/*
 * Diffable rows for the search suggestion list; a suggestion's text serves as both its identity
 * and its contents.
 */
package app.discover.search

import recycler.adapter.Diffable

sealed class SearchListItem : Diffable<SearchListItem> {
    data class SearchItem(val item: String) : SearchListItem() {
        override fun areItemsTheSame(other: SearchListItem): Boolean {
            // Casts other to SearchItem, so comparing with another subtype throws.
            return this.item == (other as SearchItem).item
        }

        override fun areContentsTheSame(other: SearchListItem): Boolean {
            return this.item == (other as SearchItem).item
        }

        override fun toString(): String {
            return "Item(item=$item)"
        }
    }
}
