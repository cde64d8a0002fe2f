package listeners

import android.view.View
import app.explore.EventDispatcher
import app.explore.Session

/**
 * "Scan item" on a product screen: the menu opens the scanner.
 */
object ScanItemClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        Session.eventDispatcher.trigger(EventDispatcher.Trigger.ScanTrigger)
    }
}
