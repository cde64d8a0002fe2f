package app.profile

import app.navigation.BaseActivity
import app.routing.NavigationUtils
import com.hm.weekday.R
import s4.a_2

/** Same as [AttributionsAction]. */
class AttributionsAltAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke() {
        // Follows the same userProfileToAttributions action as AttributionsAction does.
        NavigationUtils.navigateSafely(activity.getDirection(), a_2(R.id.userProfileToAttributions))
    }
}
