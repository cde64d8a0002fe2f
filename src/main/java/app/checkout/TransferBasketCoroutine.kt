package app.checkout

import repository2.Store

class TransferBasketCoroutine(
    private val viewModel: CheckoutLocationViewModel,
    private val sourceLocation: Store,
    private val targetLocation: Store
) {
    suspend fun transfer() {
        // Selects the detected store (the basket moves there), which confirms the check; only on
        // failure is the action shown, whose retry runs the change again from the former store.
        viewModel.selectStoreAndSetVerified(
            store = sourceLocation,
            onSuccess = {},
            onFailure = {
                viewModel.sendEvent(
                    CheckoutLocationViewModel.Event.ShowAction(
                        StoreSelectedAction(
                            viewModel = viewModel,
                            store = targetLocation,
                            verifiedStore = sourceLocation
                        )
                    )
                )
            }
        )
    }
}
