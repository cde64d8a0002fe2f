/*
 * Suggestion row holder that keeps its binding so the adapter can set titles.
 */
package app.discover.search

import app.ui.binding.ListItemBinding

class SearchSuggestionViewHolder(val binding: ListItemBinding) : BaseBindingViewHolder(binding)
