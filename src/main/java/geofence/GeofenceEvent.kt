/*
 * Events from GeofenceManager: RegionState tells whether a store is near, and StoreTransition
 * marks entering or leaving one.
 */
package geofence

import repository2.Store

sealed class GeofenceEvent {
    sealed class RegionState: GeofenceEvent() {
        object OutsideStoreRegion: RegionState()
        data class InsideStoreRegion(val store: Store): RegionState()
    }

    sealed class StoreTransition: GeofenceEvent() {
        data class EnterTransition(val store: Store): StoreTransition()
        data class ExitTransition(val store: Store): StoreTransition()
    }
}
