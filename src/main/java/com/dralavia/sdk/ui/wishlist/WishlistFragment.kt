/*
 * Shows the wishlist screen: a sorted product list, a store picker header, a scan button and a
 * profile button. onViewCreated builds the adapter first, then collects the view model's store and
 * state flows, whose emissions rebind the header and resubmit the list. Tapping a product opens
 * its details; the buttons open the store picker, scanner graph or user profile. Window insets are
 * added on top of the paddings the header and scan button have at view creation.
 */
package com.dralavia.sdk.ui.wishlist

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.navigation.BaseActivity
import app.analytics.Screen
import app.analytics2.Analytics
import app.explore.Session
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import com.dralavia.sdk.databinding.SlFragmentWishlistBinding
import flows.collectIn
import navigation.navigate
import navigation.bindProfileButton
import repository2.ProductMapper
import wishlist.ItemComparator
import wishlist.WishlistAdapter
import wishlist.WishlistEntry
import wishlist.ProductClickHandler
import wishlist.WishlistToProductDetails
import wishlist.WishlistViewModel
import views.showWord

class WishlistFragment : Fragment(R.layout.sl_fragment_wishlist) {
    internal val viewModel: WishlistViewModel by viewModels()
    private lateinit var adapter: WishlistAdapter

    private val binding by viewBinding(SlFragmentWishlistBinding::bind)

    /**
     * Runs on every resume, so each return to this screen logs the Favourites screen again.
     */
    override fun onResume() {
        super.onResume()
        Analytics.logScreen(Screen.Favourites)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before any collection starts, because the state collector calls submitList on
        // this lateinit field. The lambda converts the clicked entry's item with ProductMapper
        // before navigating.
        adapter = WishlistAdapter(requireActivity()) {
            val product = ProductMapper.toProduct(it.item)
            navigate(WishlistToProductDetails(product))
        }

        // A null store binds an empty name and a null region and status text; the last argument is
        // always false here.
        collectIn(viewModel.refreshFlow) { store ->
            binding.storePickerView.bind(
                store?.name.orEmpty(),
                store?.region,
                store?.getOpenStatusText(this@WishlistFragment.requireContext()),
                false
            )
        }

        // The emitted status value is ignored; any emission resets the icon tint with false.
        collectIn(Session.analyticsSink.status) {
            binding.storePickerView.updateIconTint(false)
        }

        binding.storePickerView.setOnClickListener {
            findNavController().navigate(R.id.wishlistStorePickerFragment)
        }
        binding.scanItems.setOnClickListener {
            (requireActivity() as BaseActivity).getDirection().navigate(R.id.mainToScannerNavGraph)
        }
        binding.wishlistItems.adapter = adapter
        binding.profileLogo.profileButton.apply {
            bindProfileButton()
            showWord()
            setOnClickListener {
                (requireActivity() as BaseActivity).getDirection().navigate(R.id.globalActionToUserProfile)
            }
        }

        collectIn(viewModel.state) { state ->
            binding.wishlistLoader.isVisible = state.isLoading

            // When the wishlist or its items are null, the adapter keeps its previous list instead
            // of being cleared; only the empty view reacts to that case.
            state.wishlist?.items?.let { wishlistItems ->
                val items = wishlistItems.map { item ->
                    WishlistEntry.Item(item, ProductClickHandler(this@WishlistFragment, item))
                }

                // Each emission rebuilds every entry, each with its own click handler, and sorts
                // them with ItemComparator.
                adapter.submitList(items.sortedWith(ItemComparator()))
            }

            // The empty state is shown only once loading finished and there is nothing to list
            binding.emptyView.isVisible =
                state.isDataLoaded && state.wishlist?.items.isNullOrEmpty()

        }

        // Each dispatch adds the inset to the header's and scan button's original layout padding,
        // keeping it (e.g. 16 px top padding plus a 24 px status bar gives 40 px). The
        // insets are returned unchanged.
        val headerTopPadding = binding.wishlistTopHeader.paddingTop
        val scanBottomPadding = binding.scanItems.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val topPadding = headerTopPadding + insets.systemWindowInsetTop
            binding.wishlistTopHeader.updatePadding(top = topPadding)

            val bottomPadding =
                scanBottomPadding + insets.systemWindowInsetBottom
            binding.scanItems.updatePadding(bottom = bottomPadding)
            insets
        }
    }

}
