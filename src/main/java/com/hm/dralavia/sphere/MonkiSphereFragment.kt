/*
 * Loads the URL from the navigation arguments in a web view and routes each link tap. The brand
 * home page closes the screen, hosts outside the community site open in an external app, and
 * everything else loads in place.
 */
package com.hm.dralavia.sphere

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import app.web.nav.WebPageFragmentArgs
import app.webpage.WebViewFragment

internal class MonkiSphereFragment : WebViewFragment() {

    private val viewModel by navArgs<WebPageFragmentArgs>()

    override fun getUrl(): String = viewModel.args.url

    // The brand home page closes the screen; hosts outside the community site open externally
    override fun getWebViewClient(): WebViewClient =
        object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The let ignores host and compares the whole URL string, so only that exact
                // address, trailing slash included, closes the screen.
                return if (request?.url?.host?.let { host -> request.url.toString() == "https://www.brand.example/" } == true) {
                    navigateUp()
                    true
                } else if (request?.url?.host?.contains("community.shop.example") == false) {
                    val intent = Intent(Intent.ACTION_VIEW, request.url)
                    startActivity(intent)
                    true
                } else {
                    false
                }
            }
        }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
