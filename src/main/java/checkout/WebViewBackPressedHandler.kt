/*
 * Back-press callback that emits false to spinnerFlow, then refreshes delivery options if the
 * state asks for it.
 */
package checkout

class WebViewBackPressedHandler(private val viewModel: HomeDeliveryViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.spinnerFlow.tryEmit(false)
        if (viewModel.state.value.shouldUpdateDeliveryOptions) {
            viewModel.updateDeliveryOptions()
        }
    }
}
