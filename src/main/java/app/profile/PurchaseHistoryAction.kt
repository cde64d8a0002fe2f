/*
 * Navigates from the user profile to the purchase history screen when invoked, passing no
 * navigation arguments.
 */
package app.profile

import app.navigation.BaseActivity
import navigation.navigateSafely
import com.hm.weekday.R
import androidx.navigation.ActionOnlyNavDirections

class PurchaseHistoryAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke()
    {
        activity.getDirection().navigateSafely(ActionOnlyNavDirections(R.id.userProfileToPurchaseHistory))
    }
}
