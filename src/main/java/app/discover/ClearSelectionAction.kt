/*
 * Clears the error held in the fragment's view model state, then asks the view model to fetch
 * products again with the flag set to true.
 */
package app.discover

import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment

class ClearSelectionAction(
    val fragment: DiscoverCategoriesFragment,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.mutableState.value =
            viewModel.state.value.copy(
                error = null,
            )

        viewModel.fetchProducts(true)
    }
}
