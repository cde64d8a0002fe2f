/*
 * Injects the owner fragment's script into its web view each time a page starts loading.
 */
package checkout

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

class HomeDeliveryWebClient(private val owner: HomeDeliveryFragment) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // The script runs on the owner's binding web view rather than on the view argument, and
        // its result is dropped by passing null.
        owner.binding.webView.evaluateJavascript(owner.scriptSource, null)
    }
}
