package app.profile

import app.navigation.BaseActivity
import app.routing.NavigationUtils
import com.hm.weekday.R
import s4.a_2

class DeveloperSettingsAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke()
    {
        // Follows the userProfileToDeveloperSettings action from the activity's direction.
        NavigationUtils.navigateSafely(activity.getDirection(), a_2(R.id.userProfileToDeveloperSettings))
    }
}
