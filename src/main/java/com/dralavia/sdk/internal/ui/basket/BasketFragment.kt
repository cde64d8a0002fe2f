/*
 * Shows the active basket as a list with checkout totals, a store picker and an optional bundle
 * progress bar, and turns user actions into navigation or dialogs. Taps and adapter callbacks
 * become BasketEvent objects sent through the view model, and the collected events flow hands them
 * to handleEvent, which navigates, triggers the scanner or shows a dialog through one
 * DialogHolder. Each state emission sets which of the loader, empty view and checkout panel are
 * visible, rebuilds the adapter list with DiffUtil, and feeds the progress bar, using bundleLevel
 * as the starting level of its change. The destination listener is added in onResume and removed
 * in onPause, so it reacts only while the fragment is resumed.
 */
package com.dralavia.sdk.internal.ui.basket

import app.protobuf.DialogFactory
import app.analytics.ItemListInfo
import app.analytics.Screen
import app.analytics.ShopAction
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.basket.BasketAdapter
import app.basket.BasketDiffCallback
import app.basket.BasketEvent
import basket.BasketScrollChangeListener
import app.basket.BasketToBasketProductDetailsAction
import app.basket.BasketToMoreItemInfoAction
import app.basket.BasketViewModel
import app.basket.BasketViewModel.CheckoutButtonType
import app.basket.More
import app.basket.OpenBasketClaimed
import app.basket.OpenCheckout
import app.basket.OpenCheckoutLogin
import app.basket.OpenProfile
import app.basket.OpenRedeem
import app.basket.OpenScanner
import app.basket.OpenSelectStore
import app.basket.OpenTransferBasket
import app.basket.ProductDetails
import app.basket.ShowDeleteBasketDialog
import app.basket.ShowError
import app.basket.StoreChanged
import app.basket.activateStudentDiscountCoroutine
import app.basket.resetShoppingBagCoroutine
import app.explore.Environment2
import app.explore.EventDispatcher
import app.explore.Session
import app.navigation.BaseActivity
import app.profile.UserProfileAction
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import com.dralavia.sdk.databinding.SlFragmentBasketBinding
import com.dralavia.sdk.internal.repository.BasketItem
import com.dralavia.sdk.internal.ui.product.ScannedProductDetailNavArgs
import dialog.DialogHolder
import util.fadeClickTransform
import navigation.navigate
import app.helpers.formatPercent
import kotlinx.coroutines.launch
import flows.collectIn
import app.analytics2.Analytics
import views.showWord

/**
 * Acts as the adapter's listener, so remove, item and student-activation callbacks from list rows
 * arrive here and are turned into view model events or calls.
 */
internal class BasketFragment : Fragment(R.layout.sl_fragment_basket),
    BasketAdapter.BasketListener {

    /**
     * Assigned only in onViewCreated; the state and favorites collectors and onDestroyView use it,
     * so none of them may run before the view is created.
     */
    private lateinit var adapter: BasketAdapter
    /**
     * Written into the saved state under SAVED_STATE_SCROLL_POSITION and read back in
     * onViewStateRestored, falling back to 0f when the key or bundle is absent.
     */
    internal var scrollPosition = 0f
    /**
     * Reset to false on each onViewCreated, so the ViewBasket event is logged at most once per
     * view lifetime.
     */
    private var analyticsLogged = false
    /**
     * Last bundle level handed to the progress bar; it becomes levelFrom on the next update, so
     * the bar moves from the old level to the new one. Null means the update starts at the
     * bundle's current level.
     */
    var bundleLevel: Int? = null

    private val viewModel by viewModels<BasketViewModel>()

    private val binding: SlFragmentBasketBinding
            by viewBinding(SlFragmentBasketBinding::bind)

    /**
     * Lazy, so the controller is looked up on first use in onResume, when the fragment is already
     * attached to its navigation host.
     */
    private val navController by lazy { findNavController() }

    /**
     * On arriving at the basket destination, reloads the shopping bag when the active basket
     * reports a positive quantity; any other destination, a missing basket, a null quantity or a
     * quantity of zero or less returns early and changes nothing.
     */
    private val destinationListener = object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {

            if (destination.id != R.id.basketFragment) return
            // The local copy is the single instance both read here and passed into the coroutine.
            val viewModel = viewModel
            val basketValue = viewModel.state.value.activeBasket ?: return
            val basketQuantity = basketValue.shoppingBagQuantity ?: return
            if (basketQuantity <= 0) return
            // The loading flag is set synchronously, before the launch, so the state collector
            // shows the loader at once; copy keeps every other field of the state.
            viewModel.currentState = viewModel.currentState.copy(isLoading = true)

            // Runs in the view model's scope, so the reset is tied to the view model's lifetime
            // rather than to this view.
            viewModel.viewModelScope.launch {
                resetShoppingBagCoroutine(viewModel)
            }
        }
    }

    /**
     * One holder serves every dialog shown by handleEvent.
     */
    private val dialogHolder = DialogHolder()

    /**
     * Most events navigate by a bare action ID; ProductDetails and More carry arguments,
     * OpenScanner goes through the session's event dispatcher, and any event not listed falls to
     * the empty else branch and is ignored.
     */
    private fun handleEvent(event: BasketEvent) {
        when (event) {
            is OpenCheckout -> navigate(ActionOnlyNavDirections(R.id.basketToCheckout))
            is OpenBasketClaimed -> navigate(ActionOnlyNavDirections(R.id.basketToBasketClaimed))
            is OpenScanner -> Session.eventDispatcher.trigger(EventDispatcher.Trigger.ScanTrigger)
            is OpenCheckoutLogin -> navigate(ActionOnlyNavDirections(R.id.basketToCheckoutLogin))
            is OpenRedeem -> navigate(ActionOnlyNavDirections(R.id.basketToRedeem))
            is OpenTransferBasket -> navigate(ActionOnlyNavDirections(R.id.basketToTransferBasket))
            is OpenSelectStore -> navigate(ActionOnlyNavDirections(R.id.basketToSelectStore))
            is ProductDetails -> {
                // showDiscountAnimation is taken from the event; onItemClick always sends false.
                val args = ScannedProductDetailNavArgs(event.product, showDiscountAnimation = event.showDiscountAnimation)
                navigate(BasketToBasketProductDetailsAction(args))
            }
            is More -> navigate(BasketToMoreItemInfoAction(event.item))
            is OpenProfile -> UserProfileAction(requireActivity() as BaseActivity)()
            is ShowError -> dialogHolder.show(
                DialogFactory.errorDialog(requireContext(), R.string.sl_error_title_generic, R.string.sl_error_message_generic)
            )
            is StoreChanged -> dialogHolder.show(
                DialogFactory.errorDialog(requireContext(), R.string.sl_basket_store_changed_title, R.string.sl_basket_store_changed_message)
            )
            is ShowDeleteBasketDialog -> {
                // Confirmation dialog: the positive button calls deleteBasket on the view model,
                // while the negative one only dismisses.
                val builder = DialogFactory.builder(requireContext())
                builder.setTitle(R.string.sl_basket_delete_dialog_title)
                builder.setPositiveButton(R.string.sl_yes) { _, _ -> viewModel.deleteBasket() }
                builder.setNegativeButton(R.string.sl_error_action_cancel) { dialog, _ -> dialog.dismiss() }
                dialogHolder.show(builder.create())
            }
            else -> {
            }
        }
    }

    /**
     * The remove callback does not delete anything itself; it sends More with the item, which
     * handleEvent turns into navigation to the item's info screen.
     */
    override fun onRemoveClicked(item: BasketItem, loadingIndicator: View) {
        viewModel.sendEvent(
            More(item)
        )
    }

    /**
     * Logs a ViewItem event with the basket id (an empty string when there is no active basket),
     * the basket title and the item's index in the basket, e.g. the third item gives 2; the index
     * falls back to 0 only when the basket or its items are null.
     */
    override fun onItemClick(item: BasketItem, position: Int) {

        Analytics.logEvent(
            ShopAction.ViewItem(item.product), ItemListInfo(
                viewModel.state.value.activeBasket?.id ?: "",
                requireActivity().getString(R.string.sl_basket_title),
                viewModel.state.value.activeBasket?.items?.indexOf(item) ?: 0
            ))

        viewModel.sendEvent(
            ProductDetails(
                item.product,
                false
            )
        )
    }

    /**
     * Kept so onDestroyView can unregister exactly the observer that was registered on the
     * adapter.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * The adapter is a fragment field that outlives the view, so the observer, which scrolls
     * binding.basketItems, is unregistered before the view is torn down.
     */
    override fun onDestroyView() {
        adapterDataObserver?.let {
            adapter.unregisterAdapterDataObserver(it)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // Paired with the add in onResume so the listener is registered at most once at a time.
        navController.removeOnDestinationChangedListener(destinationListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including a return from another screen.
        Analytics.logScreen(Screen.Basket)
        navController.addOnDestinationChangedListener(destinationListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)
        // Saved after super, alongside the fragment's own state, so onViewStateRestored can read
        // it back.
        outState.putFloat(SAVED_STATE_SCROLL_POSITION, scrollPosition)
    }

    /**
     * Order of setup: click listeners, collectors for store, analytics status and events, the
     * adapter and its observer, inset handling, then the state collector, which needs the adapter
     * to exist.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) = with(binding) {

        super.onViewCreated(view, savedInstanceState)
        // Seeds bundleLevel from the current basket so the first progress update starts at the
        // level already shown instead of animating from nothing.
        bundleLevel = viewModel.state.value.activeBasket?.bundle?.level
        analyticsLogged = false
        //region Views setup

        profileLogo.root.isVisible = Session.state.featureFlags.profileEnabled
        profileLogo.root.fadeClickTransform()
        profileLogo.root.showWord()
        profileLogo.root.setOnClickListener { viewModel.sendEvent(OpenProfile) }

        // Checkout goes to a view model method instead of an event, so the view model decides what
        // follows.
        basketCheckoutLayout.checkoutButton.setOnClickListener { viewModel.onCheckoutClicked() }

        basketScanItems.setOnClickListener {
            viewModel.sendEvent(OpenScanner)
        }

        deleteBasketButton.run {
            // The delete control is only shown in the development environment.
            isVisible = Session.state.environment == Environment2.DEVELOPMENT
            fadeClickTransform()
            showWord()
            setOnClickListener { viewModel.sendEvent(ShowDeleteBasketDialog) }
        }

        basketStorePickerView.setOnClickListener {
            viewModel.sendEvent(
                OpenSelectStore
            )
        }

        // Each store emission clears the discount view data, rebinds the picker with the store's
        // name (empty when there is no store), region and open-status text, and clears bundleLevel
        // so the next progress update starts at the new basket's level.
        collectIn(viewModel.store) { basketStore ->
            binding.basketDiscountView.data = null
            binding.basketStorePickerView.bind(
                basketStore?.name ?: "",
                basketStore?.region,
                basketStore?.getOpenStatusText(requireContext()),
                false
            )
            this@BasketFragment.bundleLevel = null
        }
        // Whatever value the status emits, the picker icon tint is reset with false.
        collectIn(Session.analyticsSink.status) { _ ->
            binding.basketStorePickerView.updateIconTint(false)
        }
        collectIn(viewModel.events()) { handleEvent(it) }

        // The observer scrolls to the top when a move starts at position 0 or 1; for example a
        // move from 1 to 5 scrolls, a move from 3 to 0 does not. Moves come from the diff
        // dispatched in the state collector.
        BasketAdapter(requireActivity(), this@BasketFragment).also { basketAdapter ->
            val observer = object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    if (fromPosition <= 1) {
                        binding.basketItems.scrollToPosition(0)
                    }
                }
            }
            adapterDataObserver = observer
            basketAdapter.registerAdapterDataObserver(observer)
            adapter = basketAdapter
            basketItems.adapter = basketAdapter
        }

        (basketCheckoutLayout.root.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            // The bottom margin is zeroed because bottom spacing comes from the inset padding
            // applied below.
            bottomMargin = 0
            basketCheckoutLayout.root.requestLayout()
        }

        // The listener gets the fragment itself, which exposes the internal scrollPosition field.
        basketNestedScrollView.setOnScrollChangeListener(BasketScrollChangeListener(this@BasketFragment))

        // Pads the checkout panel by the system bars' bottom inset so it stays above the
        // navigation bar; the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            binding.basketCheckoutLayout.root.updatePadding(
                bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )
            insets
        }
        // Requests a fresh dispatch so the listener also runs for a view that is already attached.
        ViewCompat.requestApplyInsets(view)

        //endregion
        // Region View model interaction

        collectIn(viewModel.state) { state ->
            if (state.isLoading) {
                // While loading only the loader is shown; list, checkout panel, its shadow,
                // discount view and empty view are all hidden.
                binding.basketLoader.visibility = View.VISIBLE
                binding.basketCheckoutLayout.root.visibility = View.GONE
                binding.emptyView.visibility = View.GONE
                binding.basketCheckoutLayoutShadow.visibility = View.GONE
                binding.basketItems.visibility = View.GONE
                binding.basketDiscountView.visibility = View.GONE
                binding.basketItems.visibility = View.GONE
            } else if (state.activeBasket?.items.isNullOrEmpty()) {
                // Reached when there is no active basket or its items list is empty.
                binding.emptyView.visibility = View.VISIBLE
                binding.basketLoader.visibility = View.GONE
                binding.basketCheckoutLayout.root.visibility = View.GONE
                binding.basketCheckoutLayoutShadow.visibility = View.GONE
                binding.basketItems.visibility = View.GONE
                binding.basketDiscountView.visibility = View.GONE
                binding.basketItems.visibility = View.GONE
            } else {
                // Logged only for a loaded, non-empty state without error, and then never again
                // during this view's lifetime.
                if (state.error == null && !analyticsLogged) {
                    Analytics.logEvent(ShopAction.ViewBasket(state.activeBasket), null)
                    analyticsLogged = true
                }
                val basketValue = state.activeBasket
                val trackingId = state.userDetails
                // Counts active items as all items minus paused ones, e.g. 5 items with 2 paused
                // gives 3; the checkout panel and shadow show only when this is above zero.
                // itemCount includes paused items.
                val basketItemCount = basketValue?.run {
                    items.size - pausedItems().size
                } ?: 0
                val itemCount = basketValue?.items?.size ?: 0
                binding.basketLoader.visibility = View.GONE
                binding.basketCheckoutLayout.root.visibility =
                    if (basketItemCount > 0) View.VISIBLE else View.GONE
                binding.emptyView.visibility = View.GONE
                binding.basketCheckoutLayoutShadow.visibility =
                    if (basketItemCount > 0) View.VISIBLE else View.GONE
                binding.basketItems.visibility =
                    if (basketItemCount > 0) View.VISIBLE else View.GONE
                // The discount view needs both the feature flag and at least one item, paused
                // items included.
                binding.basketDiscountView.visibility =
                    if (Session.state.featureFlags.basketProgressBarEnabled && itemCount >= 1) View.VISIBLE else View.GONE
                binding.basketItems.visibility = View.VISIBLE
                if (basketValue != null && basketItemCount > 0) {
                    with(binding.basketCheckoutLayout) {

                        // Plural text for the active count, e.g. 3 selects the plural form for 3
                        // and inserts the number.
                        val basketItemsText = resources.getQuantityString(
                            R.plurals.sl_items,
                            basketItemCount,
                            basketItemCount
                        )
                        // Without a checkout discount, the discount and subtotal rows are hidden
                        // and the count moves into the price title.
                        if (basketValue.checkoutDiscount == null) {
                            checkoutDiscountValue.visibility = View.GONE
                            checkoutDiscountTitle.visibility = View.GONE
                            checkoutSubtotalValue.visibility = View.GONE
                            checkoutSubtotalTitle.visibility = View.GONE
                            checkoutYourPriceTitle.text =
                                resources.getString(
                                    R.string.sl_basket_your_price_items,
                                    basketItemsText
                                )
                        } else {
                            checkoutDiscountValue.visibility = View.VISIBLE
                            checkoutDiscountTitle.visibility = View.VISIBLE
                            checkoutSubtotalValue.visibility = View.VISIBLE
                            checkoutSubtotalTitle.visibility = View.VISIBLE
                            // With a discount, the subtotal shows the original price struck
                            // through, the discount is prefixed with a minus, and the title shows
                            // the discount percent, using 0.0 when discount is null.
                            checkoutSubtotalTitle.text =
                                resources.getString(R.string.sl_basket_subtotal, basketItemsText)
                            checkoutSubtotalValue.text = basketValue.originalPrice.format()
                            checkoutSubtotalValue.paintFlags =
                                Paint.STRIKE_THRU_TEXT_FLAG
                            checkoutDiscountValue.text =
                                "-${basketValue.checkoutDiscount.format()}"
                            checkoutDiscountTitle.text =
                                resources.getString(
                                    R.string.sl_basket_total_discount,
                                    formatPercent(
                                        basketValue.discount ?: 0.0
                                    )
                                )
                            checkoutYourPriceTitle.text =
                                resources.getString(R.string.sl_basket_your_price)
                        }
                        // Shows discountPrice when it is set, otherwise originalPrice.
                        checkoutYourPriceValue.text =
                            basketValue.discountPrice?.format()
                                ?: basketValue.originalPrice.format()
                    }
                }

                with(adapter) {

                    // List order: unbundled items, then for each bundle group a header followed by
                    // its items, then a paused header with the paused count followed by paused
                    // items, and finally the student row.
                    val items = mutableListOf<BasketAdapter.ListItem>()
                    if (basketValue != null) {
                        // unbundled items
                        items += basketValue.unbundledItems().map { shoppingBagItem ->
                            BasketAdapter.ListItem.BasketListItem(
                                shoppingBagItem,
                                basketValue.bundle.discount,
                                basketValue.studentDiscount
                            )
                        }
                        // grouped items
                        items += basketValue.groupedItems.entries
                            .filter { it.key != "unbundled" && it.key != "paused" }
                            .flatMap { entry ->
                                val xForYInformation =
                                    basketValue.xForYInformation?.firstOrNull { entry.key == it.bundleId }
                                // For a group with two items this yields a header with the group's
                                // matching x-for-y information, or null when none matches its
                                // bundleId, then two rows with orderInBundle 0 and 1.
                                buildList {
                                    add(BasketAdapter.ListItem.HeaderListItem(xForYInformation))

                                    // orderInBundle is the item's index inside its group, and each
                                    // row gets the matched entry's sticker.
                                    addAll(entry.value.mapIndexed { overallIndex, bundleItem ->
                                        BasketAdapter.ListItem.BasketListItem(
                                            bundleItem,
                                            basketValue.bundle.discount,
                                            basketValue.studentDiscount,
                                            orderInBundle = overallIndex,
                                            xForYInformation = xForYInformation?.sticker
                                        )
                                    })
                                }
                            }
                        // Paused items get their own header, which carries how many there are, and
                        // keep the basket's bundle and student discount values.
                        if (basketValue.pausedItems().isNotEmpty()) {
                            items.add(BasketAdapter.ListItem.HeaderListPausedItem(basketValue.pausedItems().size))
                            items += basketValue.pausedItems()
                                .map { shoppingBagItem ->
                                    BasketAdapter.ListItem.BasketListItem(
                                        shoppingBagItem,
                                        basketValue.bundle.discount,
                                        basketValue.studentDiscount
                                    )
                                }
                        }
                    }
                    // The student row is added whenever a basket exists, whether or not the list
                    // above is empty.
                    if (basketValue != null) {
                        items.add(
                            BasketAdapter.ListItem.StudentListItem(
                                trackingId,
                                basketValue.studentDiscount
                            )
                        )
                    }

                    // The diff is computed against the adapter's current list with move detection
                    // on, and the new list is stored before dispatching so the adapter reads it
                    // when the callbacks arrive; moves reach the observer registered above.
                    val diffResult = DiffUtil.calculateDiff(BasketDiffCallback(this.items, items), true)
                    this.items = items
                    diffResult.dispatchUpdatesTo(this)
                }
            }

            // Progress arrives as a fraction and is scaled by 100, e.g. 0.4 becomes 40f. If
            // bundleLevel was 1 and the bundle is now at level 2, the change runs from 1 to 2;
            // storing 2 afterwards makes the next update start there.
            if (Session.state.featureFlags.basketProgressBarEnabled) {
                val bundle = state.activeBasket?.bundle
                if (bundle != null) {
                    with(binding.basketDiscountView) {
                        setProgress(
                            BasketProgressBarChange(
                                discount = bundle.discount.toFloat(),
                                levelTo = bundle.level,
                                levelFrom = bundleLevel ?: bundle.level,
                                progressTo = bundle.progress.toFloat() * 100,
                                maxLevel = bundle.maxLevel
                            )
                        )
                    }
                    this@BasketFragment.bundleLevel = bundle.level
                }
            }

            // Region Button Text
            val checkoutButtonText =
                binding.basketCheckoutLayout.checkoutButton
            // Picks the checkout button label from the view model's button type; null leaves the
            // previous text.
            when (state.checkoutButtonType) {
                CheckoutButtonType.REDEEM -> {
                    checkoutButtonText.text =
                        requireContext().resources.getString(R.string.sl_basket_redeem_with_discount_button)
                }

                CheckoutButtonType.REDEEM_NO_DISCOUNT -> {
                    checkoutButtonText.text =
                        requireContext().resources.getString(R.string.sl_basket_redeem_without_discount_button)
                }

                CheckoutButtonType.PAYMENT -> {
                    checkoutButtonText.text =
                        requireContext().resources.getString(R.string.sl_basket_pay_button)
                }

                CheckoutButtonType.TRANSFER_BASKET -> {
                    checkoutButtonText.text =
                        requireContext().resources.getString(R.string.sl_transfer_basket_button)
                }

                null -> {
                }
            }
            // Runs after every state emission, including the loading and empty branches.
            adapter.run {
                notifyDataSetChanged()
            }
        }

        collectIn(viewModel.events()) { handleEvent(it) }
        // Favorites updates only redraw the list when favorites are enabled and the environment is
        // not development.
        if (Session.state.featureFlags.wishlistEnabled && Session.state.environment != Environment2.DEVELOPMENT) {
            // Each favorites emission redraws the whole list.
            collectIn(viewModel.favorites) {
                adapter.run {
                    notifyDataSetChanged()
                }
            }
        }
        //endregion
    }

    /**
     * The bundle is null on a first creation, leaving scrollPosition at its current value.
     */
    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        bundle?.run {
            scrollPosition = bundle.getFloat(SAVED_STATE_SCROLL_POSITION, 0f)
        }
    }

    /**
     * Activation runs only when the user's email is known and no request was made yet; the flag is
     * set before launching, so repeated taps do nothing. A null email makes the tap a no-op.
     */
    override fun onStudentActivateClicked() {
        val viewModel = viewModel
        val email = viewModel.userRepository.userDetails.value?.email
        if (email != null && !viewModel.studentDiscountRequested) {
            viewModel.studentDiscountRequested = true
            // Loading is set before the coroutine starts so the loader appears at once, as in the
            // destination listener.
            viewModel.currentState = viewModel.currentState.copy(isLoading = true)
            viewModel.viewModelScope.launch {
                activateStudentDiscountCoroutine(viewModel, email)
            }
        }
    }

    companion object {

        /**
         * Bundle key shared by onSaveInstanceState and onViewStateRestored.
         */
        private const val SAVED_STATE_SCROLL_POSITION = "scrollPosition"

    }

}
