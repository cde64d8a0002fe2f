/*
 * Calls submitPayment with the state's basket id and currency and ignores the result. If either
 * value is null, it returns early.
 */
package checkout

class UpdatePaymentPreview(private val viewModel: SelfCheckoutViewModel) {
    suspend operator fun invoke() {
        val basketId = viewModel.getState().basketId ?: return
        val currency = viewModel.getState().currency ?: return
        viewModel.submitPayment(basketId, currency)
    }
}
