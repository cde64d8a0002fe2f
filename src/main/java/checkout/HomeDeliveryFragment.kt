/*
 * Hosts the home delivery checkout form and a WebView that runs a delivery options page, and keeps
 * both in step with the shared HomeDeliveryViewModel. Data flows in both directions. The flows
 * collected in onViewCreated drive view visibility, the WebView content, the full screen sheet and
 * error dialogs. The page sends JSON messages through JsBridge, which update that same state or
 * emit on spinnerFlow and errors. Text watchers and the save and edit buttons pass form input back
 * to the view model, and onResume copies the saved details back into the fields.
 */
package checkout

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ArrayAdapter
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import flows.collectIn
import app.countries.CountryNames
import app.helpers.setTextAndSelectEnd
import logging.Logger2
import app.protobuf.DialogFactory
import com.adyen.checkout.core.model.getStringOrNull
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import app.ui.binding.UserDetailsFormBinding
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled")
class HomeDeliveryFragment : Fragment() {
    internal val binding by viewBinding(UserDetailsFormBinding::bind)
    /**
     * Scoped to the parent fragment, so any fragment using the same owner gets this instance, and
     * the state outlives this fragment's view.
     */
    internal val deliveryViewModel: HomeDeliveryViewModel by viewModels(ownerProducer = { requireParentFragment() })
    internal val cartViewModel: SelfCheckoutViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val checkoutViewModel: CheckoutViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Assigned in onViewCreated, and reading it earlier throws. The spinnerFlow collector moves
     * this single view between the layout root and the sheet.
     */
    private lateinit var webView: WebView

    /**
     * The delivery widget's address: the setting weekday.deliveryWidgetUrl (system property) where
     * it is set, else res/values/config.xml.
     */
    private val cdnBaseUrl by lazy { System.getProperty("weekday.deliveryWidgetUrl") ?: getString(R.string.delivery_widget_url) }
    /**
     * The name under which JsBridge is exposed to the page's JavaScript.
     */
    private val platformName = "Android"
    /**
     * Read from assets on first access and then cached. requireContext throws if the fragment is
     * not attached at that moment.
     */
    internal val scriptSource: String by lazy {
        requireContext().assets
            .open("CheckoutHomeDeliveryOptionsScript.js")
            .bufferedReader()
            .use { it.readText() }
    }

    /**
     * Receives messages from the page. Methods marked JavascriptInterface are called on a WebView
     * background thread, not on the main thread.
     */
    private inner class JsBridge {
        private val jsonKey = "key"
        private val jsonValueKey = "value"

        /**
         * Expects an object with "key" and "value", for example {"key":"loaded","value":true}. If
         * the JSON does not parse, json is null, key is null and the null branch only logs. If
         * "value" is missing, it is logged and left null, so branches that need a Boolean do
         * nothing.
         */
        @JavascriptInterface
        fun postMessage(jsonString: String) {
            val json = try {
                JSONObject(jsonString)
            } catch (exception: JSONException) {
                Logger2.e("Unable to parse home delivery javascript json: $exception")
                null
            }

            val key: String? = json?.getStringOrNull(jsonKey)

            val value = json?.run {
                try {
                    get(jsonValueKey)
                } catch (exception: JSONException) {
                    Logger2.e("Unable to parse home delivery javascript json value: $exception")
                    null
                }
            }

            // Matches the key to an enum entry by its exact wire string. An unknown or missing key
            // gives null.
            when (JsEvent.values().find { it.value == key }) {
                JsEvent.Loaded -> {
                    // Only a real Boolean acts. A string "true" casts to null and leaves the state
                    // as it was. true shows the options and ends loading; false hides them and
                    // shows the loading spinner again.
                    val loaded = value as? Boolean
                    val deliveryViewModel = deliveryViewModel
                    if (loaded == true) {
                        deliveryViewModel.state.value = deliveryViewModel.state.value.copy(
                            showDeliveryOptions = true,
                            isLoadingDeliveryOptions = false
                        )
                    } else if (loaded == false) {
                        deliveryViewModel.state.value = deliveryViewModel.state.value.copy(
                            showDeliveryOptions = false,
                            isLoadingDeliveryOptions = true
                        )
                    }
                }

                // Through the spinnerFlow collector, true moves the web view into the full screen
                // sheet and false moves it back into the form.
                JsEvent.ToggleFullscreen -> {
                    (value as? Boolean)?.let { fullscreen ->
                        deliveryViewModel.spinnerFlow.tryEmit(fullscreen)
                    }
                }

                // A price change counts as the user picking an option. The flag is written before
                // updatePaymentPreview is called.
                JsEvent.PriceChange -> {
                    val deliveryViewModel = deliveryViewModel
                    deliveryViewModel.state.value = deliveryViewModel.state.value.copy(hasSelectedDeliveryOption = true)
                    deliveryViewModel.updatePaymentPreview()
                }

                // The errors collector shows a dialog for this error, and dismissing that dialog
                // navigates up.
                JsEvent.NoShippingOptions -> {
                    deliveryViewModel.errors.tryEmit(HomeDeliveryViewModel.CheckoutError.NoDeliveryOptionAvailable)
                }

                // Resize is recognised but ignored, which keeps it out of the null branch's log.
                JsEvent.Resize -> {
                }

                null -> {
                    Logger2.d("Could not parse key from home delivery javascript: $key")
                }
            }
        }
    }

    /**
     * Each value must equal the page's key string exactly, since matching uses string equality.
     */
    private enum class JsEvent(val value: String) {
        PriceChange("priceChange"),
        Resize("resize"),
        Loaded("loaded"),
        NoShippingOptions("noShippingOptions"),
        ToggleFullscreen("toggleFullscreen"),
    }

    /**
     * Built on first use, so requireContext runs only when the sheet is first needed. Its back
     * handling is given the delivery view model.
     */
    private val sheet: WebViewDialog by lazy {
        WebViewDialog(
            context = requireContext(),
            onBack = WebViewBackPressedHandler(deliveryViewModel),
        )
    }

    /**
     * Inflates the layout and returns its root. The binding delegate binds to this view when it is
     * later read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return UserDetailsFormBinding.bind(
            inflater.inflate(R.layout.sl_fragment_home_delivery, container, false)
        ).root
    }

    /**
     * When entering this fragment, check if details form is in valid state and set to collapsed
     **/
    override fun onResume() {
        super.onResume()
        // Collapses the form only when the saved info already passes validation, so incomplete
        // details stay open for editing.
        deliveryViewModel.setCollapseInputFields(deliveryViewModel.isCheckoutInfoValid())

        binding.root.requestLayout()

        // onResume runs after onViewCreated, so these text updates also fire the text watchers
        // attached there.
        val checkoutInfo = deliveryViewModel.state.value.checkoutInfo
        binding.nameInput.setTextAndSelectEnd(checkoutInfo.name)
        binding.emailInput.setTextAndSelectEnd(checkoutInfo.email)
        binding.addressInput.setTextAndSelectEnd(checkoutInfo.address)
        binding.postalCodeInput.setTextAndSelectEnd(checkoutInfo.postalCode)
        binding.cityInput.setTextAndSelectEnd(checkoutInfo.city)
        // country is a key into CountryNames.names(), and a missing key shows empty text. The
        // cursor is put at the end, as for the other fields.
        CountryNames.names()[checkoutInfo.country].orEmpty().also { countryName ->
            binding.countryInput.run {
                setText(countryName)
                setSelection(countryName.length)
            }
        }
        binding.phoneInput.setTextAndSelectEnd(checkoutInfo.phone)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bridge is added before any page is loaded, so the page can reach it as soon as its
        // scripts run.
        webView = binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            addJavascriptInterface(JsBridge(), platformName)
            webViewClient = HomeDeliveryWebClient(this@HomeDeliveryFragment)
            webChromeClient = HomeDeliveryChromeClient()
        }
        binding.saveButton.setOnClickListener { deliveryViewModel.collapseInputFieldsAndPersistData() }
        // Pay: the button spins, and the checkout view model asks for the payment methods for a
        // snapshot of the delivery details (PaymentButtonFunction runs once they are in).
        binding.paymentSummary.continueToPaymentButton.setOnClickListener {
            deliveryViewModel.state.value = deliveryViewModel.state.value.copy(showPaymentButtonSpinner = true)
            val state = deliveryViewModel.state.value
            // Copies the contact fields from checkoutInfo and adds the session id, the total, the
            // basket id and the currency. The third argument is passed as null.
            val paymentInfo = with(state.checkoutInfo) {
                CheckoutInfo(CheckoutType.HomeDelivery, deliverySessionId, null, state.paymentSummary.totalAmount,
                    state.basketId, state.currency, name, email, address, postalCode, city, phone, country)
            }
            checkoutViewModel.onPaymentButtonClicked(paymentInfo, PaymentButtonFunction(deliveryViewModel))
        }
        binding.detailsCard.setOnEditClickedListener {
            deliveryViewModel.setCollapseInputFields(false)
        }

        // The suggestions are the display names from CountryNames, the same values shown in
        // onResume and on the details card.
        binding.countryInput.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.support_simple_spinner_dropdown_item,
                CountryNames.names().values.toList(),
            )
        )

        // Each watcher is given the fragment, which gives it access to the internal binding and
        // view models.
        binding.nameInput.addTextChangedListener(QueryTextWatcher(this))
        binding.emailInput.addTextChangedListener(FilterTextWatcher(this))
        binding.addressInput.addTextChangedListener(AddressTextWatcher(this))
        binding.postalCodeInput.addTextChangedListener(PostalCodeTextWatcher(this))
        binding.cityInput.addTextChangedListener(CityTextWatcher(this))
        binding.countryInput.addTextChangedListener(CountryTextWatcher(this))
        binding.phoneInput.addTextChangedListener(PhoneTextWatcher(this))

        // Each emission re-renders the whole form, so every view's visibility follows from the
        // current state alone.
        collectIn(deliveryViewModel.state) { state ->
            binding.emailInputLayout.isVisible = state.showEmailInputField
            binding.detailsCard.apply {
                val countryDetails = state.checkoutInfo.run {
                    val countryName = CountryNames.names()[country].orEmpty()

                    buildList {
                        add(name)
                        // The email line is only listed when the email field is shown
                        if (state.showEmailInputField) {
                            add(email)
                        }
                        add(address)
                        // Postal code and city share one line, for example "1234" and "Oslo"
                        // become "1234 Oslo".
                        add("$postalCode $city")
                        add(countryName)
                        add(phone)
                    }
                }
                setValues(countryDetails)

                // Exactly one of the summary card and the input layout is visible at a time.
                if (state.collapseInputFields) {
                    binding.detailsInputLayout.isGone = true
                    isVisible = true
                } else {
                    isGone = true
                    binding.detailsInputLayout.isVisible = true
                }
            }

            // Enabled and Disabled both make the button visible again after Gone.
            when (state.saveButtonState) {
                HomeDeliveryViewModel.SaveButtonState.Enabled -> {
                    binding.saveButton.isVisible = true
                    binding.saveButton.isEnabled = true
                }
                HomeDeliveryViewModel.SaveButtonState.Disabled -> {
                    binding.saveButton.isVisible = true
                    binding.saveButton.isEnabled = false
                }
                HomeDeliveryViewModel.SaveButtonState.Gone -> {
                    binding.saveButton.isGone = true
                }
            }

            // Delivery spinner
            binding.webViewSpinner.isVisible = state.isLoadingDeliveryOptions

            // Delivery output
            binding.webView.isVisible = state.showDeliveryOptions
            // The payment area appears and disappears together with the delivery options.
            binding.paymentInfoLayout.isVisible = state.showDeliveryOptions

            // Payment summary
            binding.totalPriceDivider.isVisible = state.paymentSummary.showActionButton
            binding.paymentSummary.run {
                totalPriceSpinner.isVisible = state.paymentSummary.isLoadingTotalPrice
                // A null total shows empty text rather than a price.
                totalPrice.text = state.paymentSummary.totalAmount?.format().orEmpty()
                totalPriceText.isVisible = state.paymentSummary.showActionButton
                totalPriceLayout.isVisible = state.paymentSummary.showActionButton
                continueToPaymentButton.isVisible = state.paymentSummary.showActionButton
                continueToPaymentButton.isEnabled = state.paymentSummary.actionButtonEnabled
                continueToPaymentButton.setLoading(state.showPaymentButtonSpinner)
            }
        }

        // Each emitted snippet is loaded as page content with cdnBaseUrl as its base, so the
        // page's relative URLs resolve against the widget address. The null MIME type falls back
        // to text/html.
        collectIn(deliveryViewModel.deliverySessionIds) { snippet ->
            binding.webView.loadDataWithBaseURL(
                cdnBaseUrl,
                snippet,
                null,
                null,
                null
            )
        }

        collectIn(deliveryViewModel.spinnerFlow) { show ->
            // Moves the web view between the fragment layout and the full screen sheet
            binding.apply {
                try {
                    if (show) {
                        // The move happens only when the sheet container is empty, so repeated
                        // true values do not re-add the view.
                        if (sheet.webViewContainer.childCount == 0) {
                            // A view can have only one parent, so it is removed from the layout
                            // before being added to the sheet; otherwise addView throws.
                            root.removeView(webView)

                            sheet.apply {
                                webView.apply {
                                    webViewContainer.removeAllViews()
                                    // Fills the sheet. The height goes back to WRAP_CONTENT when
                                    // the view returns to the form.
                                    layoutParams = layoutParams.also { it.height = ViewGroup.LayoutParams.MATCH_PARENT }
                                    webViewContainer.addView(webView)
                                }

                                show()
                            }
                        }
                    } else {
                        sheet.webViewContainer.removeAllViews()

                        // Re-inserts the view only if the root does not already hold it, so
                        // repeated false values change nothing.
                        if (root.indexOfChild(webView) == -1) {
                            webView.layoutParams = webView.layoutParams.also {
                                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            // Places the web view right after the save button. If the save button
                            // is not a direct child of root, indexOfChild gives -1 and the index
                            // becomes 0, the top.
                            val index = root.indexOfChild(binding.saveButton) + 1
                            root.addView(webView, index)

                            sheet.dismiss()
                        }
                    }
                } catch (e: Exception) {
                    // An exception during a move is logged and not rethrown, so the web view stays
                    // wherever it was when the exception was thrown.
                    Logger2.e("Home delivery exception: $e")
                }
            }
        }

        collectIn(deliveryViewModel.errors) { error ->
            val context = requireContext()
            when (error) {
                // Dismissing the dialog by any means, the OK button or cancelling, leaves this
                // screen.
                HomeDeliveryViewModel.CheckoutError.NoDeliveryOptionAvailable -> {
                    DialogFactory.builder(context).apply {
                        setTitle(R.string.sl_home_delivery_no_delivery_option_title)
                        setMessage(R.string.sl_home_delivery_no_delivery_option_text)
                        setPositiveButton(R.string.sl_error_action_ok) { dialog, _ -> dialog.dismiss() }
                        setOnDismissListener {
                            findNavController().navigateUp()
                        }
                    }.create().show()
                }

                // Only shows the dialog, and the user stays on the form.
                HomeDeliveryViewModel.CheckoutError.GenericError ->
                    DialogFactory.builder(context).apply {
                        setTitle(R.string.sl_error_title_generic)
                        setMessage(R.string.sl_error_message_generic_secondary)
                        setPositiveButton(R.string.sl_error_action_ok) { dialog, _ -> dialog.dismiss() }
                    }.create().show()
            }
        }
    }
}
