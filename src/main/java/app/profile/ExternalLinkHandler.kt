/*
 * Supplies the dispatcher's navigator hooks: the two resolvers parse launch parameters from the
 * URI and return its basket id or store id, or null when parsing yields nothing; opening shows a
 * fixed web page, and closing restarts MainActivity.
 */
package app.profile

import android.content.Intent
import android.net.Uri
import app.explore.EventDispatcher
import app.deeplink.DeepLinkParser
import app.navigation.BaseActivity
import com.hm.dralavia.MainActivity

class ExternalLinkHandler(val activity: BaseActivity) : EventDispatcher.Navigator() {
    override fun resolveDeepLink(uri: Uri): String?
    {
        val p = DeepLinkParser.parseLaunchParams(uri)
        return p?.basketId
    }

    override fun resolveLink(uri: Uri): String?
    {
        val p = DeepLinkParser.parseLaunchParams(uri)
        return p?.storeId
    }

    override fun onOpened()
    {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://mecenat.com"))

        activity.startActivity(browserIntent)
    }

    override fun onClosed()
    {
        val intent = Intent(activity.applicationContext, MainActivity::class.java).apply {
            // Starting from the application context needs NEW_TASK, and CLEAR_TASK also drops the
            // existing task first.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        activity.applicationContext.startActivity(intent)
    }
}
