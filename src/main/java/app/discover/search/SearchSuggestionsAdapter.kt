/*
 * Shows search suggestions as single-title rows and reports a tapped suggestion's text through
 * onItemClick. Every SearchItem maps to view type 1, which createItemViewHolder turns into a
 * SearchSuggestionViewHolder; any other view type throws.
 */
package app.discover.search

import android.content.Context
import android.view.ViewGroup
import androidx.core.util.set
import app.ui.binding.ListItemBinding
import recycler.adapter.ComparableDiffAdapter
import recycler.adapter.ViewHolderClickListener

class SearchSuggestionsAdapter(context: Context, private var onItemClick: (query: String) -> Unit) :
    ComparableDiffAdapter<SearchListItem, BaseBindingViewHolder>(context) {

    init {
        clickListeners[-1] = object : ViewHolderClickListener<BaseBindingViewHolder> {
            override fun onClick(viewHolder: BaseBindingViewHolder) {
                // Reads the item at the holder's current adapter position when tapped.
                when (val item = getItem(viewHolder.bindingAdapterPosition)) {
                    is SearchListItem.SearchItem -> onItemClick(item.item)
                    else -> error("View type not found: $item")
                }
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        1 -> SearchSuggestionViewHolder(ListItemBinding.inflate(inflater, parent, false))
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed SearchListItem, so a new subtype forces a view
        // type here.
        return when (items[position]) {
            is SearchListItem.SearchItem -> 1
        }
    }

    override fun onBindViewHolder(holder: BaseBindingViewHolder, position: Int) {
        when (val item = items[position]) {
            is SearchListItem.SearchItem -> {
                // The cast holds because view type 1 always creates a SearchSuggestionViewHolder.
                holder as SearchSuggestionViewHolder
                holder.binding.titleText.text = item.item
            }
        }
    }
}
