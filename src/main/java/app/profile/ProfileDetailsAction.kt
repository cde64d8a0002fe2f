package app.profile

import app.navigation.BaseActivity
import navigation.navigateSafely
import com.hm.weekday.R
import s4.a_2

class ProfileDetailsAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke() {
        // Follows the userProfileToProfileDetails action from the activity's direction.
        activity.getDirection().navigateSafely(a_2(R.id.userProfileToProfileDetails))
    }
}
