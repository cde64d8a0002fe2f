/*
 * A bottom sheet that shows one product passed in through navigation arguments: its name, prices
 * and formatted details, plus rows for favorites, sharing its online URL, and closing.
 * onCreateDialog styles the window, onCreateView inflates the layout, and onViewCreated binds it
 * and wires the listeners. It then watches the wishlist view model's state and dismisses itself
 * once the product is gone from the wishlist repository.
 */
package com.dralavia.sdk.internal.ui.wishlist.dialog

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import android.content.Intent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.weekday.R
import app.util2.resolveColorAttr
import app.explore.BagEventType
import app.explore.Session
import databinding.WishlistItemInfoDialogBinding
import flows.collectIn
import navargs.ItemInfoArgs
import views.setUpCloseButton
import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars
import app.protobuf.ProductTitleFormatter
import wishlist.WishlistViewModel

internal class WishlistItemInfoDialog : BottomSheetDialogFragment() {

    /**
     * Assigned only in onViewCreated, so touching it earlier throws because it is lateinit.
     */
    private lateinit var binding: WishlistItemInfoDialogBinding

    private val navArgs by navArgs<ItemInfoArgs>()
    private val viewModel by viewModels<WishlistViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The theme's primary surface color is reused for the navigation bar so the bar matches
        // the sheet.
        val bg = requireActivity().resolveColorAttr(R.attr.slColorSurfacePrimary)
        dialog.window?.run {
            setLightStatusBars(true)
            setLightNavigationBarsCompat(false)
            setNavigationBarColor(bg)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sl_wishlist_item_info_dialog, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WishlistItemInfoDialogBinding.bind(view)

        // The favorites row shows only when favorites are enabled in config and the user is not
        // in personal-shopper mode.
        binding.layoutFavorites.isVisible =
            Session.state.featureFlags.wishlistEnabled && !Session.isPersonalShopper
        binding.itemTitle.text = navArgs.product.name
        binding.itemPrice.bindPrices(navArgs.product.originalPrice, navArgs.product.discountPrice)
        val detailsText = ProductTitleFormatter.format(navArgs.product, requireContext())
        binding.productDetails.text = detailsText
        // An empty formatted result hides the details view instead of leaving a blank row.
        binding.productDetails.isVisible = detailsText.isNotEmpty()

        binding.layoutFavorites.setOnClickListener { viewModel.onWishlistClicked(navArgs.product) }

        // Without a URL the share row is disabled, so the listener below only runs when the URL is
        // non-null.
        binding.layoutShare.isEnabled = navArgs.product.onlineUrl != null
        binding.layoutShare.setOnClickListener {
            val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, navArgs.product.onlineUrl)
            startActivity(Intent.createChooser(share, navArgs.product.name))
        }

        binding.close.closeButton.also {
            it.setUpCloseButton()
            it.setOnClickListener { dismiss() }
        }

        // The emitted value is ignored; each emission only triggers a recheck of the repository.
        // If the product is already missing on the first emission, the sheet logs a delete event
        // and closes straight away.
        collectIn(viewModel.state) { _ ->
            if (!Session.repository().wishlistRepository().containsProduct(navArgs.product)) {
                AnalyticsTracker.track(context, BagEventType.DELETE_ITEM)
                dismiss()
            }
        }
    }
}
