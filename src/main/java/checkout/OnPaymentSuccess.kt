/*
 * After a payment, resets and then clears the basket, then sends an event carrying the email held
 * in the checkout state.
 */
package checkout

class OnPaymentSuccess(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() {
        viewModel.basketRepository.resetBasket()
        viewModel.basketRepository.clearBasket()
        viewModel.sendEvent(EmailEntered(viewModel.state.checkoutInfo.email))
    }
}
