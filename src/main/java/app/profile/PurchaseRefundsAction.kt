package app.profile

import android.os.Bundle
import app.navigation.BaseActivity
import app.routing.NavigationUtils
import com.hm.weekday.R

class PurchaseRefundsAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke()
    {
        // Uses the purchase history action, with argument getRefunds set to true.
        NavigationUtils.navigateSafelyWithArgs(activity.getDirection(), R.id.userProfileToPurchaseHistory, Bundle().apply { putBoolean("getRefunds", true) }, null)
    }
}
