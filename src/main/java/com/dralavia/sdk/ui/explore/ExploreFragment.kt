/*
 * Shows the store's explore feed in a RecyclerView, building its rows from the state that
 * ExploreViewModel emits and sliding a sticky header away as the list scrolls. A state without
 * paged items rebuilds the whole adapter from the explore sections plus content configured in the
 * session. A state with paged items only hands the items to the one product row that asked for the
 * next page, which trackEvent records in pendingAdapterUpdate. Product list adapters register
 * through the listener callbacks so that session changes can rebind them. The vertical scroll
 * offset is kept across recreation in the saved instance state bundle.
 */
package com.dralavia.sdk.ui.explore

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import com.dralavia.sdk.databinding.SlFragmentExploreBinding
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.slapi.model.SlapiExplore
import com.dralavia.slapi.model.SlapiExploreSection
import app.explore.ui.ExploreAdapter
import app.explore.ui.ExploreViewModel
import app.productdetails.ProductListAdapter
import app.explore.Session
import app.analytics.ItemListInfo
import app.analytics.ShopAction
import app.analytics.Screen
import app.analytics2.Analytics
import app.navigation.BaseActivity
import app.profile.UserProfileAction
import extensions.applyClickFeedback
import navigation.navigate
import extensions.retryForInternetConnection
import routes.ProductDetailsRoute
import routes.StoreDetailsRoute
import flows.collectIn
import app.util2.dpToPixels
import logging.Logger2
import theme.SlTheme
import app.explore.ui.loadExplore
import app.explore.ui.loadMoreItems
import app.explore.ui.onWishlistClicked
import kotlinx.coroutines.launch
import views.showWord

/**
 * Serves as the ExploreAdapter's listener, so every row's product taps, add actions, paging
 * requests and scroll memory come back through this fragment.
 */
class ExploreFragment : Fragment(R.layout.sl_fragment_explore), ExploreAdapter.ExploreListener {

    internal val viewModel: ExploreViewModel by viewModels()
    internal val binding by viewBinding(SlFragmentExploreBinding::bind)

    // product list adapters registered by the explore sections, refreshed when the session changes
    private val adapters = mutableListOf<ProductListAdapter>()
    /**
     * Scroll positions keyed by section id, held only in memory; an id never saved reads back as 0
     * in getScrollPosition.
     */
    private val sectionPositions = mutableMapOf<String, Int>()

    // when we're loading next page items we want to keep track which adapter to update
    private var pendingAdapterUpdate: PagingAdapterToUpdate? = null

    /**
     * Running sum of every dy reported by the scroll listener rather than a position read from the
     * layout, so it can drift below zero; it is reset to 0 on a pending refresh and restored from
     * the bundle.
     */
    private var scrollOffset = 0f

    // the "Check your internet connection" message last shown; it goes once the feed loads
    private var retryMessage: Snackbar? = null
    /**
     * Runs on every resume, so coming back from product or store details logs the screen again.
     */
    override fun onResume() {
        super.onResume()
        Analytics.logScreen(Screen.StoreView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat(SCROLL_POSITION, scrollOffset)
    }

    /**
     * Only a non-null bundle overrides the offset; a fresh start keeps 0.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            scrollOffset = savedInstanceState.getFloat(SCROLL_POSITION, 0f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.exploreRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Keeps up to 10 scrolled-off rows bound before they are recycled, so scrolling back to a
        // carousel does not rebind it.
        binding.exploreRecycler.setItemViewCacheSize(10)

        // Each session state emission rebinds every product adapter registered by the current
        // sections. This only happens while the wishlist flag is enabled and the user is not in
        // personal-shopper mode.
        if (Session.state.featureFlags.wishlistEnabled && !Session.isPersonalShopper) {
            collectIn(viewModel.sessionState) { _ ->
                adapters.forEach { it.notifyDataSetChanged() }
            }
        }
        binding.exploreHeader.exploreStoreDetails.setOnClickListener {
            navigate(StoreDetailsRoute())
        }

        binding.exploreHeader.profileLogo.root.run {
            applyClickFeedback()
            showWord(getString(R.string.sl_profile))
            setOnClickListener { UserProfileAction(requireActivity() as BaseActivity)() }
        }

        if (viewModel.pendingRefresh) {
            viewModel.pendingRefresh = false
        }

        // Worked example with maxHeaderTranslation at 160 px: an offset of 50 moves the header to
        // -50, an offset of 300 caps it at -160, a negative offset also gives -160, and reaching
        // the top resets it to 0.
        binding.exploreRecycler.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollOffset += dy
                    // A false result means the list is at its top, so the header is shown fully
                    // whatever the accumulated offset says.
                    if (recyclerView.canScrollVertically(-1)) {
                        val maxHeaderTranslation = requireContext().dpToPixels(80f)
                        val curHeaderOffset = minOf(scrollOffset, maxHeaderTranslation)
                        val newOffset = -curHeaderOffset

                        if (scrollOffset < 0f) {
                            binding.exploreStickyHeader.translationY = -maxHeaderTranslation
                        } else {
                            binding.exploreStickyHeader.translationY = newOffset
                        }
                    } else {
                        binding.exploreStickyHeader.translationY = 0f
                    }
                }
            }
        )

        // Runs before the collectors below start, so the first state they render comes after the
        // paged items are cleared.
        viewModel.clearPagedItems()

        // Row 0 is only refreshed once loading has finished; before the first full state the
        // adapter can still be null and the call does nothing.
        collectIn(viewModel.storeEventsFlow) { verifiedLocationStatus ->
            if (!viewModel.exploreStateFlow.value.isLoading) {
                binding.exploreRecycler.adapter?.notifyItemChanged(0)
            }
            Session.state.images.logotype?.let {
                binding.exploreHeader.appLogo.setImageResource(it)
            }

            binding.exploreHeader.exploreStoreDetails.bind(
                verifiedLocationStatus.name,
                verifiedLocationStatus.region,
                verifiedLocationStatus.getOpenStatusText(requireContext()),
                false
            )
            binding.exploreStickyHeader.visibility = View.VISIBLE
            binding.exploreHeader.exploreHeaderContent.visibility = View.VISIBLE
            binding.exploreHeader.exploreStoreDetails.updateIconTint(false)
        }

        // Each status emission retints the store details icon with the same false argument used
        // when the store events arrive.
        collectIn(Session.analyticsSink.status) { _ ->
            binding.exploreHeader.exploreStoreDetails.updateIconTint(false)
        }

        // The error branch wins over an explore present in the same state; with neither set, only
        // the loader visibility changes.
        collectIn(viewModel.exploreStateFlow) { status ->

            binding.exploreLoader.isVisible = status.isLoading

            val explore = status.explore
            when {
                status.error != null -> {
                    binding.exploreHeader.exploreStoreDetails.isEnabled = false
                    // Retrying marks the page as loading and loads the feed again; the collector
                    // picks up whatever state follows.
                    retryMessage = binding.exploreContainer.retryForInternetConnection {
                        // The page is marked loading first, so the loader shows before loadExplore
                        // runs.
                        viewModel.markPageLoading()
                        lifecycleScope.launch { viewModel.loadExplore() }
                    }
                }

                explore != null -> {
                    // Dismisses the retry snackbar from an earlier error once a feed arrives.
                    retryMessage?.dismiss()
                    // With paged items present, only the row whose next page loaded takes its
                    // section's items; the rest of the feed stays as it is.
                    if (status.hasPagedItems) {
                        // launchWhenStarted holds reloadExplore back until the fragment is at
                        // least started.
                        lifecycleScope.launchWhenStarted {
                            reloadExplore(explore)
                        }
                    } else {
                        // The new ExploreAdapter registers its product adapters again, so old ones
                        // are dropped and session updates stop reaching rows that are gone.
                        adapters.clear()
                        binding.exploreHeader.exploreStoreDetails.isEnabled = true
                        val newItems = mutableListOf<ExploreAdapter.ExploreItem>()

                        val sessionLoadingItems = mutableListOf<ExploreAdapter.ExploreItem>()
                        // Null sections give no section rows, leaving only the session content;
                        // section types other than the three handled are skipped.
                        explore.sections?.forEach { sc ->

                            when (sc.sectionType) {
                                "itemModel" -> {
                                    val exploreId = explore.id
                                    val exploreItems = mutableListOf<ExploreAdapter.ExploreItem>()

                                    // A section with null or empty items adds nothing, not even
                                    // its header.
                                    if (!sc.items.isNullOrEmpty()) {
                                        exploreItems.add(
                                            ExploreAdapter.ExploreItem.HeaderItem(
                                                title = sc.title,
                                            ),
                                        )
                                        // The header is already added, so an unknown layout such
                                        // as "list" leaves a lone header row and a warning in the
                                        // log.
                                        when (sc.layout) {
                                            "fullscreenCarousel" -> {
                                                // The featured and carousel rows need the explore
                                                // id; a null id throws here and stops the build.
                                                exploreItems.add(
                                                    ExploreAdapter.ExploreItem.FeaturedItem(
                                                        exploreId = exploreId!!,
                                                        section = sc,
                                                    ),
                                                )
                                            }

                                            "grid" -> {
                                                exploreItems.add(
                                                    ExploreAdapter.ExploreItem.GridItem(
                                                        section = sc,
                                                    ),
                                                )
                                            }

                                            "borderedCarousel" -> {
                                                exploreItems.add(
                                                    ExploreAdapter.ExploreItem.CarouselItem(
                                                        exploreId = exploreId!!,
                                                        section = sc,
                                                    ),
                                                )
                                            }

                                            else -> {
                                                Logger2.w("Unsupported sectionType ${sc.sectionType}: ${sc.layout}")
                                            }
                                        }
                                    }
                                    newItems.addAll(exploreItems)
                                }

                                "content" -> {
                                    // Content sections are added whatever their items, unlike the
                                    // two product section types.
                                    newItems.add(ExploreAdapter.ExploreItem.ContentItem(sc))
                                }

                                "instagramModel" -> {
                                    val exploreId = explore.id
                                    val exploreItems = mutableListOf<ExploreAdapter.ExploreItem>()

                                    if (!sc.items.isNullOrEmpty()) {
                                        exploreItems.add(
                                            ExploreAdapter.ExploreItem.HeaderItem(
                                                title = sc.title,
                                            ),
                                        )
                                        // Every non-empty instagramModel section gets a header and
                                        // a compact row, whatever its layout says.
                                        exploreItems.add(
                                            ExploreAdapter.ExploreItem.CompactItem(
                                                exploreId = exploreId!!,
                                                section = sc,
                                            ),
                                        )
                                    }
                                    newItems.addAll(exploreItems)
                                }
                            }
                        }

                        // content configured in the session is shown as extra content sections after the explore sections
                        Session.state.exploreItems.forEach { item ->
                            val section = SlapiExploreSection(
                                "",
                                item.title,
                                "content",
                                item.backgroundImage,
                                item.button,
                                item.link ?: "",
                                item.bodyText,
                                item.tags,
                                null,
                                null,
                                null,
                            )
                            // Each session item becomes a synthetic content section, so
                            // ContentItem renders it like a feed content section.
                            sessionLoadingItems.add(ExploreAdapter.ExploreItem.ContentItem(section))
                        }

                        // Session content always comes after every explore section.
                        newItems.addAll(sessionLoadingItems)

                        // A new adapter is built for each full state rather than updating the old
                        // one.
                        binding.exploreRecycler.adapter = ExploreAdapter(
                            requireContext(),
                            newItems,
                            this@ExploreFragment,
                        )

                        // A pending refresh resets the header translation and the scroll offset
                        // and scrolls the list to the top, so the header math restarts from zero.
                        if (viewModel.pendingRefresh) {
                            viewModel.pendingRefresh = false
                            binding.exploreHeader.exploreHeaderContent.translationY = 0f
                            scrollOffset = 0f
                            (binding.exploreRecycler).scrollToPosition(0)
                        }
                    }
                }
            }
        }

        binding.exploreWelcomeMessage.setContent {
            SlTheme {
                ExploreComposable(this@ExploreFragment)()
            }
        }

        // The listener returns the insets it receives as they are, without changing any padding
        // here.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets2 ->
            insets2
        }
    }
    /**
     * Handles a state that carries paged items: it enables the store details, applies any pending
     * refresh the same way the full build does, then feeds the requesting row.
     */
    private suspend fun reloadExplore(explore: SlapiExplore) {
        binding.exploreHeader.exploreStoreDetails.isEnabled = true
        if (viewModel.pendingRefresh) {
            viewModel.pendingRefresh = false
            binding.exploreHeader.exploreHeaderContent.translationY = 0f
            scrollOffset = 0f
            binding.exploreRecycler.scrollToPosition(0)
        }
        // The row that asked for the next page shows its section's items, the added ones too.
        val update = pendingAdapterUpdate ?: return
        explore.sections?.forEach {
            if (it.id == update.sectionId) {
                // The row gets the section's whole item list as static paging data, not only the
                // newly loaded page; several sections with the same id would each be submitted in
                // turn.
                update.adapter.submitData(PagingData.from(it.items.orEmpty()))
            }
        }
    }
    override val lifecycleOwner: LifecycleOwner get() = this

    /**
     * The adapter's add action goes to the view model's onWishlistClicked in the fragment's
     * lifecycle scope.
     */
    override fun addToCart(product: Product) {
        lifecycleScope.launch { viewModel.onWishlistClicked(product) }
    }

    /**
     * Answered from the current session's contents, so notifyDataSetChanged after a session
     * emission picks up new membership.
     */
    override fun isInCart(product: Product): Boolean = viewModel.getSession().containsProduct(product)

    /**
     * The view-item event is logged with the list id, section name and item index before
     * navigating to product details.
     */
    override fun openProduct(
        product: Product,
        exploreId: String,
        exploreSection: String,
        itemPosition: Int,
    ) {
        Analytics.logEvent(
            event = ShopAction.ViewItem(product = product),
            info = ItemListInfo(
                listId = exploreId,
                listName = exploreSection,
                itemIndex = itemPosition,
            ),
        )
        navigate(ProductDetailsRoute(product))
    }

    /**
     * The requesting adapter is recorded even when no load starts, so a later paged state still
     * goes to the row that asked last.
     */
    override fun trackEvent(exploreId: String, sectionId: String, adapter: ProductListAdapter) {
        pendingAdapterUpdate = PagingAdapterToUpdate(adapter, sectionId)

        // the next page is only requested while nothing is loading and the section is not collapsed
        if (!viewModel.exploreStateFlow.value.isLoading &&
            viewModel.expandedSections[sectionId] != false
        ) {
            lifecycleScope.launch { viewModel.loadMoreItems(exploreId, sectionId) }
        }
    }

    /**
     * Registered adapters receive notifyDataSetChanged on session emissions until the next full
     * rebuild clears them.
     */
    override fun registerAdapter(adapter: ProductListAdapter) {
        adapters.add(adapter)
    }

    override fun getScrollPosition(sectionId: String): Int = sectionPositions[sectionId] ?: 0

    override fun saveScrollPosition(sectionId: String, position: Int) {
        sectionPositions[sectionId] = position
    }

    /**
     * Pairs the row's adapter with the section id whose next page it asked for.
     */
    data class PagingAdapterToUpdate(
        val adapter: ProductListAdapter,
        val sectionId: String,
    )
    companion object {
        /**
         * Bundle key under which scrollOffset is saved and restored.
         */
        private const val SCROLL_POSITION = "scrollPosition"
    }
}
