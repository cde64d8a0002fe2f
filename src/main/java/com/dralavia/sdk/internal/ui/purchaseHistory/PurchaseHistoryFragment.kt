/*
 * Shows a paged list of purchases, or of returns when the refunds navigation argument is set, with
 * PurchaseHistoryViewModel holding the list, loading flags and total count. onViewCreated starts
 * the first load only if the view model has no purchases yet. It then feeds every state change
 * into the adapter and the three progress indicators, and turns view model events into navigation.
 * Reaching the bottom of the list asks for another page while fewer purchases are loaded than the
 * total. Swipe-to-refresh reloads from offset 0.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import app.analytics2.Analytics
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
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import app.ui.binding.PurchasesBinding
import flows.collectIn
import app.purchasehistory.DividerDecoration
import app.purchasehistory.FragmentItemClickListener
import app.purchasehistory.PurchaseClicked
import app.purchasehistory.PurchaseHistoryAdapter
import app.purchasehistory.PurchaseHistoryFragmentArgs
import app.purchasehistory.PurchaseHistoryHeader
import app.purchasehistory.PurchaseHistoryItem
import app.purchasehistory.PurchaseHistoryToReceipt
import app.purchasehistory.PurchaseHistoryViewModel
import app.analytics.Screen
import navigation.navigate
import views.setUpCloseButton

class PurchaseHistoryFragment : Fragment() {

    private val args by navArgs<PurchaseHistoryFragmentArgs>()
    val viewModel by viewModels<PurchaseHistoryViewModel>()
    private val binding by viewBinding(PurchasesBinding::bind)
    private lateinit var adapter: PurchaseHistoryAdapter

    /**
     * The binding made here is only used to return its root view; later view access goes through
     * the binding delegate.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PurchasesBinding.bind(
        inflater.inflate(R.layout.sl_fragment_purchase_history, container, false)
    ).root


    /**
     * Runs on every resume, so coming back from a receipt logs the screen again.
     */
    override fun onResume() {
        super.onResume()

        if (args.refunds) {
            Analytics.instance.logScreen(Screen.ProfileReturns)
        } else {
            Analytics.instance.logScreen(Screen.ProfilePurchases)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        if (args.refunds) {
            binding.heading.text = context.getString(R.string.sl_return_history_title)
        }

        viewModel.apply {
            // Set before any load is started below, so that load already sees the refunds flag.
            refreshRequested = args.refunds
            // A fragment-scoped view model survives configuration changes, so a recreated view
            // reuses the loaded list instead of fetching it again.
            if (state.value.purchases.isEmpty()) {
                loadPurchaseHistoryItems()
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top padding follows the system bars. Returning the insets unconsumed lets
            // child views still receive them.
            binding.root.updatePadding(top = systemBars.top)
            insets
        }

        // Must be assigned before the state collector below starts, because that collector calls
        // submitList on it.
        adapter = PurchaseHistoryAdapter(requireActivity(), FragmentItemClickListener(this))
        binding.purchasesRecycler.adapter = adapter
        binding.purchasesRecycler.addItemDecoration(DividerDecoration(context))
        binding.purchasesRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A direction of 1 checks downward scrolling, so false means the list is at its
                // bottom.
                if (!recyclerView.canScrollVertically(1)) {
                    // A recycler with no rows cannot scroll either, so this check stops an empty
                    // list from being read as the end of a page.
                    if (binding.purchasesRecycler.getChildAt(0) != null) {
                        // Reached the end of the list: request the next page unless a load is running
                        // or every purchase has already been loaded.
                        viewModel.apply {
                            val isBusy = state.value.isLoading || state.value.isLoadingMore
                            // Example: with 20 of 45 purchases loaded another page is requested,
                            // and with 45 of 45 paging stops.
                            val hasMoreItems = state.value.purchases.size < state.value.totalAmountOfPurchases
                            if (!isBusy && hasMoreItems) {
                                // Flagging isLoadingMore before starting the load makes later
                                // scroll callbacks see isBusy, so the same page is not requested
                                // twice.
                                mutableState.value = state.value.copy(isLoadingMore = true)
                                loadPurchaseHistoryItems()
                            }
                        }
                    }
                }
            }
        })

        binding.closeButton.root.apply {
            setUpCloseButton()
        }.setOnClickListener {
            viewModel.sendEvent(PurchaseHistoryHeader)
        }

        // While isLoading is set the list update is skipped, so the previous list stays on
        // screen.
        collectIn(viewModel.state) { uiState ->
            if (!uiState.isLoading) adapter.submitList(
                if (uiState.purchases.isEmpty()) {
                    // An empty result still shows one row, an EmptyItem that carries the refunds
                    // flag.
                    listOf(PurchaseHistoryItem.EmptyItem(args.refunds))
                } else {
                    uiState.purchases.map { PurchaseHistoryItem.PurchaseItem(it) }
                }
            )
            // Each indicator follows its own flag: first load, next page and swipe refresh.
            with(binding) {
                progressBar.isVisible = uiState.isLoading
                progressBarLoadMore.isVisible = uiState.isLoadingMore
                swipeRefresh.isRefreshing = uiState.isRefreshing
            }
        }

        collectIn(viewModel.events()) { event ->
            when (event) {
                // The close button sends this event through the view model, and it is answered
                // here by going back.
                PurchaseHistoryHeader -> findNavController().navigateUp()
                is PurchaseClicked -> {
                    // The refunds flag is passed on as isRefund, which the receipt screen uses to
                    // choose its heading.
                    val isRefund = args.refunds
                    with(event.purchase) {
                        navigate(
                            PurchaseHistoryToReceipt(
                                date = shortDate,
                                storeId = storeId,
                                receiptNumber = receiptNumber,
                                isRefund = isRefund,
                            )
                        )
                    }
                }
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            // Offset 0 restarts paging from the first purchase, and isRefreshing drives the swipe
            // indicator in the state collector.
            viewModel.loadPurchaseHistoryItems(offset = 0, isRefreshing = true)
        }
    }
}
