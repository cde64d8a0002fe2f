package checkout

/**
 * Stops the loading indicator of the payment button.
 */
internal class PaymentButtonDoneAction(
    private val viewModel: SelfCheckoutViewModel
) : () -> Unit {

    override fun invoke() {
        // Copying the state keeps every other field as it was.
        viewModel.updateState(viewModel.getState().copy(showPaymentButtonSpinner = false))
    }
}
