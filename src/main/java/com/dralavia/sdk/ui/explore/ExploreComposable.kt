/*
 * Renders the explore page from the fragment's view model pagination state, with a refresh handler
 * that works on the same fragment.
 */
package com.dralavia.sdk.ui.explore

import androidx.compose.runtime.Composable
import composables.ExplorePage

/**
 * Explore composable
 */
internal class ExploreComposable(private val fragment: ExploreFragment) {
    @Composable
    operator fun invoke() {
        ExplorePage(
            state = fragment.viewModel.paginationStateFlow,
            onRefresh = ExploreRefreshAction(fragment),
        )
    }
}
