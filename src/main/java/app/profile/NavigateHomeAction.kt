package app.profile

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.navigation.BaseActivity
import app.navigation.StartNavAction
import app.routing.NavigationUtils

class NavigateHomeAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke()
    {
        // Logs DeleteAccount first, then goes to the start destination with true.
        AnalyticsTracker.logEvent(AnalyticsEvent.DeleteAccount)
        NavigationUtils.navigateSafely(activity.getDirection(), StartNavAction(true))
    }
}
