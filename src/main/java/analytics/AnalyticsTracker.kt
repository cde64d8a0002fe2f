/*
 * Wraps Firebase Analytics. Creating the tracker sets the app_type user property, and the tracker
 * then logs screen views from a NavController. The companion forwards named events and the user id
 * through the shared instance, which callers must assign before they work.
 */
package analytics

import android.app.Dialog
import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.analytics.Toggle
import logging.Logger2
import app.util2.isEnabledFlag
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(val context: Context) {
    // Tags every user with whether the app runs as an instant app or an installed one
    val analytics = FirebaseAnalytics.getInstance(context).apply {
        if (context.isEnabledFlag()) setUserProperty("app_type", "instant")
        else setUserProperty("app_type", "installed")
    }

    fun userTypeKey(type: Toggle): String = when (type) {
        is Toggle.On -> "is_student"
        is Toggle.Off -> "is_personal_shopper"
    }

    /** Logs the screen [navController] shows as a screen view. */
    fun show(navController: NavController) = analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
        bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to navController.currentDestination?.label?.toString()))

    /** Shows [dialog]. */
    fun show(dialog: Dialog) = dialog.show()

    companion object {
        var instance: AnalyticsTracker? = null

        // Returns null and logs nothing, not even the debug line, while instance is unset.
        fun logEvent(event: AnalyticsEvent) = instance?.let {
            Logger2.d("Analytics: event: ${event.name} (${event.params})")
            it.analytics.logEvent(event.name, bundleOf(*event.params.toList().toTypedArray()))
        }

        // Also does nothing while instance is null.
        fun setUserId(userId: String) = instance?.analytics?.setUserId(userId)
    }
}
