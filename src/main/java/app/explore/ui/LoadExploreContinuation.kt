/*
 * Fetches the explore page and publishes it on exploreState, clearing the loading flag either way;
 * on error the earlier explore data stays and only the error is set.
 */
package app.explore.ui

import repository2.Resource
import repository2.getExploreSuspend
import repository2.wrapApiCall

internal suspend fun ExploreViewModel.loadExplore() {
    when (val result =
        wrapApiCall { lazyStoreSource.value.getExploreSuspend() }) {
        is Resource.Success -> {
            // Both maps are cleared first so sections missing from the new response leave no stale
            // entries behind.
            expandedSections.clear()
            sectionIndexes.clear()
            val exploreData = result.data
            exploreData.sections.forEach {
                expandedSections[it.id] = it.hasMore ?: false
                // A section's paging offset starts at the count of items it arrived with, or 0
                // when items is null.
                sectionIndexes[it.id] = it.items?.size ?: 0
            }
            exploreState.emit(
                exploreState.value.copy(
                    isLoading = false,
                    explore = exploreData,
                    error = null
                )
            )
        }
        is Resource.Error -> {
            exploreState.emit(
                exploreState.value.copy(
                    isLoading = false,
                    error = result.error
                )
            )
        }
    }
}
