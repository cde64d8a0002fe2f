/*
 * Sends JavaScript console output from the home-delivery web view to the app's debug log.
 */
package checkout

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import logging.Logger2

class HomeDeliveryChromeClient: WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        Logger2.d("Home delivery javascript output: ${consoleMessage?.message()}")
        // Returning the base client's result leaves the message's handling at its default instead
        // of marking it handled here.
        return super.onConsoleMessage(consoleMessage)
    }
}
