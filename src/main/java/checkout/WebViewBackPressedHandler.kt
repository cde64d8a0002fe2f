package checkout

class WebViewBackPressedHandler(private val viewModel: DeliveryViewModel) : () -> Unit {
    override fun invoke() {
        // The spinner is hidden first. Delivery options are refetched only when the state asks for
        // it.
        viewModel.spinnerChannel.tryEmit(false)
        if (viewModel.getState().shouldUpdateDeliveryOptions) {
            viewModel.updateDeliveryOptions()
        }
    }
}
