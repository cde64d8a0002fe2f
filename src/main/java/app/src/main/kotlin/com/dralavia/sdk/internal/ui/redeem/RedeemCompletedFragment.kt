/*
 * Shows the confirmation screen after a redeem. Once the view exists it logs a confirmation event
 * for the active basket and applies the session's logo and success images. It then keeps the store
 * header bound to the basket view model's store flow. Both system back and the close button return
 * to the basket destination, and the screen view is logged on every resume.
 */
package com.dralavia.sdk.internal.ui.redeem

import app.analytics.Screen
import app.analytics.ShopAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.basket.BasketViewModel
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import com.dralavia.sdk.databinding.SlFragmentRedeemCompletedBinding
import app.explore.Session
import views.setUpCloseButton
import flows.collectIn
import app.analytics2.Analytics

internal class RedeemCompletedFragment : Fragment() {

    val binding by viewBinding(SlFragmentRedeemCompletedBinding::bind)
    private val viewModel: BasketViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SlFragmentRedeemCompletedBinding.inflate(inflater, container, false).root
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen(Screen.RedeemSuccess)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the state's current value once instead of collecting it, so the event describes
        // the basket as it is at view creation. Nothing is logged when no basket is active.
        viewModel.state.value.activeBasket?.let { basket ->
            Analytics.logEvent(ShopAction.RedeemConfirmation(basket), null)
        }
        // Without a session logotype the layout's default logo stays. The success image is only
        // ever made visible, so it stays hidden when the session provides none.
        Session.state.images.logotype?.let { binding.logo.setImageResource(it) }
        Session.state.images.paymentSuccess?.let {
            binding.paymentSuccessImage.setImageResource(it)
            binding.paymentSuccessImage.isVisible = true
        }
        // A null store binds an empty name with null region and status.
        collectIn(viewModel.store) { store ->
            binding.redeemStorePickerView.bind(
                store?.name ?: "",
                store?.region,
                store?.getOpenStatusText(requireContext()),
                false
            )
        }
        // Back returns to the basket instead of the redeem screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Passing false keeps basketFragment itself on the stack and removes only the
            // destinations above it, including this screen.
            findNavController().popBackStack(R.id.basketFragment, false)
        }
        binding.backButton.root.apply {
            setUpCloseButton()
            setOnClickListener { findNavController().popBackStack(R.id.basketFragment, false) }
        }
        // Pads the root's top by the system bar height so content clears the status bar. Returning
        // the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }
    }
}
