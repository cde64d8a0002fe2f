/*
 * Logs the SignOut analytics event, then calls navigateSafely on the activity's directions with a
 * StartNavAction built with true.
 */
package app.profile

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.navigation.BaseActivity
import app.navigation.StartNavAction
import navigation.navigateSafely

class NavigateSearchAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke()
    {
        AnalyticsTracker.logEvent(AnalyticsEvent.SignOut)
        activity.getDirection().navigateSafely(StartNavAction(true))
    }
}
