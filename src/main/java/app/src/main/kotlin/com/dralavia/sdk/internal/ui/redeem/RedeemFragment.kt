/*
 * Shows the redeem screen: store header, amount to pay, savings and a scannable barcode, all
 * rebuilt from each RedeemViewModel uiState emission. The view model is refreshed on every start.
 * Its one-shot events drive navigation either back or forward to the completed screen through the
 * redeemToRedeemCompleted action. The close button pops one entry. The screen view is logged on
 * each resume.
 */
package com.dralavia.sdk.internal.ui.redeem

import app.analytics.Screen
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
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import barcode.BarcodeGenerator
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import com.dralavia.sdk.databinding.SlFragmentRedeemBinding
import app.explore.Session
import views.setUpCloseButton
import navigation.navigate
import flows.collectIn
import redeem.RedeemEvent
import redeem.RedeemViewModel
import app.analytics2.Analytics

class RedeemFragment : Fragment() {

    val binding by viewBinding(SlFragmentRedeemBinding::bind)
    val viewModel: RedeemViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SlFragmentRedeemBinding.inflate(inflater, container, false).root
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen(Screen.Redeem)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so the collectors below are already attached when the
        // refresh result arrives. Coming back from the background reloads the state again.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Session.state.images.logotype?.let { binding.logo.setImageResource(it) }
        binding.backButton.root.apply {
            setUpCloseButton()
            setOnClickListener { findNavController().popBackStack() }
        }
        collectIn(viewModel.uiState) { state ->
            val store = state.store
            binding.redeemStorePickerView.bind(
                store?.name ?: "",
                store?.region,
                store?.getOpenStatusText(requireContext()),
                false
            )
            // The discounted price wins over the total when both are known
            val amount = state.discountedPrice?.format() ?: state.totalPrice?.format() ?: ""
            binding.amountToPay.text = amount
            // The amount needs both items and a price. With itemCount 0 it is hidden even if a
            // price is known. With itemCount 2, no discounted price and a total, the formatted
            // total is shown.
            val showAmount = state.itemCount > 0 && amount.isNotEmpty()
            binding.amountToPayText.isVisible = showAmount
            binding.amountToPay.isVisible = showAmount
            // Null savings leave the previous text in place but hide both savings views.
            state.savings?.let { binding.youWillSaveAmount.text = it.format() }
            binding.youWillSaveText.isVisible = state.savings != null
            binding.youWillSaveAmount.isVisible = state.savings != null
            // Each emission with a barcode regenerates the bitmap. A null barcode leaves whatever
            // image was set before.
            state.barcode?.let { barcode ->
                val bitmap = BarcodeGenerator.createBitmap(requireContext(), barcode)
                binding.barcodeImage.setImageBitmap(bitmap)
            }
        }
        collectIn(viewModel.events()) { event ->
            when (event) {
                // Back pops only the top entry. Redeemed moves forward to the completed screen,
                // which later pops back to the basket.
                RedeemEvent.Back -> findNavController().popBackStack()
                RedeemEvent.Redeemed -> navigate(ActionOnlyNavDirections(R.id.redeemToRedeemCompleted))
            }
        }
        // The top padding follows the system bar height in the same way as on the completed
        // screen, and the insets are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }
    }
}
