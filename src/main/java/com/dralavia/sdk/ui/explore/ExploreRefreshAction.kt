/*
 * On refresh, marks the view model's page as loading, then asks the explore recycler for a new
 * layout pass.
 */
package com.dralavia.sdk.ui.explore

/**
 * Explore refresh action
 */
internal class ExploreRefreshAction(private val fragment: ExploreFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.viewModel.markPageLoading()
        fragment.binding.exploreRecycler.requestLayout()
    }
}
