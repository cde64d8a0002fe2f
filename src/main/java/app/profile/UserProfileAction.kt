/*
 * Records the OpenProfile analytics event before navigating, then follows the
 * globalActionToUserProfile action, which takes no arguments, through the activity's directions to
 * reach the user profile.
 */
package app.profile

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.navigation.BaseActivity
import navigation.navigateSafely
import com.hm.weekday.R
import androidx.navigation.ActionOnlyNavDirections

class UserProfileAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke()
    {
        AnalyticsTracker.logEvent(AnalyticsEvent.OpenProfile)
        activity.getDirection().navigateSafely(ActionOnlyNavDirections(R.id.globalActionToUserProfile))
    }
}
