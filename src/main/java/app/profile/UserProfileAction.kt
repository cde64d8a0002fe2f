package app.profile

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.navigation.BaseActivity
import navigation.navigateSafely
import com.hm.weekday.R
import s4.a_2

class UserProfileAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke()
    {
        // The open-profile event is logged before the global action to the profile runs.
        AnalyticsTracker.logEvent(AnalyticsEvent.OpenProfile)
        activity.getDirection().navigateSafely(a_2(R.id.globalActionToUserProfile))
    }
}
