package app.profile

import app.navigation.BaseActivity
import navigation.navigateSafely
import com.hm.weekday.R
import s4.a_2

/** Same as [AttributionsAction]. */
class AttributionsAltAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke() {
        // Follows the same userProfileToAttributions action as AttributionsAction does.
        activity.getDirection().navigateSafely(a_2(R.id.userProfileToAttributions))
    }
}
