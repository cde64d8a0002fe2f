/*
 * Lists the items bought in a finished purchase under the date string passed in from the success
 * screen. It reuses the carousel binding on its own layout. The close control in that binding is
 * cast to a close button that steps back one destination. View model state is collected and turned
 * into adapter rows, with an optional shopping-bag row first and then one row per purchased
 * product. The same state also drives the progress view, store address and item count.
 */
package com.dralavia.sdk.internal.payment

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
import payment.PurchaseListAdapter
import payment.PurchaseListFragmentArgs
import payment.PurchaseListItem
import payment.PurchaseListState
import payment.PurchaseListViewModel
import com.hm.weekday.R
import app.ui.binding.CloseButtonBinding
import app.ui.binding.ExploreCarouselBinding
import flows.collectIn
import app.analytics.Screen
import views.setUpCloseButton

internal class PurchaseListFragment : Fragment() {

    /**
     * Bound in onViewCreated to the purchase list layout, which has to provide the carousel
     * binding's views.
     */
    private lateinit var binding: ExploreCarouselBinding
    private lateinit var adapter: PurchaseListAdapter

    private val args: PurchaseListFragmentArgs by navArgs()

    private val viewModel: PurchaseListViewModel by viewModels()

    /**
     * Lazy, so the controller is looked up on first use, after the view exists.
     */
    private val navController by lazy { findNavController() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sl_fragment_purchase_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen(Screen.CheckoutSuccessList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The closeButtonOrIndicator slot is cast below to CloseButtonBinding, so a layout that
        // puts anything else there throws ClassCastException.
        binding = ExploreCarouselBinding.bind(view)

        (binding.closeButtonOrIndicator as CloseButtonBinding).root.apply {
            setUpCloseButton()
            // This steps back one destination, unlike the success screen, which uses the shared
            // CloseClickListener.
            setOnClickListener { navController.popBackStack() }
        }

        adapter = PurchaseListAdapter(requireContext())
        binding.recycler.adapter = adapter

        binding.heading.text = args.dateOfPurchase

        ViewCompat.setOnApplyWindowInsetsListener(view) { root, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }

        // Every emission rebuilds the whole row list from scratch and also sets the progress
        // view's visibility from isLoading.
        collectIn(viewModel.state) { state: PurchaseListState ->
            (binding.progressBarOrContainer as View).isVisible = state.isLoading
            binding.seeAllText.text = state.storeAddress
            // The count covers purchased products only; the bag row is not included.
            binding.secondaryText.text = resources.getString(
                R.string.sl_purchase_list_summary,
                state.purchasedItems.size.toString()
            )

            val items = ArrayList<PurchaseListItem>()
            // A bag row is added only for a non-null quantity above zero. For example, quantity 2
            // with three products gives four rows with the bag first, while 0 or null gives three
            // product rows.
            if (state.shoppingBagQuantity != null && state.shoppingBagQuantity > INITIAL_STATE) {
                items.add(
                    PurchaseListItem.BagItem(
                        shoppingBagQuantity = state.shoppingBagQuantity,
                        pricePerShoppingBag = state.pricePerBag
                    )
                )
            }
            val productItems = state.purchasedItems.map { PurchaseListItem.ProductItem(it) }
            items.addAll(productItems)

            adapter.submitList(items)
        }
    }

    private companion object {
        /**
         * Threshold the bag quantity must exceed for the bag row to appear.
         */
        const val INITIAL_STATE: Int = 0
    }
}
