/*
 * Immutable explore snapshot that ExploreViewModel replaces through copy; starts loading with
 * nothing loaded.
 */
package app.explore.ui

import com.dralavia.slapi.model.SlapiExplore
import repository2.FetchResult

data class ExploreState(
    val isLoading: Boolean = true,
    val explore: SlapiExplore? = null,
    val hasPagedItems: Boolean = false,
    val error: FetchResult? = null
)
