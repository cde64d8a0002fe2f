/*
 * Navigates from the user profile to the profile details screen through an action with no
 * arguments when invoked.
 */
package app.profile

import app.navigation.BaseActivity
import navigation.navigateSafely
import com.hm.weekday.R
import androidx.navigation.ActionOnlyNavDirections

class ProfileDetailsAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke() {
        activity.getDirection().navigateSafely(ActionOnlyNavDirections(R.id.userProfileToProfileDetails))
    }
}
