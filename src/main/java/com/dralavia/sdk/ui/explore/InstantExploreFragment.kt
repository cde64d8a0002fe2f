/*
 * Builds the Instant explore screen: onViewCreated wires the store headers, scan and download
 * buttons, then fills the menu, scan and download sections from Session.state.exploreConfiguration
 * when it is present. The scroll view drives a fixed store header that copies the one inside the
 * scrolling content, and both are bound from the view model's store events. Scan taps and menu
 * calls to action go through Session.eventDispatcher. The last scroll delta is kept in saved state
 * so the fixed header's visibility can be restored after the view is recreated.
 */
package com.dralavia.sdk.ui.explore

import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import app.explore.EventDispatcher
import app.explore.ListItem
import app.explore.Session
import app.navigation.BaseActivity
import app.profile.RateAppAction
import app.ui.binding.MenuItemBinding
import databinding.SlFragmentInstantExploreBinding
import flows.collectIn
import app.protobuf.setLightNavigationBarsCompat
import app.explore.ui.ExploreViewModel
import navigation.navigate
import routes.StoreDetailsRoute
import util.fadeClickTransform
import kotlin.math.max

/**
 * Explore fragment used for Instant layout
 */
internal class InstantExploreFragment : Fragment(R.layout.sl_fragment_instant_explore) {

    /**
     * Scoped to this fragment, so the pendingRefresh flag and paged items survive view recreation
     * and configuration changes.
     */
    private val viewModel by viewModels<ExploreViewModel>()
    private val binding by viewBinding(SlFragmentInstantExploreBinding::bind)

    /**
     * Last scroll delta in pixels (scrollY minus oldScrollY), written by the scroll listener and
     * carried through saved state; it starts at 0.
     */
    private var scrollYDiff = 0

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the companion key so onViewCreated can restore the delta after recreation.
        outState.putInt(SCROLLY_DIFF_STORE_DETAILS, scrollYDiff)
    }

    override fun onStart() {
        super.onStart()
        val window = requireActivity().window
        // Runs on every start, so the navigation bar icon style is applied again after returning
        // from another screen.
        window.setLightNavigationBarsCompat(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        savedInstanceState?.let {
            // A missing key falls back to 0, which keeps the fixed header hidden.
            scrollYDiff = it.getInt(SCROLLY_DIFF_STORE_DETAILS, 0)
        }

        // Until the first scroll event arrives, the fixed header shows only if the restored delta
        // was positive: a saved 20 shows it, while 0 or -15 hides it.
        binding.fixedStoreDetails.isVisible = scrollYDiff > 0
        binding.exploreStoreDetails.setOnClickListener { goToStores() }
        binding.fixedStoreDetails.setOnClickListener { goToStores() }

        // Loading/updating the logo:
        val logoImg = Session.state.images.logotype
        // A null logotype leaves whatever image the layout already has.
        if (logoImg != null) {
            binding.appLogo.setImageResource(logoImg)
        }

        // Setting up the scan button:
        binding.startScanningLayout.instantExploreScanButton.fadeClickTransform()
        binding.startScanningLayout.instantExploreScanButton.setOnClickListener {
            Session.eventDispatcher.trigger(EventDispatcher.Trigger.ScanTrigger)
        }

        // Download button:
        binding.downloadLayout.downloadButton.setOnClickListener {
            goToDownloadApp()
        }

        // Setting the texts and images:
        val exploreUIPreset = Session.state.exploreConfiguration

        if (exploreUIPreset != null) {
            // Menu items:
            val menuItems = exploreUIPreset.menuItems

            if (menuItems != null) {
                // Drops any children already in the container, so only the configured items are
                // shown.
                binding.instantExploreMenuLayout.removeAllViews()
                for (menuItem in menuItems) {
                    when (menuItem) {
                        is ListItem.ClickableItem -> {
                            val menuBinding = MenuItemBinding.inflate(layoutInflater)
                            (menuBinding.itemText as TextView).text = menuItem.name
                            menuBinding.root.setOnClickListener {
                                // A call to action needs both a URL and a name: its URL goes to the
                                // session's link handler. Otherwise the item's own callback runs.
                                if (!menuItem.actionUrl.isNullOrEmpty() &&
                                    !menuItem.actionName.isNullOrEmpty()
                                ) {
                                    Session.eventDispatcher.dispatch(
                                        EventDispatcher.Event.TextEvent(menuItem.actionUrl),
                                    )
                                } else {
                                    menuItem.onItemClicked()
                                }
                            }
                            // Items are appended in list order.
                            binding.instantExploreMenuLayout.addView(menuBinding.root)
                        }

                        is ListItem.Divider -> {
                            // A divider reuses the menu item layout, with no text set and no click
                            // listener.
                            val menuBinding = MenuItemBinding.inflate(layoutInflater)
                            binding.instantExploreMenuLayout.addView(menuBinding.root)
                        }
                    }
                }
            }

            // Scan section:
            exploreUIPreset.scanSection.backgroundImage?.let {
                // The value is a drawable resource id, converted with toInt before use.
                binding.startScanningLayout.backgroundImage.setImageResource(it.toInt())
                // Scale the image to fill the view once its size is known:
                binding.startScanningLayout.backgroundImage.apply {
                    // If the view already has its final size, the scale is applied now. For
                    // example, a 1080x600 view with a 540x400 drawable gives scaleX 2.0 and scaleY
                    // 1.5, so scale is 2.0. The image is drawn at 1080x800 from the top-left,
                    // filling the width and running past the bottom.
                    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                        scaleType = ImageView.ScaleType.MATRIX

                        val matrix = Matrix()
                        val scaleX: Float = width / drawable.intrinsicWidth.toFloat()
                        val scaleY: Float = height / drawable.intrinsicHeight.toFloat()
                        val scale = max(scaleX, scaleY)
                        matrix.postScale(scale, scale)
                        imageMatrix = matrix

                        // Leaves only the apply block, so no layout listener is added once the
                        // matrix is already set.
                        return@apply
                    }

                    // The listener stays attached, but the scaleType check means the matrix is
                    // computed only on the first layout; later size changes keep that first scale.
                    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                        if (scaleType != ImageView.ScaleType.MATRIX) {
                            scaleType = ImageView.ScaleType.MATRIX

                            val matrix = Matrix()
                            val scaleX: Float = width / drawable.intrinsicWidth.toFloat()
                            val scaleY: Float = height / drawable.intrinsicHeight.toFloat()
                            val scale = max(scaleX, scaleY)
                            matrix.postScale(scale, scale)
                            imageMatrix = matrix
                        }
                    }
                }
            }
            binding.startScanningLayout.title.text = exploreUIPreset.scanSection.title
            binding.startScanningLayout.body.text = exploreUIPreset.scanSection.body

            // Download section:
            exploreUIPreset.downloadSection.backgroundColor?.let {
                // Used as an ARGB color int.
                binding.downloadLayout.root.setBackgroundColor(it.toInt())
            }

            exploreUIPreset.downloadSection.titleBackgroundColor?.let {
                // The title gets its own background, separate from the section's color above.
                binding.downloadLayout.title.setBackgroundColor(it.toInt())
            }

            binding.downloadLayout.title.text = exploreUIPreset.downloadSection.title
            binding.downloadLayout.body.text = exploreUIPreset.downloadSection.body
        }

        // Scroll view layout:
        binding.scrollViewLayout.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                scrollYDiff = scrollY - oldScrollY

                // Shown whenever the content is scrolled away from the top; a scrollY of 0 hides
                // it.
                binding.fixedStoreDetails.isVisible = scrollY > 0
            },
        )

        // The flag is cleared before the paged items, so the next creation does not see it again;
        // both branches clear the items.
        if (viewModel.pendingRefresh) {
            viewModel.pendingRefresh = false
            viewModel.clearPagedItems()
        } else {
            viewModel.clearPagedItems()
        }

        // Each store event binds both headers with the same name, region and open-status text, so
        // the fixed copy matches the one in the scrolling content.
        collectIn(viewModel.storeEventsFlow) {
            binding.exploreStoreDetails.bind(
                storeName = it.name,
                storeRegion = it.region,
                storeOpeningHours = it.getOpenStatusText(requireContext()),
                false,
            )
            binding.fixedStoreDetails.bind(
                storeName = it.name,
                storeRegion = it.region,
                storeOpeningHours = it.getOpenStatusText(requireContext()),
                false,
            )
        }

        // Keep the content clear of the system bars:
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top and bottom padding follow the bars; left and right padding are left as
            // they were.
            binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            // The insets are returned rather than consumed, so child views still receive them.
            insets
        }
    }

    // The store header opens the store picker.
    private fun goToStores() = navigate(StoreDetailsRoute())

    // The instant app asks the Play Store to install the full app.
    private fun goToDownloadApp() = RateAppAction(requireActivity() as BaseActivity)()

    /**
     * Holds the saved-state key for the scroll delta.
     */
    private companion object {
        // Constants:
        private const val SCROLLY_DIFF_STORE_DETAILS = "yDiffStoreDetails"
    }
}
