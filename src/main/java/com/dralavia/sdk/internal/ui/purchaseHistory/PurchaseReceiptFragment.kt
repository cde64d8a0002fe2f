/*
 * Shows one receipt in a WebView, chosen by the date, store id and receipt number passed as
 * navigation arguments. onViewCreated starts loadReceipt in the view model's scope and then
 * collects state. In that state, the progress bar follows isLoading and any non-null HTML is
 * Base64-encoded and loaded into the WebView. The close button sends PurchaseHistoryFooter through
 * the view model, and the event collector answers it by navigating up.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import app.ui.binding.ReceiptWebViewBinding
import flows.collectIn
import kotlinx.coroutines.launch
import app.purchasehistory.PurchaseHistoryFooter
import app.purchasehistory.PurchaseReceiptFragmentArgs
import app.purchasehistory.PurchaseReceiptViewModel
import app.purchasehistory.loadReceipt
import views.setUpCloseButton

class PurchaseReceiptFragment : Fragment() {

    private val args by navArgs<PurchaseReceiptFragmentArgs>()
    private val viewModel by viewModels<PurchaseReceiptViewModel>()
    private val binding by viewBinding(ReceiptWebViewBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ReceiptWebViewBinding.bind(
        inflater.inflate(R.layout.sl_fragment_purchase_receipt, container, false)
    ).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isRefund comes from the purchase list's refunds flag and swaps in the return receipt
        // title.
        if (args.isRefund) {
            binding.heading.text = requireContext().getString(R.string.sl_return_receipt_title)
        }

        val date = args.date
        val store = args.storeId
        val receiptNumber = args.receiptNumber

        // viewModelScope is not cancelled when the view is destroyed, so the load keeps running
        // across view recreation. It is also launched again every time onViewCreated runs.
        viewModel.viewModelScope.launch {
            loadReceipt(viewModel, date, store, receiptNumber)
        }

        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(top = systemBars.top)
            insets
        }

        binding.closeButton.root.apply {
            setUpCloseButton()
        }.setOnClickListener {
            viewModel.sendEvent(PurchaseHistoryFooter)
        }

        collectIn(viewModel.state) { uiState ->
            with(binding) {
                progressBar.isVisible = uiState.isLoading
            }

            uiState.html?.let {
                // Passing the page as Base64 with the "base64" encoding stops characters such as #
                // or % in the HTML from being read as URL syntax by loadData.
                val encoded = Base64.encodeToString(it.toByteArray(), Base64.NO_PADDING)
                binding.receiptWebView.loadData(encoded, "text/html", "base64")
            }
        }


        collectIn(viewModel.events()) { event ->
            when (event) {
                // This is the only event the receipt screen handles.
                PurchaseHistoryFooter -> findNavController().navigateUp()
            }
        }
    }
}
