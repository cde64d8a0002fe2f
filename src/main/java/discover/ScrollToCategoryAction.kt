package discover

import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment

/**
 * Scrolls the category screen's list to the requested position and clears the request.
 */
class ScrollToCategoryAction(private val fragment: DiscoverCategoriesFragment) : Runnable {
    override fun run() {
        val viewModel = fragment.viewModel
        viewModel.state.value.scrollRequest?.let { fragment.binding.concatRecyclerView.scrollToPosition(it) }
        viewModel.mutableState.value = viewModel.state.value.copy(scrollRequest = null)
    }
}
