package repository2

/**
 * Sends the drop-in's additional payment details; the answer carries the result code.
 */
internal class SubmitPaymentDetailsContinuation(
    private val paymentRepository: PaymentRepository,
    private val details: Map<String, Any>
) : suspend () -> Map<*, *> {
    override suspend fun invoke(): Map<*, *> =
        paymentRepository.submitAdditionalPaymentDetails(details)
}
