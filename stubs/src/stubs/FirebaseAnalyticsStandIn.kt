package stubs

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the Firebase Analytics service, which can't be reached here: a Robolectric shadow
 * (robolectric.properties registers it) that records, in this process, the events and user
 * properties the app hands to FirebaseAnalytics instead of sending them, so that a run can show
 * them. It is not the real service.
 */
@Implements(FirebaseAnalytics::class)
class FirebaseAnalyticsStandIn {

    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    @Implementation
    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value ?: ""
    }

    @Implementation
    fun setUserId(id: String?) {
        userProperties["user_id"] = id ?: ""
    }

    companion object {
        /** The events logged in this process, oldest first: name and parameters. */
        val events = CopyOnWriteArrayList<Pair<String, Bundle?>>()
        val userProperties = ConcurrentHashMap<String, String>()
    }
}
