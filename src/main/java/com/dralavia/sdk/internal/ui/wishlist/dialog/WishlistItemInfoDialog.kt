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
import com.adyen.checkout.dropin.ui.component.b_2
import com.adyen.checkout.dropin.ui.component.c_2
import com.adyen.checkout.dropin.ui.paymentmethods.d_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.weekday.R
import app.util2.resolveColorAttr
import app.explore.BagEventType
import app.explore.Session
import databinding.WishlistItemInfoDialogBinding
import flows.collectIn
import navargs.ItemInfoArgs
import style.ButtonStyles
import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars
import app.protobuf.ProductTitleFormatter
import wishlist.WishlistViewModel

internal class WishlistItemInfoDialog : BottomSheetDialogFragment() {

    private lateinit var binding: WishlistItemInfoDialogBinding

    private val navArgs by navArgs<ItemInfoArgs>()
    private val viewModel by viewModels<WishlistViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bg = resolveColorAttr(requireActivity(), R.attr.slColorSurfacePrimary)
        // The window can be null, and then styling is skipped.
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
        // The binding is set only here; touching it earlier throws, since it is lateinit.
        binding = WishlistItemInfoDialogBinding.bind(view)

        // The favorites row shows only when favorites are enabled in config and the session is not
        // yet initialized.
        binding.layoutFavorites.isVisible =
            Session.state.config.favoritesEnabled && !Session.initialized
        binding.itemTitle.text = navArgs.product.name
        binding.itemPrice.bindPrices(navArgs.product.originalPrice, navArgs.product.discountPrice)
        val detailsText = ProductTitleFormatter.formatDetails(navArgs.product, requireContext())
        binding.productDetails.text = detailsText
        // Hidden when the formatter returns empty text, so no blank line takes space.
        binding.productDetails.isVisible = detailsText.isNotEmpty()

        binding.layoutFavorites.setOnClickListener(c_2(this, 12))

        // Sharing needs a link, so the row stays disabled when the product has no online URL.
        binding.layoutShare.isEnabled = navArgs.product.onlineUrl != null
        binding.layoutShare.setOnClickListener(d_2(this, view, 2))

        binding.close.closeButton.also {
            ButtonStyles.applyStyle(it)
            it.setOnClickListener(b_2(this, 20))
        }

        // Any state emission rechecks membership, so the dialog tracks a delete event and closes
        // once the product leaves the wishlist, even if it was removed elsewhere.
        collectIn(viewModel.state) { _ ->
            if (!viewModel.repository().isInWishlist(navArgs.product)) {
                AnalyticsTracker.track(context, BagEventType.DELETE_ITEM)
                dismiss()
            }
        }
    }
}
