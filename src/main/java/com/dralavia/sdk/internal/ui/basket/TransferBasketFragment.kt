/*
 * A screen that lets a basket be transferred by showing its price and a QR code built from a link
 * to the basket. It reads basket updates and one-off events from TransferBasketViewModel. Each
 * non-null basket redraws the price and QR code, DiscoverTab events navigate back, and Empty
 * events show a generic error dialog. Both the on-screen back button and the system back action go
 * to the view model rather than leaving directly.
 */
package com.dralavia.sdk.internal.ui.basket

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.analytics.Screen
import app.analytics2.Analytics
import app.basket.DiscoverTab
import app.basket.Empty
import app.basket.TransferBasketViewModel
import flows.collectIn
import app.explore.Session
import androidx.navigation.fragment.findNavController
import app.protobuf.DialogFactory
import app.qrcode.QrCodeGenerator
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import app.ui.binding.TransferBinding
import app.basket.onBackButtonClicked
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.dralavia.sdk.internal.repository.Basket

internal class TransferBasketFragment : Fragment() {
    private val viewModel: TransferBasketViewModel by viewModels()

    private val binding by viewBinding(TransferBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = TransferBinding.bind(inflater.inflate(R.layout.sl_fragment_transfer_basket, container, false)).root

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so each return to this screen is counted again.
        Analytics.logScreen(Screen.TransferBasket)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Session.state.images.logotype?.let { binding.logo.setImageResource(it) }

        binding.backButton.setOnClickListener {
            lifecycleScope.launch { viewModel.onBackButtonClicked() }
        }

        // Tied to viewLifecycleOwner, so the callback is removed along with the view; while it is
        // enabled it takes system back presses away from the default handling.
        requireActivity().onBackPressedDispatcher.addCallback (viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                lifecycleScope.launch { viewModel.onBackButtonClicked() }
            }
        })

        collectIn(viewModel.basketState) { basket: Basket? ->
            if (basket == null) return@collectIn

            // The discounted price is shown when present; otherwise the original price is shown.
            binding.priceAmount.text = basket.discountPrice?.format() ?: basket.originalPrice.format()
            val context = requireContext()
            // With basket id 42 and store id 7, the QR text is the app URL plus ?tb=42&s=7;
            // without a store, only tb is added.
            val uri = Uri.parse(getString(R.string.app_url)).buildUpon().appendQueryParameter("tb", basket.id)
            basket.storeId?.let { uri.appendQueryParameter("s", it) }
            binding.qrCode.setImageBitmap(QrCodeGenerator.generate(context, uri.build().toString()))
        }

        collectIn(viewModel.events()) { state ->
            when (state) {
                // Pops back to basketFragment and keeps it on the stack, since inclusive is false.
                DiscoverTab -> findNavController().popBackStack(R.id.basketFragment, false)
                Empty -> {
                    val context = requireContext()
                    DialogFactory.builder(context).apply {
                        setTitle(R.string.sl_error_title_generic)
                        setMessage(R.string.sl_error_message_generic)
                        setPositiveButton(R.string.sl_error_action_ok) { dialog, _ -> dialog.dismiss() }
                    }.show()
                }

                else -> {
                    /* Do nothing */
                }
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top and bottom padding follow the system bar insets so the content clears both bars.
            binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
    }
}
