/*
 * Invoking it asks the activity's navigation directions to follow the userProfileToAttributions
 * action through navigateSafely, with no arguments.
 */
package app.profile

import app.navigation.BaseActivity
import navigation.navigateSafely
import com.hm.weekday.R
import androidx.navigation.ActionOnlyNavDirections

/** Same as [AttributionsAction]. */
class AttributionsAltAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke() {
        activity.getDirection().navigateSafely(ActionOnlyNavDirections(R.id.userProfileToAttributions))
    }
}
