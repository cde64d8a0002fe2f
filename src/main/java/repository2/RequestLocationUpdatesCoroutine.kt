/*
 * Registers for fused location updates, feeding each fix into the caller's channel until it
 * closes, then unregisters.
 */
package repository2

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.tasks.await
import timber.log.Timber

@SuppressLint("MissingPermission")
@Suppress("SwallowedException")
internal suspend fun ProducerScope<Location?>.requestLocationUpdatesCoroutine(client: FusedLocationProviderClient) {
    val locationCallback = ContinuationLocationCallback(this)
    val locationRequest: LocationRequest = LocationRequest().apply {
        setWaitForAccurateLocation(true)
        // Fixes are requested every 10 seconds but accepted as often as every 5.
        setInterval(10000L)
        setFastestInterval(5000L)
        setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
    }

    try {
        client.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        ).await()
    } catch (exc: java.lang.Exception) {
        Timber.d(exc)
        // Closing without a cause ends the flow normally, so collectors see completion rather than
        // an error.
        close()
    }

    // Suspends until the channel closes or collection is cancelled.
    awaitClose {
        client.removeLocationUpdates(locationCallback)
    }
}
