package com.dralavia.sdk.ui.explore

import androidx.compose.runtime.Composer
import composables.ExplorePage

/**
 * Explore composable
 */
internal class ExploreComposable(private val fragment: ExploreFragment) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Infix calls run left to right, so this needs changed and 11 to equal 2. Only then may
        // the previous output be reused.
        if ((changed and 11 xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ExplorePage(
                state = fragment.viewModel.paginationStateFlow,
                onRefresh = ExploreRefreshAction(fragment),
                composer = composer,
                changed = 8,
            )
        }
    }
}
