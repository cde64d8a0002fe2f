/*
 * Resolves a scanned store id by reading the current store once and looking up the scanned store
 * in the same repository. An unknown id sets Failure, and a match with the current store marks it
 * verified. Any other store goes to the view model's handleStoreChange. Unlike the location path,
 * it does not set Loading first, and it writes the state directly through the view model's
 * internal setter.
 */
package app.checkout

import kotlinx.coroutines.flow.first

class ScannerResultHandler(private val viewModel: CheckoutLocationViewModel, private val scannedId: String) {

    suspend fun handle() {
        val currentStore = viewModel.locationRepository.currentStore.first()
        val storeData = viewModel.locationRepository.getStore(scannedId)
        when {
            storeData == null -> {
                viewModel.apply {
                    _state = _state.copy(
                        verificationState = CheckoutLocationViewModel.VerificationState.Failure,
                    )
                }
            }
            // Uses Store equality, so a store returned by the lookup must compare equal to the
            // flow's current value to count as verified.
            storeData == currentStore -> {
                // Set store as verified
                viewModel.apply {
                    checkoutSession.markStoreVerified(storeData)
                    _state = _state.copy(
                        verificationState = CheckoutLocationViewModel.VerificationState.Verified,
                    )
                }
            }
            else -> {
                viewModel.handleStoreChange(currentStore, storeData)
            }
        }
    }
}
