/*
 * When invoked, records the DeleteAccount analytics event first, then navigates through the
 * activity's directions using StartNavAction constructed with true.
 */
package app.profile

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.navigation.BaseActivity
import app.navigation.StartNavAction
import navigation.navigateSafely

class NavigateHomeAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke()
    {
        AnalyticsTracker.logEvent(AnalyticsEvent.DeleteAccount)
        activity.getDirection().navigateSafely(StartNavAction(true))
    }
}
