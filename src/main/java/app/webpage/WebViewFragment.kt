package app.webpage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import app.extensions.ViewExtensions
import app.ui.ContentBinding
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.dralavia.databinding.WebPageBinding
import com.hm.weekday.R
import j2.k_2
import v6.o_2
import w3.x_2
import xi.a0_2

/**
 * Subclasses supply the WebViewClient and the URL; this base class owns the close button, progress
 * bar and back handling.
 */
internal abstract class WebViewFragment :

    ContentBinding(R.style.SL_Theme_PDP_Dialog) {

    private val binding: WebPageBinding by viewBinding(WebPageBinding::bind)

    private val apiClient by lazy { a0_2() }

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = binding.webView
        val closeButton = binding.closeButton.root
        ViewExtensions.setUpCloseButton(closeButton)
        closeButton.setOnClickListener {
            navigateUp()
        }

        webView.webViewClient = getWebViewClient()

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar is shown once while a page is below 100 percent and hidden at 100, so
                // repeated progress callbacks don't toggle it.
                if (newProgress < 100 && binding.progress.visibility == View.GONE) {
                    binding.progress.visibility = View.VISIBLE
                }
                if (newProgress == 100) {
                    binding.progress.visibility = View.GONE
                }
            }
        }
        // These settings come before loadUrl so the first page already runs with JavaScript and
        // DOM storage.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.loadUrl(getUrl())

        // Back steps through the WebView history first and leaves the screen only when none is
        // left; the callback is tied to the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                navigateUp()
            }
        }
        x_2.i_2.u(view, o_2.g)

        x_2.h.c(view)
    }

    private fun navigateUp() {
        k_2.i(this).n()
    }

    abstract fun getWebViewClient(): WebViewClient
    abstract fun getUrl(): String
}
