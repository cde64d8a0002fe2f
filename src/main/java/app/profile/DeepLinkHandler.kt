/*
 * Routes a link: a link containing navigateToScanner anywhere in it fires the session's scan
 * trigger, and every other link is opened through openUrl with the activity.
 */
package app.profile

import app.explore.EventDispatcher
import app.explore.Session
import app.navigation.BaseActivity
import app.util2.openUrl

class DeepLinkHandler(val activity: BaseActivity) : ((String) -> Unit) {

    override fun invoke(link: String)
    {
        if (link.contains("navigateToScanner"))
        {
            Session.eventDispatcher.trigger(EventDispatcher.Trigger.ScanTrigger)
        }
        else
        {
            openUrl(activity, link)
        }
    }
}
