/*
 * Base dialog that shows a web page and leaves the address and the WebViewClient to subclasses
 * through getUrl and getWebViewClient. onViewCreated sets up the close button, a progress
 * indicator driven by load progress, JavaScript and DOM storage, and a back handler that steps
 * through page history before leaving. Both the close button and back end in navigateUp, which
 * pops this destination from the navigation controller.
 */
package app.webpage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import base.BaseDialogFragment
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.dralavia.databinding.WebPageBinding
import com.hm.weekday.R
import okhttp3.OkHttpClient
import views.setUpCloseButton

internal abstract class WebViewFragment :

    BaseDialogFragment(R.style.SL_Theme_PDP_Dialog) {

    private val binding: WebPageBinding by viewBinding(WebPageBinding::bind)

    private val apiClient by lazy { OkHttpClient() }

    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    private lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebPageBinding.inflate(inflater, container, false).root

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = binding.webView
        val closeButton = binding.closeButton.root
        closeButton.setUpCloseButton()
        closeButton.setOnClickListener {
            navigateUp()
        }

        // The client is installed before loadUrl below, so it already handles the first page load.
        webView.webViewClient = getWebViewClient()

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The indicator appears while progress is below 100 and hides at exactly 100. For
                // example, progress 10 shows it and 100 hides it.
                if (newProgress < 100 && binding.progress.visibility == View.GONE) {
                    binding.progress.visibility = View.VISIBLE
                }
                if (newProgress == 100) {
                    binding.progress.visibility = View.GONE
                }
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.loadUrl(getUrl())

        // The callback is tied to the view lifecycle, so it goes away with the view. After
        // visiting two pages, one back press returns to the first, and the next press leaves.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                navigateUp()
            }
        }
        // The page keeps clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }

        ViewCompat.requestApplyInsets(view)
    }

    protected fun navigateUp() {
        findNavController().navigateUp()
    }

    abstract fun getWebViewClient(): WebViewClient
    abstract fun getUrl(): String
}
