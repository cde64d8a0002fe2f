/*
 * Navigates from the user profile to the attributions screen through the activity's navigation
 * directions when invoked.
 */
package app.profile

import app.navigation.BaseActivity
import navigation.navigateSafely
import com.hm.weekday.R
import androidx.navigation.ActionOnlyNavDirections

class AttributionsAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke() {
        activity.getDirection().navigateSafely(ActionOnlyNavDirections(R.id.userProfileToAttributions))
    }
}
