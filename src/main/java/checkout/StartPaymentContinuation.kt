/*
 * Suspending action that asks the checkout view model to start payment if the student is verified,
 * passing null.
 */
package checkout

class StartPaymentContinuation(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() {
        viewModel.startPaymentIfVerifiedStudent(null)
    }
}
