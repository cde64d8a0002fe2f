/*
 * Logs DownloadApp, then, when the activity's enabled flag is set, sends the user to this
 * package's store listing, trying the store's instant-app install action first and otherwise
 * viewing the listing directly.
 */
package app.profile

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.navigation.BaseActivity
import app.util2.isEnabledFlag

class RateAppAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke() {
        AnalyticsTracker.logEvent(AnalyticsEvent.DownloadApp)

        // When running as an instant app, ask the Play Store to install the full app.
        val deepLinkIntent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_DEFAULT)
            .setPackage(activity.packageName)
        // If isEnabledFlag returns false, the analytics event above is the only effect.
        if (activity.isEnabledFlag()) {
            val marketUri = Uri.Builder()
                .scheme("market")
                .authority("details")
                .appendQueryParameter("id", activity.packageName)
                .apply {
                    val referrer: String? = null
                    if (!TextUtils.isEmpty(referrer)) {
                        appendQueryParameter("referrer", referrer)
                    }
                }
                .build()
            val installIntent = Intent("com.google.android.finsky.action.IA_INSTALL")
                .setData(marketUri)
                .setPackage("com.android.vending")
            // The launch intent for this package, built above, goes with the install request as
            // the postInstallIntent extra.
            installIntent.putExtra("postInstallIntent", deepLinkIntent)
            // resolveActivity returns null when no installed activity accepts this install action,
            // and starting it anyway would throw ActivityNotFoundException, so that case takes the
            // fallback.
            if (activity.packageManager.resolveActivity(installIntent, 0) != null) {
                activity.startActivityForResult(installIntent, 0)
            } else {
                // The fallback views the same store URI directly in the store app, with callerId
                // and overlay extras.
                val fallbackIntent = Intent(Intent.ACTION_VIEW)
                    .setPackage("com.android.vending")
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .putExtra("callerId", activity.packageName)
                    .putExtra("overlay", true)
                val fallbackMarketUri = Uri.Builder()
                    .scheme("market")
                    .authority("details")
                    .appendQueryParameter("id", activity.packageName)
                    .apply {
                        val referrer: String? = null
                        if (!TextUtils.isEmpty(referrer)) {
                            appendQueryParameter("referrer", referrer)
                        }
                    }
                    .build()
                fallbackIntent.data = fallbackMarketUri
                activity.startActivityForResult(fallbackIntent, 0)
            }
        }
    }
}
