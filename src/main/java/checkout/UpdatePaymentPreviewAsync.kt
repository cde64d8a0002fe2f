/*
 * Suspending action that calls the view model's updatePaymentPreviewAsync with both arguments
 * null.
 */
package checkout

class UpdatePaymentPreviewAsync(private val viewModel: SelfCheckoutViewModel) {
    suspend operator fun invoke() {
        viewModel.updatePaymentPreviewAsync(null, null)
    }
}
