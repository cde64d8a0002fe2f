/*
 * Builds the product details screen from a product that each subclass supplies, filling the image
 * pager, discount and tag labels, title, prices, category, size, color, HTML description,
 * composition, care instructions, article number, and the buy, close, share and wishlist buttons.
 * The view model loads sizes and wishlist state. Collectors push those values into the size list
 * and the wishlist button. When the instance is a ScannedProductDetailsFragment, it also shows the
 * size line and sets up a floating action button. FloatingLayoutListener sets that button's first
 * state through updateFloatingVisibility, and ScrollChangeListener is given the same elevation
 * values. A window-insets listener pads the root below the system bars.
 */
package app.productdetails

import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.analytics.Screen
import app.analytics.ShopAction
import app.analytics2.Analytics
import app.explore.Session
import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars
import app.util2.dpToPixels
import app.util2.openUrl
import app.util2.resolveColorAttr
import app.helpers.BasketMapper
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import com.dralavia.sdk.databinding.SlFragmentProductDetailsBinding
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.product.ScannedProductDetailsFragment
import discount.DiscountHelper
import flows.collectIn
import repository2.ProductImage
import views.ViewUtils
import views.setUpCloseButton
import views.showWord
import java.util.Locale

abstract class BaseProductDetailsFragment : Fragment() {

    /**
     * Scoped to this fragment through viewModels(). It supplies the sizes and wishlistState flows
     * that onViewCreated collects.
     */
    val viewModel: ProductDetailsViewModel by viewModels()

    /**
     * Bound with SlFragmentProductDetailsBinding::bind to the view inflated in onCreateView, so it
     * should only be read while that view exists.
     */
    val binding: SlFragmentProductDetailsBinding by viewBinding(SlFragmentProductDetailsBinding::bind)

    /**
     * Assigned in onViewCreated before the sizes collector is registered, because that collector
     * calls submitList on it.
     */
    lateinit var productSizeAdapter: ProductSizeAdapter

    /**
     * Subclasses provide the product. onViewCreated reads it once into a local.
     */
    abstract val product: Product

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, because the fragment framework attaches the returned
        // root itself.
        return SlFragmentProductDetailsBinding.inflate(inflater, container, false).root
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen(Screen.ProductDetails)
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so the light navigation and status bars are reapplied each time the
        // fragment becomes visible again.
        requireActivity().window.setLightNavigationBarsCompat(true)
        requireActivity().window.setLightStatusBars(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the abstract getter once, so every later step and lambda uses the same product
        // instance.
        val product = product

        // An empty image collection becomes a single placeholder image, so the pager always has at
        // least one page.
        val productImages = product.imageCollection().ifEmpty {
            listOf(ProductImage("place_holder_image", null, null))
        }
        binding.productImages.productImageRecyclerView.adapter =
            ProductImageAdapter(requireContext(), productImages)
        // Snaps the image list to one image per swipe. The pager indicator tracks the same
        // RecyclerView.
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(binding.productImages.productImageRecyclerView)
        binding.productImages.productImagePagerIndicator.attachToRecyclerView(binding.productImages.productImageRecyclerView)
        // Starts the size load. The results arrive through viewModel.sizes, which is collected
        // further down.
        viewModel.getProductSizes(product)
        val imageTag1 = binding.productImages.productImageTagFirst
        // Both tag labels and the discount label start hidden. Later steps only ever make them
        // visible.
        imageTag1.setVisibility(View.GONE)
        val imageTag2 = binding.productImages.productImageTagSecond
        imageTag2.setVisibility(View.GONE)
        val discountLabel = binding.productImages.productImageDiscountLabel
        discountLabel.setVisibility(View.GONE)

        // Returns whether the discount label was shown. True makes the campaign tag container
        // visible even when the product has no tags.
        val discountLabelDisplayed = DiscountHelper.showDiscountLabel(
            discountLabel = discountLabel,
            product = product
        )

        val productDetailsCampaignTags = binding.productImages.productItemCampaignTags
        if (discountLabelDisplayed) {
            productDetailsCampaignTags.setVisibility(View.VISIBLE)
        }

        // Apply product tags to the two image tag labels
        if (product.tags.isNotEmpty()) {
            productDetailsCampaignTags.setVisibility(View.VISIBLE)
            BasketMapper.bindTags(
                requireContext(),
                product.tags,
                imageTag1,
                imageTag2
            )
        }

        // Online-only products get a disabled inline action button. The floating copy is disabled
        // separately in the scanned-product branch.
        if (product.isOnlineOnly) {
            binding.productActionButton.setEnabled(false)
        }

        productSizeAdapter = ProductSizeAdapter(requireContext())
        binding.productSizeRecyclerView.adapter = productSizeAdapter
        binding.productTitle.setText(product.name)
        binding.productPrice.bindPrices(
            price = product.originalPrice,
            discountPrice = product.discountPrice
        )
        // Picks the first category named "women" or "men", ignoring case. Locale.ROOT keeps the
        // lowercasing independent of the device language.
        val categoryTag = product.categories.firstOrNull { category ->
            val name = category.name.lowercase(Locale.ROOT)
            name == "women" || name == "men"
        }
        // Visible only when the feature flag is on and a matching category exists. The text is
        // still set below when the flag is off.
        binding.productCategory.setVisibility(
            if (Session.state.featureFlags.showCategoryInProductDetails && categoryTag != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        if (categoryTag != null) {
            binding.productCategory.setText(categoryTag.name)
        }
        // A sizeName of "NOSIZE" counts as having no size. Only scanned-product screens show the
        // size line.
        val hasSize = product.sizeName != null && product.sizeName != "NOSIZE"
        binding.productSize.setVisibility(
            if (this is ScannedProductDetailsFragment && hasSize) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        product.sizeName.let { size ->
            if (size != null) {
                val title =
                    getResources().getString(R.string.sl_product_size_title, size)
                val color = requireContext().resolveColorAttr(R.attr.slColorTextTertiary)
                val builder = SpannableString(title)
                // The span tints everything before the space that precedes the size. For example,
                // if the formatted title reads "Size M", indexOf(" M") is 4, so "Size" is tinted
                // and " M" keeps the default color.
                val sizeStart = title.indexOf(" $size")
                builder.setSpan(
                    ForegroundColorSpan(color),
                    0,
                    sizeStart,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.productSize.setText(builder)
            }
        }
        binding.productColor.setVisibility(
            if (product.colorName != null) View.VISIBLE else View.GONE
        )
        product.colorName.let { color ->
            if (color != null) {
                val title =
                    resources.getString(R.string.sl_product_color_title, color)
                val textColor = requireContext().resolveColorAttr(R.attr.slColorTextTertiary)
                val builder = SpannableString(title)
                // Unlike the size line, this searches for the color without a leading space. The
                // tinted range therefore ends just before the color name and includes the
                // separating space.
                val startIndex = title.indexOf(color)
                builder.setSpan(
                    ForegroundColorSpan(textColor),
                    0,
                    startIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.productColor.setText(builder)
            }
        }
        // Cleans the HTML before conversion. For example, "a<br/> <br >b" collapses to "a<br>b",
        // and "</p><br>" becomes "<p>", so paragraph breaks are not doubled by extra line breaks.
        val description: String = product.description
            .replace("(<br ?/?> *)+".toRegex(), "<br>") // Merge back-to-back <br> tags
            .replace("</?p><br>".toRegex(), "<p>") // Replace <p> or </p> followed by <br> with a single <p>
        // Legacy mode separates block elements with blank lines. trim() drops the whitespace this
        // leaves at the start and end.
        val rawHtml = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
        binding.productDescription.setLinksClickable(true)
        // LinkMovementMethod makes the link spans produced by the HTML tappable inside the
        // TextView.
        binding.productDescription.setMovementMethod(LinkMovementMethod.getInstance())
        binding.productDescription.setText(rawHtml.trim())

        if (this is ScannedProductDetailsFragment) {
            if (product.isOnlineOnly) {
                binding.productActionButtonFloating.isEnabled = false
            }

            // Both distances are converted from dp to pixels. maxElevation is the top elevation,
            // and initialY is the offset over which elevation ramps from 0 up to that maximum.
            val maxElevation = requireContext().dpToPixels(8f)
            val initialY = requireContext().dpToPixels(20f)
            // Computes the first floating-button state once the layout has measured the buttons.
            // The listener removes itself after that single pass.
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                FloatingLayoutListener(this, maxElevation, initialY)
            )

            // Scroll changes get their own listener, built with the same maxElevation and initialY
            // values.
            binding.scrollView.setOnScrollChangeListener(
                ScrollChangeListener(
                    this@BaseProductDetailsFragment,
                    maxElevation,
                    initialY
                )
            )
        }

        // An empty emission changes nothing, so the size title and list stay in whatever state
        // they are already in. Only a non-empty list makes them visible and replaces the adapter
        // contents.
        collectIn(viewModel.sizes) { sizes ->
            if (sizes.isNotEmpty()) {
                binding.productSizeTitle.visibility = View.VISIBLE
                binding.productSizeRecyclerView.visibility = View.VISIBLE
                productSizeAdapter.submitList(sizes)
            }
        }

        // The trailing space added to the label keeps it apart from the value. buildLabeledText
        // styles only the label part.
        if (product.composition.description.isNotEmpty()) {
            binding.productComposition.setVisibility(View.VISIBLE)
            val resourceString =
                getResources().getString(R.string.sl_product_composition)
            binding.productComposition.setText(
                buildLabeledText("$resourceString ", product.composition.description)
            )
        }
        if (product.careInstructions.isNotEmpty()) {
            binding.productCareInstructionsTitle.setVisibility(View.VISIBLE)
            binding.productCareInstructions.setVisibility(View.VISIBLE)
            val builder = SpannableStringBuilder()
            // A newline goes before every item except the first, so there is no trailing blank
            // line. Each item carries its own BulletSpan with a 5dp gap.
            product.careInstructions.forEachIndexed { index, careInstruction ->
                if (index != 0) {
                    builder.append("\n")
                }
                builder.append(
                    careInstruction,
                    BulletSpan(requireContext().dpToPixels(5f).toInt()),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.productCareInstructions.setText(builder)
        }
        // The article number row appears only for a non-null, non-empty value.
        if (product.articleNo != null && product.articleNo!!.isNotEmpty()) {
            binding.productNumber.setVisibility(View.VISIBLE)
            val articleNo = product.articleNo!!
            binding.productNumber.setText(
                buildLabeledText("${getResources().getString(R.string.sl_product_number)} ", articleNo)
            )
        }

        binding.productWebLinkButton.apply {
            val onlineUrl = product.onlineUrl

            // Without a URL the button is disabled and shows the fallback text. Resale items hide
            // it regardless of the URL.
            setEnabled(!onlineUrl.isNullOrEmpty())
            isGone = product.isResaleItem
            text = if (onlineUrl.isNullOrEmpty()) {
                getString(R.string.sl_product_buy_at_fallback)
            } else {
                val domainName = onlineUrl.toUri()
                    .host
                    ?.replace("www.", "")

                getString(R.string.sl_product_buy_at, domainName)
            }

            setOnClickListener(BuyClickListener(this@BaseProductDetailsFragment, product))
        }

        binding.productCloseButton.root.apply {
            setUpCloseButton()
            // Closing pops this destination through the navigation controller.
            setOnClickListener { findNavController().navigateUp() }
        }

        binding.productShareButton.apply {
            // Enablement depends on the URL, but visibility depends on the article number. A click
            // does nothing when the URL is null, and logs the share event only after opening the
            // URL.
            isEnabled = product.onlineUrl != null
            isVisible = product.articleNo != null
            showWord()

            setOnClickListener {
                product.onlineUrl?.let { onlineUrl ->
                    openUrl(requireContext(), onlineUrl)
                    Analytics.logEvent(ShopAction.ShareItem(product), null)
                }
            }
        }

        binding.productToggleWishlistButton.apply {
            // Shown only when the flag is on, the user is not in personal-shopper mode and the item is not
            // resale. Tapping also needs an article number.
            val wishlistEnabled = Session.state.featureFlags.wishlistEnabled &&
                !Session.isPersonalShopper &&
                !product.isResaleItem
            isVisible = wishlistEnabled
            // Independent of visibility: a shown wishlist button stays disabled when the product
            // has no article number.
            isEnabled = product.articleNo.isNullOrEmpty().not()

            if (wishlistEnabled) {
                setOnClickListener(WishlistClickListener(this@BaseProductDetailsFragment, product))

                // The emitted value is ignored. Each emission re-queries isWishlisted(product) and
                // updates both the icon state and isSelected. The collector is registered only
                // when the button is enabled by the flags.
                collectIn(viewModel.wishlistState) { _ ->
                    val isWishlisted = viewModel.isWishlisted(product)
                    ViewUtils.applyWishlistState(this, isWishlisted)
                    isSelected = isWishlisted
                }
            }
        }

        // Pads the root by the top system-bar inset so content starts below the status bar. The
        // insets are returned unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(top = systemBars.top)
            insets
        }
    }

    /**
     * Applies the small label style only to the label's characters. For example, label "No. " and
     * value "123" give a span over 0 to 4, leaving "123" unstyled.
     */
    fun buildLabeledText(label: String, value: String): SpannableStringBuilder {
        return SpannableStringBuilder(label + value).apply {
            setSpan(
                TextAppearanceSpan(requireContext(), R.style.SL_TextStyle_LabelSmall),
                0,
                label.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    // Shows the floating button layout while the inline action button sits below it,
    // raising its elevation with the distance up to maxElevation.
    fun updateFloatingVisibility(maxElevation: Float, initialY: Float) {
        // Compares the vertical centers of the two buttons. A positive offset means the inline
        // button is still below the floating one.
        val actionButtonVisualCenter =
            ViewUtils.getTopY(binding.productActionButton) + binding.productActionButton.height / 2f
        val floatingButtonVisualCenter = ViewUtils.getTopY(binding.productActionButtonFloating) + binding.productActionButtonFloating.height / 2f
        val offset = actionButtonVisualCenter - floatingButtonVisualCenter
        if (offset > 0) {
            binding.floatingLayout.isVisible = true
            // Elevation ramps linearly until the offset reaches initialY. For example, with
            // initialY 40px and maxElevation 16px, an offset of 10px gives 0.25 × 16 = 4px.
            // Offsets of 40px or more give the full 16px.
            val normalizedElevation = if (offset < initialY) offset / initialY else 1f
            binding.floatingLayout.setElevation(normalizedElevation * maxElevation)
        } else {
            binding.floatingLayout.isVisible = false
        }
    }
}
