/*
 * Forwards each result's last location, which may be null, into a producer channel; trySend never
 * suspends, so a full or closed channel drops the value.
 */
package repository2

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.ProducerScope

class ContinuationLocationCallback(private val continuation: ProducerScope<Location?>) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        continuation.trySend(result.lastLocation)
    }
}
