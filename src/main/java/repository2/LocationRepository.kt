/*
 * Gets the device's location from the fused location provider. The provider client is built on
 * first use from the stored context. A caller either collects a flow of continuous updates, from
 * which empty results are dropped, or makes a one-shot suspend call. The one-shot call first
 * checks the location permission and returns null without it. It then asks for a balanced-power
 * fix and waits up to ten seconds for it.
 */
package repository2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import app.dralavia.api.DralaViaApiService
import app.util2.hasLocationPermission
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class LocationRepository(api: DralaViaApiService, private val context: Context) : ScopedComponent() {
    private val fusedClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * Location updates for as long as the flow is collected; the updates stop when collection
     * ends. Results without a location are skipped.
     */
    fun requestLocationUpdates(): Flow<Location> = callbackFlow {
        requestLocationUpdatesCoroutine(fusedClient)
    }.filterNotNull()

    /**
     * The lint warning is suppressed because the method checks hasLocationPermission itself before
     * it calls the client.
     */
    @SuppressLint("MissingPermission")
    suspend fun getCurrentLocation(): Location? {
        return if (!hasLocationPermission(context)) null
        else {
            // The source's token lets the pending request be cancelled if the wait times out.
            val ct = CancellationTokenSource()
            with(fusedClient) {
                val token = getCurrentLocation(
                    LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
                    ct.token
                )

                return@with withTimeoutOrNull(10_000) {
                    try {
                        // A failed task is logged and becomes null, so it reaches the fallback
                        // below like a timeout does, but the completed task is not cancelled.
                        token.await()
                    } catch (e: Exception) {
                        Timber.d(e)
                        null
                    }
                } ?: run {
                    // Stop the pending location request when nothing arrived in time
                    if (!token.isComplete) {
                        ct.cancel()
                    }
                    return@with null
                }
            }
        }
    }
}
