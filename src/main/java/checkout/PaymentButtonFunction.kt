/*
 * Callable that sets hasSelectedDeliveryOption to false by replacing the state with a copy in
 * which only that flag changes.
 */
package checkout

class PaymentButtonFunction(private val receiver: HomeDeliveryViewModel) : () -> Unit {
    override fun invoke() {
        receiver.state.value = receiver.state.value.copy(
            hasSelectedDeliveryOption = false
        )
    }
}
