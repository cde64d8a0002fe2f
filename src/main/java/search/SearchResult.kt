package search

import com.dralavia.slapi.model.SlapiItem

/**
 * One page of items found by a search or in a category, and how many the server found in all.
 */
data class SearchResult(
    val items: List<SlapiItem>,
    val totalCount: Int,
)
