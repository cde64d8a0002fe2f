package app.checkout

import repository2.Store

class TransferBasketCoroutine(
    private val viewModel: CheckoutLocationViewModel,
    private val sourceLocation: Store,
    private val targetLocation: Store
) {
    suspend fun transfer() {
        // Selects the source store first; only on success is the action shown to move to the
        // target, with the source kept as originalStore.
        viewModel.selectStoreAndSetVerified(
            store = sourceLocation,
            onFailure = {},
            onSuccess = {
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
