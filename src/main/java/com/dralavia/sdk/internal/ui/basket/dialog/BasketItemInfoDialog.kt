/*
 * Shows a bottom sheet with details and actions for the one basket item passed in the navigation
 * arguments. onViewCreated binds the layout and decides from session feature flags and item
 * properties which action rows are shown. It sends clicks to the view model and gives it the item
 * through setProduct. Each emission of the view model's state flow is drawn by state(), and any
 * event from eventsFlow closes the sheet. binding is assigned before collection starts, so state()
 * can rely on it.
 */
package com.dralavia.sdk.internal.ui.basket.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.explore.Session
import com.dralavia.sdk.databinding.SlBasketItemInfoDialogBinding
import app.protobuf.ProductTitleFormatter
import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars
import flows.collectIn
import app.util2.resolveColorAttr
import views.ViewUtils
import views.setUpCloseButton
import normevio.BasketItemInfoDialogArgs
import normevio.BasketItemInfoDialogViewModel
import normevio.BasketItemInfoState
import com.hm.weekday.R

internal class BasketItemInfoDialog : BottomSheetDialogFragment() {
    private val args by navArgs<BasketItemInfoDialogArgs>()
    private val viewModel by viewModels<BasketItemInfoDialogViewModel>()

    private lateinit var binding: SlBasketItemInfoDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The colour is resolved from the activity theme, so the navigation bar matches the
            // sheet's surface.
            val surfaceColor = requireActivity().resolveColorAttr(R.attr.slColorSurfacePrimary)
            window?.run {
                setLightStatusBars(true)
                setLightNavigationBarsCompat(false)
                navigationBarColor = surfaceColor
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SlBasketItemInfoDialogBinding.bind(view)
        binding.layoutFavorites.apply {
            // Favorites are shown only when the wishlist flag is on, the session is not a personal
            // shopper and the item is not a resale item.
            val isFavoritesAvailable = Session.state.featureFlags.wishlistEnabled &&
                !Session.isPersonalShopper &&
                !args.basketItem.product.isResaleItem
            isVisible = isFavoritesAvailable
            // With a null or empty article number the row can still be visible but is disabled.
            isEnabled = !args.basketItem.product.articleNo.isNullOrEmpty()
            // The listener is attached only when the row is shown.
            if (isFavoritesAvailable) setOnClickListener(this@BasketItemInfoDialog::onFavoriteClick)
        }
        binding.layoutPause.apply {
            val isPauseAvailable = Session.state.featureFlags.pauseEnabled
            isVisible = isPauseAvailable
            if (isPauseAvailable) setOnClickListener(this@BasketItemInfoDialog::onPauseClick)
        }
        // Remove is always visible and always wired, unlike the favorites and pause rows.
        binding.layoutRemove.setOnClickListener(this::onRemoveItemClick)
        viewModel.setProduct(args.basketItem)
        binding.layoutShare.apply {
            // Resale items hide sharing; whether the row is enabled is decided later in state()
            // from onlineUrl.
            isVisible = !args.basketItem.product.isResaleItem
            setOnClickListener { onShareClick(view) }
        }
        binding.close.root.run {
            setUpCloseButton()
            setOnClickListener { dismiss() }
        }
        collectIn(viewModel.state) {
            state(it)
        }
        // Every event dismisses the sheet, whatever its content.
        collectIn(viewModel.eventsFlow) { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.sl_basket_item_info_dialog, container, false)
    }

    private fun state(state: BasketItemInfoState) {
        // While the state holds no item, the views keep whatever they last showed.
        state.basketItem?.let { item ->
            binding.apply {
                itemTitle.text = item.product.name
                itemPrice.bindPrices(item.product.originalPrice, item.basketPrice)
                productDetails.apply {
                    val subtitle = ProductTitleFormatter.format(item.product, requireContext())
                    text = subtitle
                    // The subtitle view collapses when the formatter returns an empty string.
                    isVisible = subtitle.isNotEmpty()
                }
                // The icon names the action a click performs, for example the resume icon for a
                // paused item.
                pauseImage.setImageDrawable(
                    requireContext().getDrawable(
                        if (item.paused) R.drawable.sl_ic_item_resume
                        else R.drawable.sl_ic_item_pause
                    )
                )
                pauseText.text =
                    if (item.paused) requireContext().getString(R.string.sl_basket_item_unpause)
                    else requireContext().getString(R.string.sl_basket_item_pause)
                favoriteImage.apply {
                    ViewUtils.applyWishlistState(this, state.isWishlistItem)
                    // isSelected mirrors the wishlist flag so selector-based drawables follow it
                    // too.
                    isSelected = state.isWishlistItem
                }
                favoriteText.text =
                    if (state.isWishlistItem) requireContext().getString(R.string.sl_productActionModal_remove_action)
                    else requireContext().getString(R.string.sl_wishlist_add)
                // Sharing is disabled when the product has no online URL.
                layoutShare.isEnabled = item.product.onlineUrl != null
            }
        }
    }

    private fun onRemoveItemClick(view: View) {
        viewModel.onRemoveItemClick()
    }

    private fun onPauseClick(view: View) {
        viewModel.onPauseClick()
    }

    private fun onFavoriteClick(view: View) {
        viewModel.onFavoriteClick()
    }

    /**
     * Unlike the other handlers, this one passes its view on to the view model.
     */
    private fun onShareClick(view: View) {
        viewModel.onShareClick(view)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
