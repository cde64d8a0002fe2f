/*
 * Turns location updates into store enter and exit events. Each location fix is matched to the
 * closest store within the configured distance, which gives a RegionState. A wrapping flow keeps
 * the previous state and emits a StoreTransition only when the state flips between outside and
 * inside. Entering selects the store and marks it verified on Session.analyticsSink, and leaving
 * clears that status. The whole chain is collected only while the lifecycle is at least
 * minActiveState.
 */
package geofence

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.analytics.ShopAction
import app.analytics2.Analytics
import app.explore.Session
import app.usecase.store.FindClosestStoreWithinDistanceUseCase
import app.usecase.store.SelectStoreUseCase
import geofence.GeofenceEvent.RegionState.InsideStoreRegion
import geofence.GeofenceEvent.RegionState.OutsideStoreRegion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import logging.Logger2
import repository2.Store

internal class GeofenceManager(
    private val lifecycle: Lifecycle,
    private val minActiveState: Lifecycle.State
) {
    /*
     * Source providers
     */
    private val locationSource by lazy { Session.repository().locationRepository() }
    private val storeRepository by lazy { Session.repository().storeRepository() }
    private val regionDataSource by lazy { Session.repository().basketRepository() }

    /*
     * Evaluators
     */
    private val locationEvaluator by lazy { SelectStoreUseCase(
        storeRepository,
        regionDataSource
    ) }

    /**
     * The distance is read once, on first use, so later changes to the configuration are not seen
     * by this instance.
     */
    private val transitionEvaluator by lazy { FindClosestStoreWithinDistanceUseCase(
        storeRepository,
        locationSource,
        Session.state.storeValidationConfiguration.distanceToStore
    ) }

    /**
     * Order of side effects: log analytics, select the store, then record it as verified, before
     * returning the event.
     */
    internal suspend fun onEnterStore(store: Store): GeofenceEvent.StoreTransition {
        Analytics.logEvent(ShopAction.EnterStore(store), null)
        locationEvaluator.selectStore(store, true)
        Session.analyticsSink.markStoreVerified(store)
        return GeofenceEvent.StoreTransition.EnterTransition(store)
    }

    /**
     * conflate lets a slow store lookup skip stale fixes and handle only the latest one. catch
     * logs a location failure and then ends the flow instead of rethrowing.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @SuppressLint("MissingPermission")
    internal suspend fun events(): Flow<GeofenceEvent> =
        locationSource.requestLocationUpdates()
            .conflate()
            .catch { Logger2.w(it, "Unable to get location") }
            .map {
                // A null result means no store lies within the distance, which counts as outside.
                when(val store = transitionEvaluator.findClosestStoreWithinDistance(it)) {
                    null -> OutsideStoreRegion
                    else -> InsideStoreRegion(store)
                }
            }
            .run {
                flow {
                    // The state starts as outside, and flowWithLifecycle restarts this block each
                    // time the lifecycle re-enters minActiveState. So a fix inside a store after a
                    // restart emits a fresh EnterTransition.
                    var previousRegion: GeofenceEvent.RegionState = OutsideStoreRegion

                    this@run.collect {
                        // Same-kind pairs give null. Moving directly from inside store A to inside
                        // store B emits nothing.
                        transition(previousRegion, it)?.let {
                            emit(it)
                        }

                        // The state is updated after the comparison, so each fix is compared with
                        // the one before it.
                        previousRegion = it
                    }
                }
            }
            .flowWithLifecycle(lifecycle, minActiveState)

    private suspend fun transition(
        previous: GeofenceEvent.RegionState,
        current: GeofenceEvent.RegionState
    ): GeofenceEvent.StoreTransition? =
        when {
            previous is OutsideStoreRegion && current is InsideStoreRegion -> 
                onEnterStore(current.store)
            // Clears the verified status that onEnterStore set through markStoreVerified.
            previous is InsideStoreRegion && current is OutsideStoreRegion -> {
                Analytics.logEvent(ShopAction.ExitStore(previous.store), null)
                Session.analyticsSink.statusFlow.value = null
                GeofenceEvent.StoreTransition.ExitTransition(previous.store)
            }
            else -> null
        }
}
