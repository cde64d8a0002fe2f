/*
 * Shows a scanned product's details: it binds the price and the two action buttons to
 * ScannedProductDetailsViewModel's state, and can play level-up and discount overlay animations.
 * onViewCreated first initialises the view model from the navigation arguments, then collects its
 * state and event flows. Level-up collectors are registered only when Session has a level-up
 * animation configured, and the discount sequence is built only when the navigation flag asks for
 * it. Both features show and hide the same clickArea overlay. onStop cancels whichever animators
 * are running and hides the overlays.
 */
package com.dralavia.sdk.internal.ui.product

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.hm.weekday.R
import com.dralavia.sdk.internal.ui.campaign.CampaignBanner
import app.explore.Session
import app.productdetails.ClickAreaFlagListener
import navigation.navigate
import flows.collectIn
import app.productdetails.ActionButtonLabel
import app.productdetails.AnimatorFactory
import app.productdetails.BaseProductDetailsFragment
import app.productdetails.ClickAreaTouchListener
import app.productdetails.DiscountAnimationEndListener
import app.productdetails.DiscountAnimationStartListener
import app.productdetails.DiscountAnimationViewModel
import app.productdetails.ScannedProductDetailsFragmentArgs
import app.productdetails.ScannedProductDetailsViewModel
import app.productdetails.ScannedProductDetailsToProductDetailsToaster

internal class ScannedProductDetailsFragment : BaseProductDetailsFragment() {

	val argsViewModel by navArgs<ScannedProductDetailsFragmentArgs>()
	/**
	 * Read from the navigation arguments on every access, so it always matches the arguments this
	 * fragment was opened with.
	 */
	override val product get() = argsViewModel.navArgs.product
	val scannedViewModel by viewModels<ScannedProductDetailsViewModel>()
	val discountViewModel by viewModels<DiscountAnimationViewModel>()


	@SuppressLint("ClickableViewAccessibility")
	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		// Runs before any collector below is registered, so the view model already has the product
		// and processed barcode when its flows are observed.
		scannedViewModel.init(
			product = argsViewModel.navArgs.product,
			barcode = argsViewModel.navArgs.processedBarcode
		)

		// The inline button and the floating button send clicks to the same handler, and the state
		// collector below updates both in the same way, so they stay in sync.
		binding.productActionButton.setOnClickListener {
			scannedViewModel.onProductActionButtonClicked()
		}

		binding.productActionButtonFloating.setOnClickListener {
			scannedViewModel.onProductActionButtonClicked()
		}

		// The price is rebound only when basketItem is non-null; otherwise the previously shown
		// price stays.
		collectIn(scannedViewModel.state) { state ->
			state.basketItem?.let { basketItem ->
				binding.productPrice.bindPrices(
					price = basketItem.product.originalPrice,
					discountPrice = basketItem.basketPrice
				)
			}
			binding.productActionButton.isEnabled = state.actionButtonState.enabled
			binding.productActionButtonFloating.isEnabled = state.actionButtonState.enabled
			// Labels other than AddToBag and AddedToBag leave both button texts as they were.
			when (state.actionButtonState.type) {
				ActionButtonLabel.AddToBag -> {
					binding.productActionButton.text = getString(R.string.sl_product_button_add_to_bag)
					binding.productActionButtonFloating.text = getString(R.string.sl_product_button_add_to_bag)
				}
				ActionButtonLabel.AddedToBag -> {
					binding.productActionButton.text = getString(R.string.sl_product_button_added_to_bag)
					binding.productActionButtonFloating.text = getString(R.string.sl_product_button_added_to_bag)
				}
				else -> {
					// no-op
				}
			}
		}
		// When no level-up animation is configured, the level-up and animation event flows are not
		// collected here at all.
		if (Session.state.animations.levelUp != null) {
			collectIn(scannedViewModel.levelUpEventsFlow) { levelUpAnimationData ->
				binding.clickArea.isVisible = true
				// While the level-up animation plays, the click area is shown over the content
				// with a touch listener bound to this fragment.
				binding.clickArea.setOnTouchListener(ClickAreaTouchListener(this))
				binding.levelUpAnimation.isVisible = true
				binding.levelUpAnimation.playLevelUpAnimation(levelUpAnimationData.basketProgressBarChange, ToasterShowAction(this, levelUpAnimationData))
			}
			// Any animation event hides the click area and ends a running level-up animator. end()
			// jumps to the final values and notifies end listeners, whereas cancel() in onStop
			// stops at the current values.
			collectIn(scannedViewModel.animationEventsFlow) {
				with(binding) {
					clickArea.isVisible = false
					if (levelUpAnimation.animator.isStarted)
						levelUpAnimation.animator.end()
				}
			}
		}
		collectIn(scannedViewModel.toasterEventsFlow) {
			// Each toaster event leads to one navigation to the product details toaster.
			navigate(ScannedProductDetailsToProductDetailsToaster(it))
		}

		// The discount state is collected only when the navigation arguments request the
		// animation.
		if (argsViewModel.navArgs.showDiscountAnimation) {
			// we should show the discount animation when the fragment is shown
			discountViewModel.init(requireContext(), argsViewModel.navArgs.product)

			// we should observe the state and show the animation when we can
			collectIn(discountViewModel.state) { state ->

				// try to show discount animation
				if (state.showDiscountAnimation && !binding.discountAnimation.animatorSet.isStarted) {
					// The isStarted check keeps a repeated emission from rebuilding a sequence
					// that is already running. If discountAnimation is null, nothing is shown, and
					// the else branch below is not taken either.
					state.discountAnimation?.let { discountAnimationVal ->
						binding.discountAnimation.apply discountAnimationView@{
							isVisible = true

							// set up animation view
							with(binding) {
								animationContainer.addView(discountAnimationVal.animation.view)
								// Null texts are shown as empty strings.
								discountText.text = discountAnimationVal.discountText ?: ""
								promotionText.text = discountAnimationVal.promotionText ?: ""
								tagPromotionText.text = discountAnimationVal.tagPromotionText ?: ""
								// A tab is appended to the banner text, and the label colours are
								// resolved through Context.getColor, so they are colour resource
								// ids.
								discountAnimationVal.campaignBanner?.let {
									(this.campaignBanner as CampaignBanner).configure(
										sourceText = "${it.text} \t",
										textColor = it.label.textColor.let(this.campaignBanner.context::getColor),
										bannerColor = it.label.backgroundColor.let(this.campaignBanner.context::getColor),
									)
								}
							}

							// create animation
							val animationDuration = maxOf(discountAnimationVal.animation.duration - 800 - 800, 0L) // 800ms fade in, 800ms fade out
							// The hold between fades is the total duration minus 1600 ms, floored
							// at 0. For example, with 5000 ms the hold is 3400: the fade-in runs 0
							// to 800 ms, and every fade-out waits 3400 ms and then ends at 5000
							// ms. With anything under 1600 ms, the fade-out starts right after the
							// fade-in.
							val fadeInAnimator = AnimatorSet().apply {
								playTogether(
									ObjectAnimator.ofFloat(binding.overlay, View.ALPHA, 0f, 0.7f).setDuration(800),
									ObjectAnimator.ofFloat(binding.icon, View.ALPHA, 0f, 1f).setDuration(800),
									ObjectAnimator.ofFloat(binding.animationContainer, View.ALPHA, 0f, 1f).setDuration(800),
									ObjectAnimator.ofFloat(binding.animationContainer, View.ALPHA, 0f, 1f).setDuration(800),
									ObjectAnimator.ofFloat(binding.discountText, View.ALPHA, 0f, 1f).setDuration(800),
									ObjectAnimator.ofFloat(binding.promotionText, View.ALPHA, 0f, 1f).setDuration(800),
									ObjectAnimator.ofFloat(binding.tagPromotionText, View.ALPHA, 0f, 1f).setDuration(800),
								)
							}
							val fadeOutAnimator = AnimatorSet().apply {
								val overlayAnimator = AnimatorFactory.create(binding.overlay, View.ALPHA, floatArrayOf(0.7f, 0f), 800, animationDuration.toLong())
								val iconAnimator = AnimatorFactory.create(binding.icon, View.ALPHA, floatArrayOf(1f, 0f), 800, animationDuration.toLong())
								// The container's fade-out is built directly with an 800 ms
								// duration and a startDelay equal to the hold.
								val animationContainerAnimator = ObjectAnimator.ofFloat(binding.animationContainer, View.ALPHA, 1f, 0f).setDuration(800).apply { startDelay = animationDuration.toLong() }
								val discountTextAnimator = AnimatorFactory.create(binding.discountText, View.ALPHA, floatArrayOf(1f, 0f), 800, animationDuration.toLong())
								val promotionTextAnimator = AnimatorFactory.create(binding.promotionText, View.ALPHA, floatArrayOf(1f, 0f), 800, animationDuration.toLong())
								val tagPromotionTextAnimator = AnimatorFactory.create(binding.tagPromotionText, View.ALPHA, floatArrayOf(1f, 0f), 800, animationDuration.toLong())

								playTogether(
									overlayAnimator,
									iconAnimator,
									animationContainerAnimator,
									discountTextAnimator,
									promotionTextAnimator,
									tagPromotionTextAnimator,
								)
							}
							// The start and end listeners sit on the outer set, and
							// play(...).before(...) makes the fade-out set begin only after the
							// fade-in set finishes.
							animatorSet = AnimatorSet().apply {
								addListener(DiscountAnimationStartListener(this@discountAnimationView, discountAnimationVal))
								addListener(DiscountAnimationEndListener(discountAnimationVal, this@discountAnimationView))
								play(fadeInAnimator).before(fadeOutAnimator)
							}
							// finish setting up animation
							animatorSet.apply {
								// add campaign banner animation if we have a campaign banner
								if (discountAnimationVal.campaignBanner != null) {
									// The banner has its own chain in the same set. Its fade-in
									// starts with the other fade-ins, and its fade-out waits for
									// that fade-in plus the hold, so it lines up with the rest.
									this.play(ObjectAnimator.ofFloat(binding.campaignBanner, View.ALPHA, 0f, 1f).setDuration(800)).before(ObjectAnimator.ofFloat(binding.campaignBanner, View.ALPHA, 1f, 0f).setDuration(800).apply { startDelay = animationDuration.toLong() })
								} else {
									// otherwise hide it
									binding.campaignBanner.isVisible = false
								}

								// A value of 0 means no resource. A non-zero value is set as the
								// icon's image, and foregroundColorRes recolours the discount and
								// promotion texts.
								if (discountAnimationVal.backgroundColorRes != 0) {
									// change icon and text colors if we have a background
									(binding.icon as ImageView).setImageResource(discountAnimationVal.backgroundColorRes)
									binding.discountText.setTextColor(binding.root.context.getColor(discountAnimationVal.foregroundColorRes))
									binding.promotionText.setTextColor(binding.root.context.getColor(discountAnimationVal.foregroundColorRes))
								}
								// start the animation from the beginning
								start()
							}
						}
					}
				} else {
					// end any running discount animation and hide it
					with(this.binding.discountAnimation) {
						// end() finishes the running set at its final values and fires its end
						// listener before the view is hidden.
						if (animatorSet.isStarted)
							animatorSet.end()
						isVisible = false
					}
				}

				// The click area follows the state flag. Passing a null listener removes the
				// ClickAreaFlagListener when the area is hidden.
				if (state.showClickArea) {
					this.binding.clickArea.isVisible = true
					this.binding.clickArea.setOnTouchListener(ClickAreaFlagListener(this))
				} else {
					this.binding.clickArea.isVisible = false
					this.binding.clickArea.setOnTouchListener(null)
				}
			}
		}
	}

	/**
	 * Animators are cancelled here rather than ended, so they stop where they are instead of
	 * jumping to their final values.
	 */
	override fun onStop() {
		super.onStop()
		with(binding) {
			if (levelUpAnimation.animator.isStarted)
				levelUpAnimation.animator.cancel()
			levelUpAnimation.isVisible = false
			// The click area is hidden whichever feature showed it.
			clickArea.isVisible = false
			// The discount view is touched only when the flag is set, the only case in which
			// onViewCreated assigns its animatorSet.
			if (argsViewModel.navArgs.showDiscountAnimation) {
				if (discountAnimation.animatorSet.isStarted)
					discountAnimation.animatorSet.cancel()
				discountAnimation.isVisible = false
			}
		}
	}

}
