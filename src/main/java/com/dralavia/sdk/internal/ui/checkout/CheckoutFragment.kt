/*
 * Runs the checkout screen: it shows a basket summary and a pager of checkout types, and hands the
 * payment itself to Adyen Drop-in. The view model drives the screen through two streams collected
 * in onViewCreated. State updates fill the summary views, and one-off CheckoutAction events go to
 * eventConsumer, which navigates, shows dialogs or starts Drop-in. A PaymentMethodsLoaded event
 * launches Drop-in and sets reloadOnStart. The Drop-in result returns through onActivityResult,
 * which clears that flag and either records the completed purchase or sends the failure event,
 * while onStart runs a payment status fetch whenever the flag is still set.
 */
package com.dralavia.sdk.internal.ui.checkout

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.analytics.Screen
import app.analytics.ShopAction
import app.analytics2.Analytics
import app.config.SdkConfig
import app.explore.Session
import app.productdetails.PurchaseSummaryAdapter
import app.productdetails.ToasterItem
import app.protobuf.DialogFactory
import app.util2.isEnabledFlag
import checkout.ActionEvent
import checkout.BackEvent
import checkout.CallbackWrapper
import checkout.CheckoutAction
import checkout.CheckoutToPaymentSuccess
import checkout.CheckoutToQrCodeOverlay
import checkout.CheckoutType
import checkout.CheckoutViewModel
import checkout.CloseEvent
import checkout.DeliveryTypeSelected
import checkout.EmailEntered
import checkout.EmptyState
import checkout.ErrorState
import checkout.HideLoading
import checkout.LoadingState
import checkout.NoOpCallback
import checkout.OpenUrlAction
import checkout.PaymentMethodsLoaded
import checkout.PaymentRequested
import checkout.ReadyState
import checkout.ShowLoading
import checkout.TabPagerAdapter
import checkout.TabSelectionListener
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.dropin.DropInResult
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.googlepay.model.MerchantInfo
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import app.ui.binding.BasketBinding
import com.dralavia.sdk.internal.payment.adyen.SlAdyenDropInService
import dialog.DialogHolder
import extensions.ClickableSpanWrapper
import navigation.navigate
import extensions.replaceSpan
import views.setUpCloseButton
import flows.collectIn
import kotlinx.coroutines.launch
import org.json.JSONObject
import payment.AdyenConfig
import payment.PaymentResult.PaymentResultCode
import repository2.PaymentConfirmationBasket
import app.util2.hideSoftKeyboard
import app.util2.resolveColorAttr

class CheckoutFragment : Fragment() {

    private val binding by viewBinding(BasketBinding::bind)
    private val dialogHost = DialogHolder()
    /**
     * Read once when the fragment instance is constructed. It decides both which checkout types
     * the pager holds and whether the tab bar is shown.
     */
    private val homeDeliveryEnabled: Boolean = Session.state.featureFlags.homeDelivery
    val viewModel by viewModels<CheckoutViewModel>()
    /**
     * A type's index in this list is its pager page and tab position. For example, HomeDelivery is
     * page 1 when home delivery is enabled and is absent otherwise.
     */
    val paymentMethods by lazy {
        when (homeDeliveryEnabled) {
            true -> listOf(CheckoutType.SelfCheckout, CheckoutType.HomeDelivery)
            false -> listOf(CheckoutType.SelfCheckout)
        }
    }
    /**
     * Assigned in onViewCreated before the state collector that submits lists to it starts.
     */
    private lateinit var adapter: PurchaseSummaryAdapter
    /**
     * Set when Drop-in is launched and cleared when a result arrives. While it is set, later
     * PaymentMethodsLoaded events are ignored and onStart launches a payment status fetch.
     */
    private var reloadOnStart: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Clearing the flag first lets a later PaymentMethodsLoaded event start Drop-in again and
        // stops onStart from fetching the status.
        reloadOnStart = false

        // An error sends ShowLoading, which eventConsumer turns into navigation to the
        // payment-failed destination. Any outcome not matched below falls to the else branch with
        // no action.
        when (val result = DropIn.handleActivityResult(requestCode, resultCode, data)) {
            is DropInResult.Error -> viewModel.sendEvent(ShowLoading)
            is DropInResult.Finished -> {
                // Only the Authorized and Received codes count as success. Any other finished code
                // logs a failed purchase and takes the same path as an error.
                if (result.result == PaymentResultCode.Authorized.value
                    || result.result == PaymentResultCode.Received.value) {
                    // The analytics event is skipped when the view model holds no basket.
                    viewModel.basket?.apply {
                        Analytics.logEvent(
                            ShopAction.PurchaseComplete(true, this),
                            null
                        )
                    }
                    viewModel.basketRepository.apply {
                        // Builds a PaymentConfirmationBasket from the current basket's fields,
                        // with the items in a new list, and stores it in redeemState. Nothing is
                        // stored when the flow holds no basket.
                        basketFlow.value?.apply { redeemState = PaymentConfirmationBasket(id, shoppingBagQuantity, shoppingBagCost, originalPrice.copy(), discountPrice?.copy(), items.toList()) }
                    }
                    // The checkout info is cached before the success step is launched in the view
                    // model's scope, not in a scope tied to this fragment's view.
                    viewModel.checkoutSource.cache = viewModel.mutableState.value.checkoutInfo
                    viewModel.viewModelScope.launch { checkout.OnPaymentSuccess(viewModel)() }
                } else {
                    viewModel.basket?.apply { Analytics.logEvent(ShopAction.PurchaseComplete(false, this), null) }
                    viewModel.sendEvent(ShowLoading)
                }
            }
            else -> Unit
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BasketBinding.inflate(inflater, container, false).root

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so coming back from another activity such as Drop-in logs the
        // screen again.
        Analytics.instance.logScreen(Screen.Checkout)
    }

    override fun onStart() {
        super.onStart()
        viewModel.watchRedeem()

        if (reloadOnStart) {
            // Only runs while a Drop-in launch has not yet been answered by onActivityResult.
            viewModel.viewModelScope.launch { checkout.PaymentStatusFetch(viewModel)() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before the state collector below calls submitList.
        adapter = PurchaseSummaryAdapter(requireActivity())
        binding.summaryRecycler.adapter = adapter

        binding.closeButton.root.apply {
            setUpCloseButton()
            setOnClickListener(::onCloseClicked)
        }

        // The whole current text first gets a clickable span that opens the terms URL, or does
        // nothing when the session has no URL. Then replaceSpan is applied with the link string,
        // and the range is recoloured. Both spans run from indexOf(toString()) to that index plus
        // the text length, which for a text searched in itself starts at 0.
        binding.paymentTerms.text.apply {
            val spannable = SpannableString(this)
            val buttonText = resources.getString(R.string.sl_checkout_payment_terms_and_conditions_link)
            val buttonCallback = Session.state.dralaViaLinks.termsAndConditionUrl?.let { OpenUrlAction(this@CheckoutFragment, it) } ?: NoOpCallback
            spannable.setSpan(ClickableSpanWrapper(CallbackWrapper(buttonCallback)), indexOf(toString()), indexOf(toString()) + toString().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.replaceSpan(this, buttonText)
            spannable.setSpan(ForegroundColorSpan(requireActivity().resolveColorAttr(R.attr.slColorTextTertiary)), indexOf(toString()), indexOf(toString()) + toString().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            binding.paymentTerms.setText(spannable)
            // Without a LinkMovementMethod, taps never reach the clickable span; it would be drawn
            // but not clickable.
            binding.paymentTerms.movementMethod = LinkMovementMethod()
        }

        resources.getString(R.string.sl_checkout_support_show_qr_code).let {
            val spannableString = SpannableString(it)
            spannableString.replaceSpan(it, it)
            binding.showQrCodeText.text = spannableString
        }
        // Opens the QR code overlay for the current basket.
        binding.showQrCodeLayout.setOnClickListener(::onShowQrClicked)

        binding.pager.adapter = TabPagerAdapter(childFragmentManager, lifecycle, paymentMethods)
        // With swiping off, the page only changes through setCurrentItem.
        binding.pager.isUserInputEnabled = false

        // Tabs are added in the same order as paymentMethods, so a tab index equals the matching
        // pager page.
        if (homeDeliveryEnabled) {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().apply {
                    text = resources.getString(R.string.sl_checkout_tab_self_checkout)
                }
            )
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().apply {
                    text = resources.getString(R.string.sl_checkout_tab_home_delivery)
                }
            )
            binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
        } else {
            binding.tabLayout.isVisible = false
        }

        // Restores the page for the stored checkout type without animation. For example,
        // HomeDelivery selects tab 1 and page 1 when home delivery is on. With it off, there is a
        // single page, 0.
        viewModel.mutableState.value.checkoutInfo.type.apply {
            if (homeDeliveryEnabled) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(paymentMethods.indexOf(this)))
                binding.pager.setCurrentItem(paymentMethods.indexOf(this), false)
            } else {
                binding.pager.setCurrentItem(0, false)
            }
        }

        // Events are handled one at a time as actions, while each state emission re-renders the
        // summary views in full.
        collectIn(viewModel.events(), ::eventConsumer)
        collectIn(viewModel.mutableState) { state ->
            state.basketItems?.let { items -> adapter.submitList(items.map { ToasterItem.ProductItem(it.product) }) }
            state.storeAddress?.let { binding.storeText.text = it }
            // A missing price clears the text, and a missing item list shows a count of 0.
            binding.basketPrice.text = state.basketPrice?.format() ?: ""
            binding.itemCountText.text = resources.getString(R.string.sl_checkout_item_count, (state.basketItems?.size ?: 0).toString())
        }

        // While the soft keyboard is visible, the summary scrolls to its last item. For example, 3
        // items scroll to position 2, and with no items the -1 is raised to 0. The insets are
        // returned unchanged, so they still reach the view.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                binding.summaryRecycler.scrollToPosition(((viewModel.mutableState.value.basketItems?.size ?: 0) - 1).coerceAtLeast(0))
            }
            insets
        }
    }

    private fun onCloseClicked(button: View) {
        // Pops back to the basket destination and keeps it on the stack, because inclusive is
        // false.
        findNavController().popBackStack(R.id.basketFragment, false)
    }

    private fun onShowQrClicked(button: View) {
        // The overlay gets the basket id. If there is no basket, it gets the session id, or an
        // empty string when that is missing too.
        findNavController().navigate(CheckoutToQrCodeOverlay(viewModel.basket?.id ?: Session.state.sessionId.orEmpty()))
    }

    private fun eventConsumer(event: CheckoutAction) {
        when (event) {
            is DeliveryTypeSelected -> {
                // An unknown delivery type gives -1, which takeIf turns into null and then page 0.
                // For example, HomeDelivery with home delivery disabled shows page 0.
                paymentMethods.indexOf(event.deliveryType).takeIf { it != -1 }.let { index ->
                    binding.pager.setCurrentItem(index ?: 0, false)
                }
            }
            ReadyState -> {
                // Starts the basket reset-and-fetch before clearing the repository, leaving
                // checkout and hiding the keyboard.
                viewModel.viewModelScope.launch { checkout.ResetAndFetchBasket(viewModel)() }
                viewModel.basketRepository.reset()
                findNavController().navigateUp()
                hideSoftKeyboard(requireActivity())
            }
            is EmailEntered -> {
                navigate(CheckoutToPaymentSuccess(event.email))
            }
            is PaymentMethodsLoaded -> when (reloadOnStart) {
                false -> {
                    val methodsResponse = event.paymentMethods
                    reloadOnStart = true

                    // Without a basket, Drop-in does not start, but reloadOnStart stays set.
                    viewModel.basket?.let { basket ->

                        val context = requireContext()

                        // The currency comes from the discounted price when one exists, otherwise
                        // from the original price. The amount comes from the response in minor
                        // units, for example 1999 for 19.99 in a two-decimal currency.
                        val shopperCurrency = (basket.discountPrice ?: basket.originalPrice).currency
                        val amountInMinorUnits = methodsResponse.amountInMinorUnits

                        val userVerified = viewModel.userVerified
                        val isInstant = requireActivity().isEnabledFlag()
                        val merchantDisplayName = Session.state.merchantDisplayName
                        // requireNotNull throws IllegalArgumentException when no checkout key is
                        // configured, so Drop-in never starts without one.
                        val clientKey = requireNotNull(SdkConfig.configuration.checkoutKey)

                        val amount = Amount().apply {
                            currency = shopperCurrency
                            value = amountInMinorUnits.toInt()
                        }

                        // The card form offers to store the payment method only for verified
                        // users.
                        val cardConfiguration = CardConfiguration.Builder(context, clientKey)
                            .setEnvironment(AdyenConfig.environment)
                            .setShowStorePaymentField(userVerified)
                            .build()

                        val merchantInfo = MerchantInfo().apply {
                           this.merchantName = merchantDisplayName
                        }

                        val googlePayConfiguration = GooglePayConfiguration.Builder(context, clientKey)
                            .setEnvironment(AdyenConfig.environment)
                            .setBuilderMerchantInfo(merchantInfo)
                            .build()

                        // Written to shared state on the service class before Drop-in starts.
                        // Drop-in is given the service only as a class, so the value cannot be
                        // passed to it directly.
                        SlAdyenDropInService.isInstantPayment = isInstant
                        val dropInConfiguration = DropInConfiguration.Builder(
                            context,
                            SlAdyenDropInService::class.java,
                            clientKey
                        )
                            .setAmount(amount)
                            .setEnvironment(AdyenConfig.environment)
                            .addGooglePayConfiguration(googlePayConfiguration)
                            .addCardConfiguration(cardConfiguration)
                            .build()

                        // Parses the raw payment methods JSON string with Adyen's serializer. A
                        // malformed string makes the JSONObject constructor throw JSONException.
                        val paymentMethodsApiResponse = PaymentMethodsApiResponse.SERIALIZER.deserialize(
                            JSONObject(methodsResponse.paymentMethods)
                        )
                        // Launches the Drop-in activity, whose outcome comes back through
                        // onActivityResult.
                        DropIn.startPayment(this, paymentMethodsApiResponse, dropInConfiguration)
                    }
                }
                else -> Unit
            }
            PaymentRequested -> {
                hideSoftKeyboard(requireActivity())
                // Hides the keyboard before leaving for the redeem-completed destination.
                navigate(ActionOnlyNavDirections(R.id.checkoutToRedeemCompleted))
            }
            EmptyState -> {
                hideSoftKeyboard(requireActivity())
                // An empty state hides the keyboard and goes to the payment-failed destination.
                navigate(ActionOnlyNavDirections(R.id.checkoutToPaymentFailed))
            }
            is ActionEvent -> DialogFactory.builder(requireContext()).apply {
                setTitle(R.string.sl_checkout_validate_student_error_title)
                setMessage(R.string.sl_checkout_validate_student_error_text)
                setPositiveButton(R.string.sl_checkout_validate_student_error_action) { _, _ -> event.onAction?.invoke() }
            }.create().also(dialogHost::show)
            // The OK button's handler is empty.
            BackEvent -> DialogFactory.builder(requireContext()).apply {
                setTitle(R.string.sl_transaction_in_progress_title)
                setMessage(R.string.sl_transaction_in_progress_text)
                setPositiveButton(R.string.sl_error_action_ok) { _, _ -> }
            }.create().also(dialogHost::show)
            // Reports that starting the payment failed, again with an empty OK handler.
            ErrorState -> DialogFactory.builder(requireContext()).apply {
                setTitle(R.string.sl_start_payment_failed_title)
                setMessage(R.string.sl_start_payment_failed_message)
                setPositiveButton(R.string.sl_error_action_ok) { _, _ -> }
            }.create().also(dialogHost::show)
            CloseEvent -> {
                // Same navigation as the close button.
                findNavController().popBackStack(R.id.basketFragment, false)
            }
            ShowLoading -> {
                // ShowLoading navigates rather than showing a spinner. It goes to payment failed,
                // which is also where both failure branches in onActivityResult end up.
                navigate(ActionOnlyNavDirections(R.id.checkoutToPaymentFailed))
            }
            HideLoading -> {
                // HideLoading navigates to the redeem destination.
                navigate(ActionOnlyNavDirections(R.id.checkoutToRedeem))
            }
            // The progress dialog is handed to dialogHost in the same way as the other dialogs.
            LoadingState -> dialogHost.show(DialogFactory.nonCancelableProgressDialog(requireContext()))
        }
    }
}
