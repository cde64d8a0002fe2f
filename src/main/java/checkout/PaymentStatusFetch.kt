/*
 * Looks up the payment status for the current basket id and maps "Succeeded" to ReadyState and
 * "Failed" to EmptyState.
 */
package checkout

import timber.log.Timber
import repository2.Resource

/**
 * Fetches payment state and reports whether payment was successful
 */
class PaymentStatusFetch(private val viewModel: CheckoutViewModel) {

    suspend operator fun invoke() {
        // With no basket there is nothing to check, so it returns without a call.
        val cartId = viewModel.basket?.id ?: return

        val paymentRepository = viewModel.paymentRepository

        val paymentState = paymentRepository.getPaymentStatus(cartId)
        // Any other status string sends no event, and an error is only logged.
        when (paymentState) {
            is Resource.Success -> when (paymentState.data) {
                "Succeeded" -> viewModel.sendEvent(ReadyState)
                "Failed" -> viewModel.sendEvent(EmptyState)
                else -> { /* no-op */ }
            }
            is Resource.Error -> Timber.e("Failed to get payment status: %s", paymentState.error)
        }
    }
}
