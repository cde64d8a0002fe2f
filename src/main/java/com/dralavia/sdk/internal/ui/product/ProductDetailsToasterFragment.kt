/*
 * Shows a bottom sheet that confirms a basket item, with its price, name and formatted details.
 * When the basket-progress flag is on and the arguments carry a level change whose progress rises,
 * it first plays a level-progress animation and then reveals the product info. Both action buttons
 * stay disabled while that animation runs, and the hide animator turns them back on. The scan and
 * view-basket buttons pop the NavController back stack and fire Session event triggers, and
 * destroying the fragment reports the close through the toaster data in the navigation arguments.
 */
package com.dralavia.sdk.internal.ui.product

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.navigation.NavArgsLazy

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.weekday.R

import databinding.ProductDetailsToasterBinding

import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars
import app.protobuf.ProductTitleFormatter

import app.helpers.formatPercent

import androidx.navigation.fragment.NavHostFragment

import app.productdetails.ProductDetailsToasterFragmentArgs
import app.productdetails.ProductInfoAnimatorListener
import app.productdetails.AnimatorFactory

import app.price.BasketProgressBarData

import app.explore.EventDispatcher
import app.explore.Session

import views.setUpCloseButton

import app.util2.resolveColorAttr

internal class ProductDetailsToasterFragment : BottomSheetDialogFragment() {

    internal lateinit var binding: ProductDetailsToasterBinding

    /**
     * Holds the navigation arguments, built lazily from the fragment's arguments on first access;
     * that access throws IllegalStateException if the fragment has no arguments.
     */
    private val viewModel: ProductDetailsToasterFragmentArgs by NavArgsLazy(ProductDetailsToasterFragmentArgs::class) { arguments ?: throw IllegalStateException("Fragment $this has null arguments") }

    /**
     * The NavController is looked up through NavHostFragment on first use, which happens only in
     * the click listeners.
     */
    private val storeOwner by lazy { NavHostFragment.findNavController(this) }

    /**
     * Starts as true but is overwritten from the basket-progress feature flag in onViewCreated
     * before it is read.
     */
    private var showDiscountAnimation: Boolean = true

    /**
     * Styles the dialog window: it passes false and true to the bar-appearance helpers and paints
     * the navigation bar with the resolved surface colour; if the window is null, the styling is
     * skipped.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val color = requireActivity().resolveColorAttr(R.attr.slColorSurfacePrimary)
        dialog.window?.let { window ->
            window.setLightNavigationBarsCompat(false)
            window.setLightStatusBars(true)
            window.navigationBarColor = color
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false; the binding is created from this view later, in
        // onViewCreated.
        return inflater.inflate(
            R.layout.sl_fragment_product_details_toaster,
            container,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy of the fragment, not only after the close button, so the
        // close callback also fires for back-stack pops.
        viewModel.productDetailsToasterData.onToasterClose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ProductDetailsToasterBinding.bind(view)

        showDiscountAnimation = Session.state.featureFlags.basketProgressBarEnabled

        val basketItem = viewModel.productDetailsToasterData.basketItem

        binding.price.bindPrices(
            price = basketItem.product.originalPrice,
            discountPrice = basketItem.basketPrice
        )

        binding.productTitle.setText(basketItem.product.name)
        val details = ProductTitleFormatter.format(basketItem.product, requireContext())
        binding.productDetails.setText(details)
        // The details line is hidden when the formatter returns an empty string.
        binding.productDetails.isVisible = details.isNotEmpty()

        val levelChange = viewModel
            .productDetailsToasterData
            .basketProgressBarChange
        if (levelChange != null && showDiscountAnimation) {
            val progressBarData = BasketProgressBarData(
                levelFrom = levelChange.levelFrom,
                levelTo = levelChange.levelTo,
                progressFrom = levelChange.progressFrom,
                progressTo = levelChange.progressTo,
                lightColor = false,
                maxLevel = levelChange.maxLevel
            )

            // A null progressFrom counts as 0, and the animation plays only if progress rises:
            // from null to 0.4 it plays, from 0.5 to 0.5 it is skipped and the product info stays
            // as the layout left it. A null levelFrom likewise starts the bar at level 0.
            if ((progressBarData.progressFrom ?: 0.0f) < progressBarData.progressTo) {
                binding.backgroundOverlay.alpha = 1f
                binding.levelProgress.setProgressLevel(
                    progressBarData.levelFrom ?: 0,
                    progressBarData.progressFrom ?: 0.0f,
                    progressBarData.lightColor
                )

                binding.bagDiscount.setText(
                    getString(
                        R.string.sl_basket_discount_progress,
                        formatPercent(levelChange.discount)
                    )
                )

                binding.progressBarView.isVisible = true
                binding.productInfoView.isVisible = false

                // Both buttons stay off until a hide animator's onAnimationEnd turns them back on,
                // so neither can navigate away mid-animation.
                binding.viewBasketButton.isEnabled = false
                binding.scanButton.isEnabled = false

                // One set runs two chains. The first fades the level bar in, then starts the
                // progress animation and one hide animator together. The second starts its own
                // hide animator at once, alongside the overlay animator, and fades the product
                // info to full alpha over 150 ms once that hide ends, about 2150 ms in (2000 ms
                // delay plus 150 ms fade).
                val levelAnimation = AnimatorSet().apply {
                    addListener(ProductInfoAnimatorListener(this@ProductDetailsToasterFragment))
                    play(binding.levelProgress.fadeInAnimator)
                        .before(binding.levelProgress.buildProgressAnimation(progressBarData))
                        .before(createHideAnimator())
                    play(createHideAnimator()).with(
                        AnimatorSet().apply {
                            playTogether(
                                AnimatorFactory.create(binding.backgroundOverlay, View.ALPHA, floatArrayOf(1f, 0f), 300L, 2000L)
                            )
                        }
                    ).before(
                        AnimatorSet().apply {
                            playTogether(
                                ObjectAnimator.ofFloat(binding.productInfoView, View.ALPHA, 0f, 1f).apply {
                                    duration = 150L
                                }
                            )
                        }
                    )
                }
                levelAnimation.start()
            }
        }

        // "Scan": back to the scanner when it is on the back stack; else to the basket, and a new
        // scan.
        binding.scanButton.setOnClickListener {
            // popBackStack returns false when the scanner is not on the back stack; with inclusive
            // false the target destination itself stays shown.
            if (!storeOwner.popBackStack(R.id.scannerFragment, false)) {
                storeOwner.popBackStack(R.id.basketFragment, false)
                Session.eventDispatcher.trigger(EventDispatcher.Trigger.ScanTrigger)
            }
        }

        binding.viewBasketButton.setOnClickListener {
            onToasterCheckoutButtonClicked()
        }

        binding.closeButton.closeButton.apply {
            setUpCloseButton()
            setOnClickListener {
                dismiss()
            }
        }
    }

    // Fades the progress bar out after a delay, then hides it and re-enables the buttons.
    /** "View basket": back to the menu, on its basket tab. */
    private fun onToasterCheckoutButtonClicked() {
        // Keeps mainFragment (inclusive false) and drops everything above it before the trigger is
        // sent.
        storeOwner.popBackStack(R.id.mainFragment, false)
        Session.eventDispatcher.trigger(EventDispatcher.Trigger.AddItemTrigger)
    }

    /**
     * Each call builds a new animator, so the two uses in the level animation never share one
     * instance: a 150 ms fade to transparent after a 2000 ms delay.
     */
    private fun createHideAnimator(): AnimatorSet = AnimatorSet().apply {
        play(
            ObjectAnimator.ofFloat(binding.progressBarView, View.ALPHA, 1f, 0f).apply {
                duration = 150L
                startDelay = 2000L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit

                    // Either hide instance ending runs this, so the buttons come back after the
                    // first one finishes; repeating it changes nothing.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.progressBarView.isVisible = false
                        binding.scanButton.isEnabled = true
                        binding.viewBasketButton.isEnabled = true
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit

                })
            }
        )
    }
}
