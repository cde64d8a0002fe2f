/*
 * Follows the same purchase-history action as PurchaseHistoryAction, but passes a Bundle whose
 * getRefunds flag is true.
 */
package app.profile

import android.os.Bundle
import app.navigation.BaseActivity
import navigation.navigateSafely
import com.hm.weekday.R

class PurchaseRefundsAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke()
    {
        activity.getDirection().navigateSafely(R.id.userProfileToPurchaseHistory, Bundle().apply { putBoolean("getRefunds", true) })
    }
}
