package app.checkout

import repository2.Store

/**
 * Follow-up action that handles the change from one store to another
 */
class StoreSelectedAction(
    private val viewModel: CheckoutLocationViewModel,
    private val store: Store,
    private val verifiedStore: Store
) : () -> Unit {
    /**
     * Runs the store-change decision only when invoked, with store treated as the current one.
     */
    override fun invoke() {
        viewModel.handleStoreChange(currentStore = store, detectedStore = verifiedStore)
    }

}
