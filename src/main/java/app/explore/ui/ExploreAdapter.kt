/*
 * Renders a vertical explore feed from a fixed list of ExploreItem entries, mapping each item
 * subclass to an integer view type and then to a matching view holder. The product sections
 * (featured, carousel, compact and grid) each host a nested RecyclerView backed by a
 * ProductListAdapter wrapped with a retry footer. Their item lists become static PagingData
 * submitted on the listener's lifecycle scope. Horizontal holders restore and save a scroll
 * position per section id through the listener and report an event when scrolled to the right end.
 * Header and content items bind text, images and buttons directly, and menu items run a stored
 * callback.
 */
package app.explore.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.explore.Session
import app.helpers.dpToPx
import app.productdetails.ProductListAdapter
import app.ui.SpacingItemDecoration
import app.util2.openUrl
import coil.load
import com.dralavia.sdk.databinding.SlExploreItemContentBinding
import com.dralavia.sdk.databinding.SlExploreItemGridBinding
import com.dralavia.sdk.databinding.SlExploreItemHeaderBinding
import com.dralavia.sdk.databinding.SlExploreItemHorizontalScrollBinding
import com.dralavia.sdk.databinding.SlExploreItemMenuBinding
import com.hm.weekday.R
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.slapi.model.SlapiExploreSection
import kotlinx.coroutines.launch
import logging.Logger2
import repository2.ProductImage

/**
 * Items are read by position and the adapter never changes the list itself; every holder is
 * inflated with this context rather than the parent's.
 */
class ExploreAdapter(
    val context: Context,
    val items: List<ExploreItem>,
    val listener: ExploreListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks the host provides: scroll positions are stored and looked up by section id, cart
     * state drives the product adapters' buttons, and registerAdapter is called once for each
     * product adapter a holder creates.
     */
    interface ExploreListener {
        fun getScrollPosition(sectionId: String): Int
        fun saveScrollPosition(sectionId: String, position: Int)
        fun addToCart(product: Product)
        fun isInCart(product: Product): Boolean
        /**
         * Its lifecycleScope runs every submitData call made by the grid and horizontal holders,
         * so those submissions are tied to this owner's lifecycle.
         */
        val lifecycleOwner: LifecycleOwner
        fun trackEvent(exploreId: String, sectionId: String, adapter: ProductListAdapter)
        fun registerAdapter(adapter: ProductListAdapter)
        fun openProduct(product: Product, sectionId: String, title: String, position: Int)
    }

    /**
     * Featured, carousel and compact items extend SectionItem and so also carry an exploreId,
     * which bind passes to trackEvent; grid and content items carry only a section.
     */
    sealed class ExploreItem {
        class HeaderItem(val title: String, val description: String? = null) : ExploreItem()
        class FeaturedItem(override val exploreId: String, override val section: SlapiExploreSection) :
            SectionItem(exploreId, section)

        class CarouselItem(override val exploreId: String, override val section: SlapiExploreSection) :
            SectionItem(exploreId, section)

        class CompactItem(override val exploreId: String, override val section: SlapiExploreSection) :
            SectionItem(exploreId, section)

        class GridItem(val section: SlapiExploreSection) : ExploreItem()
        class ContentItem(val section: SlapiExploreSection) : ExploreItem()

        /**
         * A plain SectionItem matches none of the typed branches in getItemViewType.
         */
        open class SectionItem(open val exploreId: String, open val section: SlapiExploreSection) :
            ExploreItem()

        /**
         * Both properties must be assigned before the item is bound; reading either while unset
         * throws UninitializedPropertyAccessException.
         */
        class MenuItem : ExploreItem() {
            lateinit var label: String
            lateinit var onClick: (() -> Unit)
        }
    }

    override fun getItemCount() = items.size
    /**
     * These numbers must stay in step with the cases in onCreateViewHolder; for example, a
     * CarouselItem yields 2, and 2 creates a CarouselViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ExploreItem.HeaderItem -> 1
            is ExploreItem.CarouselItem -> 2
            is ExploreItem.FeaturedItem -> 3
            is ExploreItem.GridItem -> 4
            is ExploreItem.CompactItem -> 5
            is ExploreItem.ContentItem -> 6
            is ExploreItem.MenuItem -> 7
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Dispatches on the holder type and then checks the item type, so a holder whose item has a
     * different type binds nothing and keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is HeaderViewHolder -> {
                if (item is ExploreItem.HeaderItem) {
                    with(holder.binding) {
                        with(sectionTitle) {
                            text = item.title
                        }
                        with(sectionDescription) {
                            text = item.description
                            // Only null hides the description; an empty string still leaves the
                            // view visible with no text.
                            visibility = if (item.description == null) View.GONE else View.VISIBLE
                        }
                    }
                }
            }

            holder is FeaturedViewHolder -> {
                if (item is ExploreItem.FeaturedItem) {
                    holder.bind(item)
                }
            }

            holder is CarouselViewHolder -> {
                if (item is ExploreItem.CarouselItem) {
                    holder.bind(item)
                }
            }

            holder is GridViewHolder -> {
                if (item is ExploreItem.GridItem) {
                    // Kept so a product tap can report this section's id and title to the
                    // listener.
                    holder.section = item.section
                    listener.lifecycleOwner.lifecycleScope.launch {
                        // A section whose items are null submits nothing, so the grid keeps the
                        // products from its previous bind.
                        val pagingData = item.section.items?.let { PagingData.from(it) }
                        pagingData?.let {
                            holder.adapter.submitData(it)
                        }
                    }
                }
            }

            holder is CompactViewHolder -> {
                if (item is ExploreItem.CompactItem) {
                    holder.bind(item)
                }
            }

            holder is ContentViewHolder -> {
                if (item is ExploreItem.ContentItem) {
                    with(holder.binding) {
                        val context = holder.itemView.context
                        val section = item.section
                        // Both buttons open the section's link; a section without one only logs.
                        val openLink = View.OnClickListener {
                            val link = section.link
                            if (link == null) Logger2.e("Failed to open url") else openUrl(context, link)
                        }
                        // A null or empty background image counts as absent; the light button is
                        // used over an image and the dark button otherwise, and the unused one is
                        // hidden.
                        if (section.backgroundImage.isNullOrEmpty().not()) {
                            exploreItemContentButtonDark.visibility = View.GONE
                            exploreItemContentButtonLight.visibility = View.VISIBLE
                            // Label and click are set only for non-empty button text.
                            if (section.button.isNullOrEmpty().not()) {
                                exploreItemContentButtonLight.text = section.button
                                exploreItemContentButtonLight.setOnClickListener(openLink)
                            } else {
                                exploreItemContentButtonLight.text = null
                                exploreItemContentButtonLight.setOnClickListener(null)
                            }

                            val guideLine =
                                exploreItemContentBackgroundImage.layoutParams as ConstraintLayout.LayoutParams
                            // Ratio with a "W," prefix makes the image's width follow its height,
                            // at 1:1, so the image is square.
                            guideLine.dimensionRatio = "W,1:1"
                            exploreItemContentBackgroundImage.load(section.backgroundImage)
                            exploreItemContentBackgroundImage.visibility = View.VISIBLE
                        } else {
                            // Without an image the content block gets its own margins and both
                            // text views get new margins, padding and styles, none of which the
                            // image branch resets.
                            exploreItemContentButtonDark.visibility = View.VISIBLE
                            exploreItemContentButtonLight.visibility = View.GONE

                            if (section.button.isNullOrEmpty().not()) {
                                exploreItemContentButtonDark.text = section.button
                                exploreItemContentButtonDark.setOnClickListener(openLink)
                            } else {
                                exploreItemContentButtonDark.text = null
                                exploreItemContentButtonDark.setOnClickListener(null)
                            }

                            val params = contentLayout.layoutParams as ConstraintLayout.LayoutParams

                            // Dimension values are converted to pixels and truncated to Int; the
                            // block gets medium margins on the left and right and large ones on
                            // the top and bottom.
                            val margin = context.resources.getDimension(R.dimen.sl_margin_medium).toInt()
                            val largeMargin = context.resources.getDimension(R.dimen.sl_margin_large).toInt()

                            params.setMargins(
                                margin,
                                largeMargin,
                                context.resources.getDimension(R.dimen.sl_margin_medium).toInt(),
                                context.resources.getDimension(R.dimen.sl_margin_large).toInt()
                            )
                            contentLayout.layoutParams = params
                            // The title sits flush against the description, with zero bottom
                            // margin and padding, and takes the H2 style.
                            exploreItemContentTitle.let {
                                val params = it.layoutParams as ConstraintLayout.LayoutParams
                                params.setMargins(
                                    params.leftMargin,
                                    params.topMargin,
                                    params.rightMargin,
                                    0
                                )
                                it.setPadding(0,0,0,0)
                                it.setTextAppearance(R.style.SL_TextStyle_H2)
                            }
                            // The description keeps its other margins, loses its padding and gets
                            // a large bottom margin with the paragraph style.
                            exploreItemContentDescription.let {
                                val params = it.layoutParams as ConstraintLayout.LayoutParams
                                params.setMargins(
                                    params.leftMargin,
                                    params.topMargin,
                                    params.rightMargin,
                                    it.context.resources.getDimension(R.dimen.sl_margin_large).toInt()
                                )
                                it.setPadding(0,0,0,0)
                                it.setTextAppearance(R.style.SL_TextStyle_p)
                            }
                        }

                        val title = section.title
                        val bodyText = section.bodyText

                        // The tag starts hidden on each bind and is shown only when the section
                        // has tags; only the first tag is used, both as the text and as the key
                        // into the session's tag labels. For example, tags ["new", "sale"] show
                        // "new", coloured from tagLabels["new"] if present and black on white if
                        // not.
                        exploreItemContentCampaignTag.let {
                            it.visibility = View.GONE
                            val tags = section.tags
                            if (!tags.isNullOrEmpty()) {
                                val label =
                                    Session.state.labels.tagLabels[tags.first()]
                                it.text = tags.first()
                                it.visibility = View.VISIBLE
                                if (label != null) {
                                    // The label's colours are passed to getColor, so they are
                                    // colour resource ids rather than colour values.
                                    it.setTextColor(context.getColor(label.textColor))
                                    it.setBackgroundColor(context.getColor(label.backgroundColor))
                                } else {
                                    it.setTextColor(context.getColor(android.R.color.black))
                                    it.setBackgroundColor(context.getColor(android.R.color.white))
                                }
                            }
                        }

                        // The text is assigned even when empty, but the view is only visible for a
                        // non-empty title.
                        exploreItemContentTitle.let {
                            it.text = title
                            it.visibility =
                                if (title.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                        }
                        if (bodyText.isNullOrEmpty().not()) {
                            exploreItemContentDescription.let {
                                it.text = bodyText
                                it.visibility = View.VISIBLE
                            }
                        } else {
                            // Cleared as well as hidden, so a recycled view cannot show a previous
                            // section's body text.
                            exploreItemContentDescription.text = null
                            exploreItemContentDescription.visibility = View.GONE
                        }
                    }
                }
            }

            holder is MenuViewHolder -> {
                if (item is ExploreItem.MenuItem) {
                    with(holder.binding) {
                        textView.text = item.label
                        // Each bind replaces the previous click listener, so a recycled row runs
                        // only its current item's callback.
                        rootView.setOnClickListener {
                            item.onClick.invoke()
                        }
                    }
                }
            }
        }
    }

    /**
     * Types 2, 3 and 5 inflate the same horizontal scroll layout and differ only in how their
     * holder configures it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            1 -> {
                HeaderViewHolder(
                    SlExploreItemHeaderBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }

            2 -> {
                CarouselViewHolder(
                    SlExploreItemHorizontalScrollBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }

            3 -> {
                FeaturedViewHolder(
                    SlExploreItemHorizontalScrollBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }

            4 -> {
                GridViewHolder(
                    SlExploreItemGridBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }

            5 -> {
                CompactViewHolder(
                    SlExploreItemHorizontalScrollBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }

            6 -> {
                ContentViewHolder(
                    SlExploreItemContentBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }

            7 -> {
                MenuViewHolder(
                    SlExploreItemMenuBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }

            else -> {
                super.createViewHolder(parent, viewType)
            }
        }
    }

    /**
     * The binding's root is itself the RecyclerView, laid out as a two-column grid, and this
     * holder answers the product adapter's callbacks.
     */
    inner class GridViewHolder(binding: SlExploreItemGridBinding) :
        RecyclerView.ViewHolder(binding.root as RecyclerView), ProductListAdapter.ProductActionListener {
        var section: SlapiExploreSection? = null
        /**
         * One product adapter per holder, created and registered with the listener when the holder
         * is built, not on each bind; cards are 270dp tall after conversion to pixels.
         */
        val adapter = ProductListAdapter(
            binding.root.context,
            this,
            itemHeight = dpToPx(270)
        ).also {
            listener.registerAdapter(it)
        }

        init {
            with(binding.itemText) {
                layoutManager = GridLayoutManager(binding.root.context, 2)
                // Only runs when the holder is created; rebinding does not reset the grid's scroll
                // position.
                scrollToPosition(0)
                // The product adapter is wrapped with a footer whose callback retries the same
                // product adapter.
                this.adapter = this@GridViewHolder.adapter.withLoadStateFooter(
                    ExploreLoadStateAdapter(binding.root.context) { this@GridViewHolder.adapter.retry() }
                )
                // 4dp spacing between neighbouring items, with no spacing added at the outer
                // edges.
                addItemDecoration(SpacingItemDecoration(dpToPx(4)))
            }
        }

        /**
         * A tap on the product forwards to addToCart, while the action click below opens the
         * product.
         */
        override fun onProductClick(product: Product) {
            listener.addToCart(product)
        }

        override fun isProductAdded(product: Product): Boolean {
            return listener.isInCart(product)
        }

        override fun onProductActionClick(
            product: Product,
            view: View,
            image: ProductImage?,
            position: Int
        ) {
            // Before any section is bound, the product opens with an empty id and title.
            listener.openProduct(product, section?.id ?: "", section?.title ?: "", position)
        }
    }

    /**
     * The header layout's container must be a LinearLayout or this cast throws ClassCastException.
     */
    inner class HeaderViewHolder(val binding: SlExploreItemHeaderBinding) :
        RecyclerView.ViewHolder(binding.container as LinearLayout)

    /**
     * Dots mode: no spacing decoration, no padding and a fixed 570dp list height.
     */
    inner class FeaturedViewHolder(binding: SlExploreItemHorizontalScrollBinding) :
        HorizontalItemsViewHolder(binding, dotsIndicator = true)

    /**
     * Default flags: large cards, 16dp item spacing and the indicator left as the layout defines
     * it.
     */
    inner class CarouselViewHolder(binding: SlExploreItemHorizontalScrollBinding) :
        HorizontalItemsViewHolder(
            binding,
            SpacingItemDecoration(dpToPx(16))
        )

    /**
     * Compact mode: small cards, 8dp spacing, a height that wraps its content and a hidden
     * indicator.
     */
    inner class CompactViewHolder(binding: SlExploreItemHorizontalScrollBinding) :
        HorizontalItemsViewHolder(
            binding,
            SpacingItemDecoration(dpToPx(8)),
            autoResize = true
        )

    /**
     * Shared base for the three horizontal section types; when dotsIndicator and autoResize are
     * both true, only the dots settings are applied.
     */
    open inner class HorizontalItemsViewHolder(
        val binding: SlExploreItemHorizontalScrollBinding,
        decoration: RecyclerView.ItemDecoration? = null,
        dotsIndicator: Boolean = false,
        setHeight: Boolean = true,
        autoResize: Boolean = false
    ) :
        RecyclerView.ViewHolder(binding.root as LinearLayout), ProductListAdapter.ProductActionListener {

        /**
         * Large cards are shown unless the holder resizes to its content.
         */
        val adapter = ProductListAdapter(binding.root.context, this, showLargeCards = !autoResize).also {
            listener.registerAdapter(it)
        }

        var section: SlapiExploreSection? = null

        /**
         * Both listeners are kept so bind can remove the ones from the previous bind; without
         * that, a recycled holder would stack listeners that still report the old section's ids.
         */
        private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
        private var scrollListener: RecyclerView.OnScrollListener? = null

        init {
            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                // Makes flings settle on a single item, paging one card at a time; it is attached
                // once, when the holder is built.
                PagerSnapHelper().attachToRecyclerView(this)
                // The footer's retry callback retries this holder's own product adapter.
                this.adapter = this@HorizontalItemsViewHolder.adapter.withLoadStateFooter(
                    ExploreLoadStateAdapter(binding.root.context) {
                        this@HorizontalItemsViewHolder.adapter.retry()
                    }
                )
                if (decoration != null) {
                    addItemDecoration(decoration)
                }
                if (dotsIndicator) {
                    setPadding(0, 0, 0, 0)
                    with(layoutParams) {
                        height = dpToPx(570)
                        setLayoutParams(this)
                    }
                } else if (autoResize) {
                    binding.itemsIndicator.visibility = View.GONE
                    with(layoutParams) {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        setLayoutParams(this)
                    }
                }
            }
        }

        override fun onProductClick(product: Product) {
            listener.addToCart(product)
        }

        override fun isProductAdded(product: Product): Boolean {
            return listener.isInCart(product)
        }

        override fun onProductActionClick(
            product: Product,
            view: View,
            image: ProductImage?,
            position: Int
        ) {
            listener.openProduct(product, section?.id ?: "", section?.title ?: "", position)
        }


        fun bind(item: ExploreItem.SectionItem) {
            this@HorizontalItemsViewHolder.section = item.section
            // The saved position for this section id is applied before the new data is submitted.
            binding.recyclerView.scrollToPosition(listener.getScrollPosition(item.section.id))
            loadStateListener?.let { adapter.removeLoadStateListener(it) }
            // The dots indicator is attached to the list each time a refresh finishes without
            // loading.
            loadStateListener = { loadStates: CombinedLoadStates ->
                if (loadStates.refresh is LoadState.NotLoading) {
                    binding.itemsIndicator.attachToRecyclerView(binding.recyclerView)
                }
                // The item count is read, but the empty state is always hidden
                adapter.itemCount
                binding.emptyStateLayout.root.visibility = View.GONE
            }.also { adapter.addLoadStateListener(it) }
            scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
            // The listener captures the item from this bind, so its ids refer to the section
            // currently shown.
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Reaching the right end means the list cannot scroll further right; requiring
                    // a first child means an empty list never counts. The event fires again on
                    // every scroll callback while the list stays at the end.
                    if (recyclerView.canScrollHorizontally(1).not() && binding.recyclerView.getChildAt(
                            0
                        ) != null
                    ) {
                        listener.trackEvent(item.exploreId, item.section.id, this@HorizontalItemsViewHolder.adapter)
                    }

                    // Saved on every scroll callback; findFirstVisibleItemPosition gives
                    // RecyclerView.NO_POSITION (-1) when no item is visible.
                    val currentPosition = (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    listener.saveScrollPosition(item.section.id, currentPosition)
                }
            }.also { binding.recyclerView.addOnScrollListener(it) }
            // A section with null items submits nothing, leaving the previous bind's products in
            // place.
            listener.lifecycleOwner.lifecycleScope.launch {
                val pagingData = item.section.items?.let { PagingData.from(it) }
                pagingData?.let {
                    adapter.submitData(it)
                }
            }
        }
    }

    /**
     * A nested rather than inner class, so it has no access to the adapter; onBindViewHolder sets
     * its label and click.
     */
    class MenuViewHolder(binding: SlExploreItemMenuBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        val binding: SlExploreItemMenuBinding = binding


        companion object {
            const val DEFAULT_VALUE = 0
        }
    }

    /**
     * A nested holder whose binding onBindViewHolder fills in; the layout's container must be a
     * ConstraintLayout for this cast to succeed.
     */
    class ContentViewHolder(binding: SlExploreItemContentBinding) :
        RecyclerView.ViewHolder(binding.container as ConstraintLayout) {
        val binding: SlExploreItemContentBinding = binding

        companion object {
            const val DEFAULT_VALUE = 0
        }
    }
}
