package discover

import com.dralavia.sdk.ui.discover.DiscoverFragment

class ResetStateAction(
    val fragment: DiscoverFragment,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // Clear the previous error and show loading before reloading
        val state = viewModel.state
        state.value = state.value.copy(error = null, isLoading = true)

        // Reload runs after the state shows loading without an error.
        viewModel.reload()
    }
}
