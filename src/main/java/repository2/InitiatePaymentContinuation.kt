package repository2

/**
 * Starts the payment with the chosen payment method; the answer holds either an action for the
 * drop-in or a result code.
 */
internal class InitiatePaymentContinuation(
    private val paymentRepository: PaymentRepository,
    private val paymentMethod: Map<String, Any>,
    private val returnUrl: String,
    private val isStore: Boolean
) : suspend () -> Map<*, *> {
    override suspend fun invoke(): Map<*, *> =
        paymentRepository.initiatePayment(paymentMethod, returnUrl, isStore)
}
