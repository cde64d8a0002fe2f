/*
 * Remembers which store was last verified and when, and answers whether that verification still
 * holds. markStoreVerified writes to statusFlow. isVerifiedRecently then looks up the closest
 * store now and requires the same id and an age within periodOfValidity seconds.
 */
package geofence

import app.explore.Session
import app.usecase.store.FindClosestStoreWithinDistanceUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import repository2.Store

internal class StoreVerifier {

    private val locationSource by lazy { Session.repository().locationRepository() }
    internal val storeRepository by lazy { Session.repository().storeRepository() }

    /**
     * The distance is read once, when first used.
     */
    internal val evaluator by lazy { FindClosestStoreWithinDistanceUseCase(
        storeRepository,
        locationSource,
        Session.state.storeValidationConfiguration.distanceToStore
    ) }

    val statusFlow: MutableStateFlow<VerifiedStoreLocationStatus?> = MutableStateFlow(null)
    val status: StateFlow<VerifiedStoreLocationStatus?> = statusFlow

    /**
     * With no status, this returns false without a lookup. Otherwise runBlocking blocks the
     * calling thread until the closest store is found.
     */
    fun isVerifiedRecently(): Boolean = status.value?.let { verifiedStoreLocationStatus ->
        val currentStore = runBlocking { collectCurrentStore() }
        val stillWithinSameStore = currentStore?.run {
            id == verifiedStoreLocationStatus.store.id
        }

        // The period is in seconds. For example, 300 becomes 300_000 ms: a verification 200 s old
        // passes, and one 301 s old fails.
        val validPeriod = Session.state.storeValidationConfiguration.periodOfValidity * 1_000L
        val timeSinceVerified = System.currentTimeMillis() - verifiedStoreLocationStatus.timeWhenVerified
        val wasVerifiedWithinAcceptedPeriod = timeSinceVerified <= validPeriod

        // A null current store leaves stillWithinSameStore null, so the result is false.
        stillWithinSameStore == true && wasVerifiedWithinAcceptedPeriod
    } ?: false

    /** Whether a store's location has been verified (held until the app restarts). */
    fun isEnabled(): Boolean = status.value != null

    fun markStoreVerified(store: Store) {
        statusFlow.value = VerifiedStoreLocationStatus(
            store = store,
            timeWhenVerified = System.currentTimeMillis()
        )
    }

    data class VerifiedStoreLocationStatus(
        val store: Store,
        val timeWhenVerified: Long
    )

    private suspend fun collectCurrentStore() = evaluator.findClosestStore()
}
