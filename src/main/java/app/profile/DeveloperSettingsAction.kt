package app.profile

import app.navigation.BaseActivity
import navigation.navigateSafely
import com.hm.weekday.R
import s4.a_2

class DeveloperSettingsAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke()
    {
        // Follows the userProfileToDeveloperSettings action from the activity's direction.
        activity.getDirection().navigateSafely(a_2(R.id.userProfileToDeveloperSettings))
    }
}
