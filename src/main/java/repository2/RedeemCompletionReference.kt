/*
 * Callable that asks BasketRepository whether the redeem has completed.
 */
package repository2

internal class RedeemCompletionReference(private val receiver: BasketRepository) {
    suspend operator fun invoke() = receiver.checkIfRedeemIsCompleted()
}
