package payment

/**
 * The payment provider's result codes, as its answers spell them.
 */
object PaymentResult {
    enum class PaymentResultCode(val value: String) {
        Authorized("Authorised"),
        Received("Received"),
        Cancelled("Cancelled"),
        Refused("Refused"),
    }
}
