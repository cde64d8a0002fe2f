/*
 * Fills a layout with the details of a basket level-up and plays a chained animation over it. The
 * constructor inflates the layout once and binds its child views. Each playLevelUpAnimation call
 * sets the texts and progress bar from a BasketProgressBarChange and mounts the session's level-up
 * animation view. It then joins several AnimatorSets into one: the background fades in first, then
 * the progress animation and the content fade-in with its matching scale-in start together, and
 * the fade-out follows the content fade-in. The combined set is stored in animator and carries the
 * start, end and cleanup listeners.
 */
package com.dralavia.sdk.internal.ui.product

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.hm.weekday.R

import com.dralavia.sdk.internal.ui.basket.BasketProgressBarChange

import app.explore.Animations
import app.explore.Session

import app.helpers.formatPercent

import app.price.BasketProgressBarData

import app.productdetails.AnimationStartListener
import app.productdetails.AnimatorFactory
import animation.configure
import app.productdetails.LevelUpCleanupListener
import app.productdetails.LevelUpEndListener
import app.productdetails.LevelUpStartListener

import databinding.LevelUpAnimationBinding

class ProductDetailsLevelUpAnimationView : ConstraintLayout {

    /**
     * Assigned once in the constructor, so every listed view must exist in the layout or
     * construction throws.
     */
    internal val views: LevelUpAnimationBinding

    /**
     * Read from the session on first use, which is the first playLevelUpAnimation call, not at
     * construction.
     */
    private val animations: Animations by lazy { Session.state.animations }

    /**
     * Replaced by the combined set on each playLevelUpAnimation call before that set starts;
     * before the first call it holds an empty set.
     */
    var animator: AnimatorSet = AnimatorSet()

    /**
     * The layout is inflated into this view itself, so the findViewById lookups below find its
     * children.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.sl_product_details_levelup_animation, this)
        views = LevelUpAnimationBinding(
            levelUpAnimation = this,
            animationLayout = requireChildView(R.id.animationLayout),
            animationText = requireChildView(R.id.animationText),
            background = requireChildView(R.id.background),
            backgroundGradient = requireChildView(R.id.backgroundGradient),
            bagDiscount = requireChildView(R.id.bagDiscount),
            discountLayout = requireChildView(R.id.discountLayout),
            discountText = requireChildView(R.id.discountText),
            guidelineAnimation = requireChildView(R.id.guidelineAnimation),
            levelProgress = requireChildView(R.id.levelProgress),
            promotionText = requireChildView(R.id.promotionText)
        )
    }

    // Looks up a view of the inflated layout, failing with its resource name when it is missing.
    private fun <T : View> requireChildView(id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Runs the whole sequence once per call; onEnd is handed to the end listener of the combined
     * set.
     */
    fun playLevelUpAnimation(basketProgressBarChange: BasketProgressBarChange, onEnd: (() -> Unit)?) {
        // Throws a NullPointerException when the session has no level-up animation.
        val animation = animations.levelUp!!
        // Clearing first detaches the view added by an earlier call, so addView below does not
        // fail when animation.view is the same object and still has this parent.
        views.animationLayout.removeAllViews()
        views.bagDiscount.text =
            resources.getString(R.string.sl_level_up_animation_discount_progress, formatPercent(basketProgressBarChange.discount))
        val data = BasketProgressBarData(
            levelTo = basketProgressBarChange.levelTo,
            levelFrom = basketProgressBarChange.levelFrom,
            progressTo = basketProgressBarChange.progressTo,
            progressFrom = basketProgressBarChange.progressFrom,
            lightColor = true,
            maxLevel = basketProgressBarChange.maxLevel
        )
        // Start the progress bar from the previous level and progress.
        views.levelProgress.setProgressLevel(basketProgressBarChange.levelFrom ?: 0, basketProgressBarChange.progressFrom ?: 0.0f, true)
        views.discountText.text =
            resources.getString(R.string.sl_basket_discount_progress, formatPercent(basketProgressBarChange.discount))
        views.animationLayout.addView(animation.view)

        // The label is keyed by the target level; with no entry, the promotion text keeps whatever
        // it already showed.
        val promotionLabel = Session.state.texts.levelUp[basketProgressBarChange.levelTo]
        if (promotionLabel != null) {
            views.promotionText.text = promotionLabel
        }

        // Example: a 4000 ms animation gives a fade-out delay of 2400 ms.
        val duration = animation.duration
        // No delay when the target progress is zero.
        val startDelay = if (basketProgressBarChange.progressTo == 0.0f) 0L else 1000L
        // Fade out starts 1600 ms before the end of the animation.
        val fadeOutStartDelay = duration - 1600

        // Background fade in
        val backgroundAnimation = AnimatorSet().apply {
            // The set lasts 800 ms, its longest child; the progress bar's own fade-in animator
            // gets its duration set to 300 ms in place.
            playTogether(
                ObjectAnimator.ofFloat(views.background, View.ALPHA, 0.0f, 0.7f).apply {
                    this.duration = 800
                },
                ObjectAnimator.ofFloat(views.backgroundGradient, View.ALPHA, 0.0f, 1.0f).apply {
                    this.duration = 800
                },
                ObjectAnimator.ofFloat(views.animationText, View.ALPHA, 0.0f, 1.0f).apply {
                    this.duration = 800
                },
                views.levelProgress.fadeInAnimator.apply {
                    this.duration = 300
                }
            )
        }

        // Animation view and texts fade in
        val contentFadeInAnimation = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(views.animationLayout, View.ALPHA, 0.0f, 1.0f).apply {
                    this.duration = 300
                    this.startDelay = startDelay
                    // Only this child carries the start listener, which receives this view.
                    this.addListener(LevelUpStartListener(this@ProductDetailsLevelUpAnimationView))
                },
                AnimatorFactory.create(views.bagDiscount, View.ALPHA, floatArrayOf(0.0f, 1.0f), 300, startDelay),
                AnimatorFactory.create(views.promotionText, View.ALPHA, floatArrayOf(0.0f, 1.0f), 300, startDelay)
            )
        }

        // Animation view and texts scale in
        val scaleInAnimation = AnimatorSet().apply {
            // Runs alongside contentFadeInAnimation, as set by play().with() below, and keeps its
            // own 300 ms durations with the same start delay, so the views grow from zero size as
            // they fade in.
            playTogether(
                ObjectAnimator.ofFloat(views.animationLayout, "scaleX", 0.0f, 1.0f).apply {
                    this.duration = 300
                    this.startDelay = startDelay
                    configure()
                },
                ObjectAnimator.ofFloat(views.animationLayout, "scaleY", 0.0f, 1.0f).apply {
                    this.duration = 300
                    this.startDelay = startDelay
                    configure()
                },
                ObjectAnimator.ofFloat(views.bagDiscount, "scaleX", 0.0f, 1.0f).apply {
                    this.duration = 300
                    this.startDelay = startDelay
                    configure()
                },
                ObjectAnimator.ofFloat(views.bagDiscount, "scaleY", 0.0f, 1.0f).apply {
                    this.duration = 300
                    this.startDelay = startDelay
                    configure()
                },
                ObjectAnimator.ofFloat(views.promotionText, "scaleX", 0.0f, 1.0f).apply {
                    this.duration = 300
                    this.startDelay = startDelay
                    configure()
                },
                ObjectAnimator.ofFloat(views.promotionText, "scaleY", 0.0f, 1.0f).apply {
                    this.duration = 300
                    this.startDelay = startDelay
                    configure()
                }
            )
        }

        // Background and content fade out
        val contentFadeOutAnimation = AnimatorSet().apply {
            playTogether(
                AnimatorFactory.create(views.background, View.ALPHA, floatArrayOf(0.7f, 0f), 800, fadeOutStartDelay),
                AnimatorFactory.create(
                    views.backgroundGradient,
                    View.ALPHA,
                    floatArrayOf(1f, 0f),
                    800,
                    fadeOutStartDelay
                ),
                ObjectAnimator.ofFloat(views.animationLayout, View.ALPHA, 1.0f, 0.0f).apply {
                    this.duration = 800
                    // This delay counts from the end of contentFadeInAnimation, because the
                    // fade-out set is played after it.
                    this.startDelay = fadeOutStartDelay
                },
                AnimatorFactory.create(views.bagDiscount, View.ALPHA, floatArrayOf(1.0f, 0.0f), 800, fadeOutStartDelay),
                AnimatorFactory.create(views.promotionText, View.ALPHA, floatArrayOf(1.0f, 0.0f), 800, fadeOutStartDelay),
                ObjectAnimator.ofFloat(views.levelProgress, View.ALPHA, 1.0f, 0.0f).apply {
                    this.duration = 800
                    this.startDelay = fadeOutStartDelay
                },
                ObjectAnimator.ofFloat(views.animationText, View.ALPHA, 1.0f, 0.0f).apply {
                    this.duration = 800
                    this.startDelay = fadeOutStartDelay
                }
            )
        }

        // Built from data, which carries both the from and to level and progress.
        val progressAnimation = views.levelProgress.buildProgressAnimation(data)
        val levelUpAnimation = AnimatorSet()
        levelUpAnimation.addListener(AnimationStartListener(animation))
        levelUpAnimation.addListener(LevelUpEndListener(animation, this, onEnd))
        // Progress level animation and content fade in both follow the background fade in.
        val builder = levelUpAnimation.play(backgroundAnimation).before(progressAnimation)
        // AnimatorSet.setDuration overrides each child's duration, so the three fade-ins run for
        // 1000 ms instead of 300, while their start delays stay. With a 1000 ms delay, the set
        // ends 2000 ms after it starts.
        contentFadeInAnimation.duration = 1000
        builder.before(contentFadeInAnimation)
        // Trace for a 4000 ms animation with progressTo 0.5: background 0–800 ms, progress starts
        // at 800, content fades in 1800–2800 and scales in 1800–2100, and the fade-out runs
        // 5200–6000. With progressTo 0, the content starts at 800 and the fade-out at 4200.
        levelUpAnimation.play(contentFadeInAnimation).with(scaleInAnimation)
        // exit animation
        levelUpAnimation.play(contentFadeOutAnimation).after(contentFadeInAnimation)
        // Stored before start, so code holding this view can reach the running set through
        // animator.
        animator = levelUpAnimation

        // All three listeners sit on the combined set, so they see the whole sequence rather than
        // single children.
        levelUpAnimation.addListener(LevelUpCleanupListener(this))
        levelUpAnimation.start()
    }
}
