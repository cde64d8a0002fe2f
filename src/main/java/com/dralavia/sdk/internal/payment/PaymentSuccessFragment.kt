/*
 * Shows the confirmation screen after a payment. It binds the inflated layout, fills in optional
 * brand images from the session, the e-mail from the navigation arguments and the current date,
 * and wires the done, close and view-items buttons. The view model's success state is collected to
 * fill the basket summary and store details as they arrive. The date string formatted here is
 * passed as the argument to the purchase list screen, so both screens show the same text.
 */
package com.dralavia.sdk.internal.payment

import app.analytics2.Analytics
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import checkout.CloseClickListener
import checkout.DoneClickListener
import payment.PaymentSuccessFragmentArgs
import payment.PaymentSuccessToPurchaseList
import payment.PaymentSuccessState
import payment.PaymentSuccessViewModel
import com.hm.weekday.R
import app.ui.binding.PaymentSuccessBinding
import flows.collectIn
import formatting.DateFormats
import java.util.Calendar
import app.explore.Session
import app.analytics.Screen
import views.setUpCloseButton

internal class PaymentSuccessFragment : Fragment() {

    /**
     * Assigned in onViewCreated, so any access before that point throws because it is still
     * uninitialised.
     */
    private lateinit var binding: PaymentSuccessBinding

    private val args: PaymentSuccessFragmentArgs by navArgs()

    private val viewModel: PaymentSuccessViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sl_fragment_payment_success, container, false)
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen(Screen.CheckoutSuccess)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PaymentSuccessBinding.bind(view)

        // When the session has no logotype, the layout's own logo stays as declared.
        Session.state.images.logotype?.let {
            binding.logo.setImageResource(it)
        }

        // The success image is made visible only when the session supplies one; otherwise the view
        // keeps the visibility its layout declares.
        Session.state.images.paymentSuccess?.let {
            binding.paymentSuccessImage.apply {
                setImageResource(it)
                isVisible = true
            }
        }

        binding.emailText.text = args.userEmail

        // The date is read when the view is created, not taken from the view model, so re-creating
        // the view shows the time of re-creation.
        val purchaseDate = Calendar.getInstance().time
        val formattedPurchaseDate = DateFormats.dateFormat.format(purchaseDate)
        binding.dateOfPurchaseText.text = formattedPurchaseDate

        binding.doneButton.setOnClickListener(DoneClickListener)
        binding.closeButton.root.apply {
            setUpCloseButton()
            setOnClickListener(CloseClickListener)
        }

        // The same formatted string is handed on as the argument and becomes the heading of the
        // purchase list.
        binding.viewItemsButton.setOnClickListener {
            findNavController().navigate(
                PaymentSuccessToPurchaseList(formattedPurchaseDate)
            )
        }
        // OR-ing keeps the existing paint flags and adds underlining.
        binding.viewItemsButton.paintFlags =
            binding.viewItemsButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Each emission updates only the parts whose data is present; an empty item list or a null
        // store leaves the previous text unchanged.
        collectIn(viewModel.successState) { state: PaymentSuccessState ->
            if (state.purchasedItems.isNotEmpty()) {
                // For example, three items with a null basketPrice fill the summary with "3" and
                // an empty price.
                binding.basketSummaryText.text = resources.getString(
                    R.string.sl_payment_success_basket_summary,
                    state.purchasedItems.size.toString(),
                    state.basketPrice?.format() ?: ""
                )
            }

            if (state.store != null) {
                binding.storeNameText.bind(
                    storeName = state.store.name,
                    storeRegion = state.store.region,
                    storeOpeningHours = state.store.getOpenStatusText(requireContext()),
                    onSurface = false
                )
            }
        }

        // Top and bottom padding are replaced by the system bar insets, and the insets are
        // returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { root, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
    }
}
