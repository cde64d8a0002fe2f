/*
 * Drives the payment-failed screen: it inflates the layout, fills the logo, failure image and
 * store details from Session state and the view model, and turns taps and view-model events into
 * navigation actions. The view model is scoped to this fragment through viewModels(), and
 * watchRedeem runs on every onStart. The binding field is assigned only in onViewCreated, so every
 * listener and collector that touches it depends on that call having run first.
 */
package com.dralavia.sdk.internal.payment

import app.analytics2.Analytics
import app.helpers.dpToPx
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateMarginsRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.hm.weekday.R
import databinding.PaymentFailedBinding
import flows.collectIn
import payment.ClearPurchasesAction
import payment.PaymentEventNone
import payment.PaymentViewModel
import payment.RefreshPurchasesAction
import app.analytics.Screen
import app.explore.Session
import navigation.navigate
import extensions.replaceSpan
import views.setUpCloseButton

class PaymentFailedFragment : Fragment() {
  private val viewModel: PaymentViewModel by viewModels()
  /**
   * Assigned in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: PaymentFailedBinding

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    return inflater.inflate(R.layout.sl_fragment_payment_failed, container, false)
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so coming back from the background calls it again.
    viewModel.watchRedeem()
  }

  override fun onResume() {
    super.onResume()
    Analytics.logScreen(Screen.CheckoutFailure)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding = PaymentFailedBinding.bind(view)

    Session.state.images.logotype?.let { image -> binding.logo.setImageResource(image) }
    // Both images are optional; when paymentFailed is null the image view keeps whatever
    // visibility the layout gives it.
    Session.state.images.paymentFailed?.let { image ->
      binding.paymentFailedImage.setImageResource(image)
      binding.paymentFailedImage.visibility = View.VISIBLE
    }

    val closeButton = binding.closeButton.root
    closeButton.setUpCloseButton()
    closeButton.setOnClickListener {
      navigate(ActionOnlyNavDirections(R.id.paymentFailedToPreCheckoutCancel))
    }

    binding.retryButton.setOnClickListener {
      findNavController().navigate(ActionOnlyNavDirections(R.id.paymentFailedToInProgress))
    }

    // Wraps the layout's text in a SpannableString so replaceSpan can attach spans before the text
    // is set back on the view.
    val linkText = binding.showQrCodeText.text
    val underlined = SpannableString(linkText)
    underlined.replaceSpan(linkText, linkText.toString())
    binding.showQrCodeText.text = underlined

    binding.showQrCodeLayout.setOnClickListener {
      findNavController().navigate(ActionOnlyNavDirections(R.id.paymentFailedToQrCode))
    }

    // The destructured first component is the store; a null store leaves the store-name view
    // untouched.
    collectIn(viewModel.failedState) { (store) ->
      store?.let {
        binding.storeNameText.bind(
          storeName = it.name,
          storeRegion = it.region,
          storeOpeningHours = it.getOpenStatusText(requireContext()),
          onSurface = false,
        )
      }
    }

    // Each event kind maps to one exit: PaymentEventNone pops this screen, and the two purchase
    // actions lead to different redeem destinations.
    collectIn(viewModel.events()) {
      when (it) {
        PaymentEventNone -> {
          findNavController().popBackStack()
        }
        ClearPurchasesAction -> {
          navigate(ActionOnlyNavDirections(R.id.paymentFailedToRedeem))
        }
        RefreshPurchasesAction -> {
          navigate(ActionOnlyNavDirections(R.id.paymentFailedToRedeemCompleted))
        }
      }
    }

    // Adds 10 dp, converted to pixels, to the top system-bar inset. For example, a 72 px inset at
    // density 3.0 gives 72 + 30 = 102.
    ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      (binding.closeButton.root.layoutParams as ViewGroup.MarginLayoutParams).updateMarginsRelative(
        top = systemBars.top + dpToPx(10)
      )

      // Returning the insets unconsumed lets child views still receive them.
      insets
    }
  }
}
