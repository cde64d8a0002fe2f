/*
 * Suspends until the verifier's store repository emits a current store and returns that first
 * value.
 */
package geofence

import kotlinx.coroutines.flow.first

internal class CurrentStoreCollector(private val verifier: StoreVerifier) {
    suspend operator fun invoke() = verifier.storeRepository.currentStore.first()
}
