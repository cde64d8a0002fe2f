package stubs

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Location stand-in, written for this project: Play services' fused location can't run here (no
 * Google Play services under Robolectric), so this shadow of LocationServices hands the app a
 * fused-location client whose current and last location is [position] (a test sets it), else the
 * setting weekday.location ("latitude,longitude"), else none. The app's own code finds the nearest
 * store from it. Location updates deliver the position when they start and each time a test sets
 * it, until they are removed. Tests use it with @Config(shadows = [LocationStandIn::class]).
 */
@Implements(value = LocationServices::class, isInAndroidSdk = false)
class LocationStandIn {
    companion object {
        private val updates = CopyOnWriteArrayList<LocationCallback>()

        @JvmStatic
        var position: Location? = null
            set(value) {
                field = value
                updates.forEach { deliver(it) }
            }

        private fun deliver(callback: LocationCallback) =
            current()?.let { callback.onLocationResult(LocationResult.create(listOf(it))) }

        private fun current(): Location? = position
            ?: System.getProperty("weekday.location")?.split(',')?.let { (latitude, longitude) ->
                Location("stand-in").apply {
                    this.latitude = latitude.trim().toDouble()
                    this.longitude = longitude.trim().toDouble()
                }
            }

        /** Location requests and updates answer with the position; mock modes and the rest do nothing. */
        @Implementation
        @JvmStatic
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(
                FusedLocationProviderClient::class.java.classLoader,
                arrayOf(FusedLocationProviderClient::class.java),
            ) { _, method, args ->
                val callback = args?.firstOrNull { it is LocationCallback } as LocationCallback?
                when (method.name) {
                    "getCurrentLocation", "getLastLocation" -> Tasks.forResult(current())
                    "requestLocationUpdates" -> Tasks.forResult<Any?>(callback?.let { updates += it; deliver(it) })
                    "removeLocationUpdates" -> Tasks.forResult<Any?>(callback?.let { updates.remove(it) })
                    else -> Tasks.forResult<Any?>(null)
                }
            } as FusedLocationProviderClient
    }
}
