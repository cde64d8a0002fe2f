/*
 * Renders the basket as a RecyclerView list of four row kinds: bundle headers, a paused-items
 * header, basket products and a student discount hint. Each ListItem's ItemType ordinal is its
 * view type, so getItemViewType and onCreateViewHolder must agree on the enum order.
 * onBindViewHolder binds a row only when the holder kind and the item kind match. The caller
 * assigns items, and BasketDiffCallback payloads let product rows skip reloading their name and
 * image. Clicks on rows and on the student activation link go out through BasketListener.
 */
package app.basket

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import discount.DiscountHelper
import coil.load
import util.fadeClickTransform
import com.hm.weekday.R
import com.dralavia.sdk.internal.repository.BasketItem
import com.dralavia.sdk.internal.repository.UserDetails
import com.dralavia.sdk.internal.repository.XForYInformation
import app.explore.Session
import app.helpers.formatPercent
import app.ui.binding.DualRootBinding
import app.ui.binding.ItemWishlistBinding
import app.ui.binding.StateBinding
import app.protobuf.ProductTitleFormatter
import app.util2.resolveColorAttr
import views.showWord
import androidx.viewbinding.ViewBindings

class BasketAdapter(
    private val context: Context,
    /**
     * The [listener] is notified about clicks on some elements.
     */
    val listener: BasketListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onItemClick receives the holder's adapter position as it is when the click happens;
     * onStudentActivateClicked is called from StudentActivateSpan.
     */
    interface BasketListener {
        fun onItemClick(item: BasketItem, position: Int)

        fun onRemoveClicked(item: BasketItem, loadingIndicator: View)

        fun onStudentActivateClicked()
    }

    //<editor-fold desc="ViewHolder">

    enum class ItemType {
        /**
         * The ordinals of these constants are the adapter's view types, so adding or reordering
         * entries changes the view type value of every row kind.
         */
        HEADER,
        HEADER_PAUSED,
        ITEM,
        STUDENT
    }

    /**
     * Each subclass fixes its ItemType, which BasketDiffCallback compares before anything else.
     */
    sealed class ListItem(
        val type: ItemType
    ) {

        data class HeaderListItem(
            val xForYInformation: XForYInformation?
        ) : ListItem(type = ItemType.HEADER)

        data class HeaderListPausedItem(
            val pausedCount: Int
        ) : ListItem(type = ItemType.HEADER_PAUSED)

        /**
         * An orderInBundle of -1 hides the discount label in onBindViewHolder and any other value
         * shows it; xForYInformation is handed to DiscountHelper.bindDiscountLabel.
         */
        data class BasketListItem(
            val basketItem: BasketItem,
            val basketDiscount: Double?,
            val studentDiscount: Double?,
            val orderInBundle: Int = -1,
            val xForYInformation: String? = null
        ) : ListItem(type = ItemType.ITEM)

        /**
         * Displays information about activated student discount, with optional action to proceed
         * with student discount activation if necessary.
         *
         * @param studentDiscount Discount percentage.
         */
        data class StudentListItem(val userDetails: UserDetails?, val studentDiscount: Double?) : ListItem(ItemType.STUDENT)
    }

    inner class ItemViewHolder(
        val binding: ItemWishlistBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class HeaderViewHolder(
        val binding: StateBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * This holder uses the same StateBinding layout as HeaderViewHolder but has its own view type,
     * so paused styling is never recycled into a bundle header.
     */
    inner class PausedHeaderViewHolder(
        val binding: StateBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Wraps an [DualRootBinding] binding used to inflate the layout for the discount status
     * hint.
     *
     * @param binding The binding constructed from the layout wrapped by [StudentViewHolder].
     */
    inner class StudentViewHolder(
        val binding: DualRootBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * LinkMovementMethod is what lets the StudentActivateSpan in this TextView receive taps;
         * without it the link is drawn but does nothing.
         */
        init {
            with(binding.second as TextView) {
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    //</editor-fold>

    var items: List<ListItem> = mutableListOf()

    /**
     * These theme colors are resolved once, on first use during a product bind, from the adapter's
     * context.
     */
    private val discountPriceColor by lazy {
        context.resolveColorAttr(R.attr.slDiscountedPriceTextColor)
    }
    private val secondaryColor by lazy {
        context.resolveColorAttr(R.attr.colorSecondary)
    }
    private val tertiaryTextColor by lazy {
        context.resolveColorAttr(R.attr.slColorTextTertiary)
    }

    //<editor-fold desc="RecyclerView.Adapter implementation">

    override fun getItemCount(): Int = items.size

    /**
     * Maps a position to its ItemType ordinal; a position outside items throws instead of
     * returning an unknown type.
     */
    override fun getItemViewType(position: Int): Int =
        items.getOrNull(position)
            ?.type
            ?.ordinal
            ?: throw RuntimeException("No item at position $position")

    /**
     * Full and partial binds share this method: an empty payloads list binds everything, while a
     * non-empty one, from BasketDiffCallback, keeps the current name and image.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = items.getOrNull(position)
        when {
            // Holder and item are both checked, so a mismatch between them falls through to the
            // else branch and leaves the row unbound.
            holder is ItemViewHolder && item is ListItem.BasketListItem -> {
                val basketItem = item.basketItem

                holder.binding.priceView.bindPrices(
                    price = basketItem.product.originalPrice,
                    discountPrice = basketItem.basketPrice
                )

                // Update product details.
                with(holder.binding.productDetails) {
                    val formatted = ProductTitleFormatter
                        .format(basketItem.product, holder.itemView.context)
                    text = formatted
                    // An empty formatted title collapses the details view rather than leaving
                    // blank space.
                    visibility = if (formatted.isNotEmpty()) View.VISIBLE else View.GONE
                }

                // Update price information.
                holder.binding.priceView.discountPriceView.setTextColor(
                    if (basketItem.paused) secondaryColor else discountPriceColor
                )

                DiscountHelper.bindDiscountLabel(
                    holder.binding.itemDiscountLabel,
                    item = basketItem.product,
                    showLabel = item.orderInBundle != -1,
                    xForYInformation = item.xForYInformation
                )

                // adapterPosition is read when the click happens, so the listener gets the row's
                // current position even after earlier rows were removed or moved. It can be
                // RecyclerView.NO_POSITION while the row is being removed.
                holder.binding.root.setOnClickListener {
                    listener.onItemClick(basketItem, holder.adapterPosition)
                }

                // The listener is rebuilt on every bind, so it always refers to the basketItem of
                // the current bind.
                holder.binding.moreButton.apply {
                    fadeClickTransform()
                    showWord()

                    setOnClickListener(
                        RemoveClickListener(
                            adapter = this@BasketAdapter,
                            basketItem = basketItem,
                            itemViewHolder = holder
                        )
                    )
                }

                // Only a full bind touches the name and image, so a payload update does not
                // restart the image load.
                if (payloads.isEmpty()) {
                    holder.binding.productName.text = basketItem.product.name

                    holder.binding.productImage.load(
                        basketItem.product.thumbnailImage()?.url
                    )
                }
            }
            // The bundle header shows the auxiliary view and the bundle title; a null
            // xForYInformation leaves the text empty.
            holder is HeaderViewHolder && item is ListItem.HeaderListItem -> {
                with(holder.binding) {
                    (auxiliary as View).visibility = View.VISIBLE
                    errorText.text = item.xForYInformation?.title
                }
            }
            holder is PausedHeaderViewHolder && item is ListItem.HeaderListPausedItem -> {
                // The background, text color and auxiliary visibility are set on every bind,
                // replacing the StateBinding defaults with surface and tertiary colors for the
                // paused header.
                with(holder.binding) {
                    (headerOrProgress as View).setBackgroundColor(
                        holder.itemView.context.resolveColorAttr(R.attr.slColorSurfaceSecondary
                        )
                    )

                    errorText.setTextColor(
                        holder.itemView.context.resolveColorAttr(R.attr.slColorTextTertiary)
                    )

                    (auxiliary as View).visibility = View.GONE
                    errorText.text = holder.itemView.resources.getString(
                        R.string.sl_basket_item_paused
                    )
                }

            }
            holder is StudentViewHolder && item is ListItem.StudentListItem -> {
                // Verified users without an active student discount get a clickable label to
                // activate it.

                // Lookup user details attached to this item.
                val userDetails = item.userDetails

                // The student row is visible only when all four conditions hold: details are
                // present, the user is verified, the student discount feature flag is on, and the
                // session is not a personal shopper's.
                if (userDetails != null
                    && userDetails.isVerified
                    && Session.state.featureFlags.studentDiscountEnabled
                    && !Session.isPersonalShopper
                ) {
                    val studentDiscount = item.studentDiscount
                    // A positive discount for a student user shows the active-discount label; a
                    // null or zero discount, or a non-student user, gets the activation link
                    // instead.
                    if (studentDiscount != null && studentDiscount > 0.0 && userDetails.isStudent) {
                        // The user is a student with a discount: the discount percentage is
                        // highlighted in the label.
                        with(holder.binding.second as TextView) {
                            // Update student discount information.
                            val percent = formatPercent(studentDiscount)
                            val text = holder.itemView.resources.getString(
                                R.string.sl_basket_student_discount_active,
                                percent
                            )

                            // The highlight runs from the first digit to one character past the
                            // last digit. If the resource text read "Student discount 15% active",
                            // the span would cover indexes 17 to 20, that is "15%".
                            val span = SpannableString(text).apply {
                                setSpan(
                                    ForegroundColorSpan(
                                        holder.itemView.context.resolveColorAttr(R.attr.slColorBrandHighlight
                                        )
                                    ),
                                    text.indexOfFirst { it.isDigit() },
                                    text.indexOfLast { it.isDigit() } + 2,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            setText(span, TextView.BufferType.SPANNABLE)
                        }
                    } else {
                        // Otherwise a clickable span is appended that asks the listener to start
                        // the student discount activation.
                        with(holder.binding.second as TextView) {
                            // The plain prefix is set first and the link is appended after it, so
                            // each bind starts the text afresh instead of adding to the previous
                            // one.
                            text = context.getString(R.string.sl_basket_student_activate)

                            // This local text shadows TextView.text inside the with block; it
                            // holds only the link words.
                            val text = holder.itemView.context
                                .getString(R.string.sl_basket_student_activate_link)
                            // Both spans cover the whole link string: one colors it, and the other
                            // makes a tap call the listener.
                            val span = SpannableString(text).apply {
                                setSpan(
                                    // Update the link's color.
                                    ForegroundColorSpan(
                                        holder.itemView.context.resolveColorAttr(R.attr.slColorBrandHighlight
                                        )
                                    ),
                                    0,
                                    text.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    // Set the span's click behaviour.
                                    StudentActivateSpan(this@BasketAdapter),
                                    0,
                                    text.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            append(span)
                            append(".")
                        }
                    }
                    // Visibility is set in both branches because a recycled student holder may
                    // have been hidden by an earlier bind.
                    holder.itemView.visibility = View.VISIBLE
                } else {
                    holder.itemView.visibility = View.GONE
                }
            }
            else -> Unit // Nothing to do.
        }
    }


    /**
     * Delegates with an empty payload list, which means a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf<Any>())


    /**
     * viewType is the ordinal given by getItemViewType, turned back into an ItemType by index.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ItemType.values()[viewType]) {
            ItemType.ITEM -> ItemViewHolder(
                binding = ItemWishlistBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            ItemType.HEADER -> HeaderViewHolder(
                binding = StateBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
            ItemType.HEADER_PAUSED -> PausedHeaderViewHolder(
                binding = StateBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
            // The student row is inflated by hand and wrapped in a DualRootBinding whose second
            // view is the student TextView; StudentViewHolder and the bind code cast it back to
            // TextView.
            ItemType.STUDENT -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.sl_basket_item_student,
                    parent,
                    false
                )
                // A layout without basketItemStudent fails when the holder is created, with the
                // resource name in the message, rather than on first bind.
                val studentText = ViewBindings.findChildViewById<TextView>(view, R.id.basketItemStudent)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.basketItemStudent)
                    )
                StudentViewHolder(
                    binding = DualRootBinding(view as LinearLayout, studentText, 0)
                )
            }
        }

    //</editor-fold>
}
