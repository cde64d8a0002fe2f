/*
 * Draws a basket progress bar with level icons, either set directly or animated from one level and
 * progress to another. setProgressLevel sets the bar and icons at once. buildProgressAnimation
 * walks level by level from the start level to the target level. For each step it queues a bar
 * animation from animateProgress and an icon animation from animateLevelIcons, then plays them one
 * after another. updateLevelIcons picks the icons and tints for a level and is also called from
 * animation callbacks. The level, bar and icon views all come from the one binding.
 */
package com.dralavia.sdk.internal.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.BounceInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import animation.configure
import app.price.BasketProgressBarData
import app.price.ProgressDirection.DECREASE
import app.price.ProgressDirection.DECREASE_FROM_MAX
import app.price.ProgressDirection.INCREASE
import app.price.ProgressDirection.INCREASE_TO_MAX
import app.price.ProgressDirection.UNCHANGED
import com.hm.weekday.R
import databinding.BasketProgressBarBinding
import kotlin.math.abs
import kotlin.math.max
import app.util2.resolveColorAttr

/**
 * Needs the two-argument constructor so it can be inflated from XML.
 */
internal class BasketProgressBar : ConstraintLayout {
    /**
     * Bound right after inflating the layout into this view, so every other member can use it once
     * construction is done.
     */
    private var binding : BasketProgressBarBinding

    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.sl_basket_progress_bar, this)

        binding = BasketProgressBarBinding.bind(this)
    }

    /**
     * Each read makes a new fade-in of the root view, so callers can start it without reusing an
     * old animator.
     */
    val fadeInAnimator : ObjectAnimator
        get() = ObjectAnimator.ofFloat(binding.root, View.ALPHA, 0f, 1f)

    /**
     * Each view shrinks to zero over the first 300 ms and grows back from 300 to 600 ms. The
     * second playTogether call adds to the same set, so both views animate at the same time.
     */
    private fun animateLevelIcons(level : Int, maxLevel : Int, lightColor : Boolean) : AnimatorSet {
        val result = AnimatorSet()

        val primaryView = binding.level
        val secondaryView = binding.levelUp

        // The current-level icon only pulses below maxLevel; at or above it, only the next-level
        // icon moves.
        if (level < maxLevel) {
            result.playTogether(
                ObjectAnimator.ofFloat(primaryView, "scaleX", 1f, 0f).apply {
                    duration = 300
                    interpolator = BounceInterpolator()
                },
                ObjectAnimator.ofFloat(primaryView, "scaleY", 1f, 0f).apply {
                    duration = 300
                    interpolator = BounceInterpolator()
                },
                ObjectAnimator.ofFloat(primaryView, "scaleX", 0f, 1f).apply {
                    duration = 300
                    startDelay = 300
                    configure()
                },
                ObjectAnimator.ofFloat(primaryView, "scaleY", 0f, 1f).apply {
                    duration = 300
                    startDelay = 300
                    configure()
                }
            )
        }

        result.playTogether(
            ObjectAnimator.ofFloat(secondaryView, "scaleX", 1f, 0f).apply {
                duration = 300
                interpolator = BounceInterpolator()
            },
            ObjectAnimator.ofFloat(secondaryView, "scaleY", 1f, 0f).apply {
                duration = 300
                interpolator = BounceInterpolator()
            },
            ObjectAnimator.ofFloat(secondaryView, "scaleX", 0f, 1f).apply {
                duration = 300
                startDelay = 300
                interpolator = BounceInterpolator()
                // The icons are redrawn for the new level from the start callback of this growing
                // animator, not when the set is built.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        updateLevelIcons(level, lightColor)
                    }

                    override fun onAnimationEnd(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
            },
            ObjectAnimator.ofFloat(secondaryView, "scaleY", 0f, 1f).apply {
                duration = 300
                startDelay = 300
                configure()
            }
        )

        return result
    }

    /**
     * Animates the progress property of the bar between two values on its own; callers chain the
     * results in order.
     */
    private fun animateProgress(from : Int, to : Int) : AnimatorSet {
        val result = AnimatorSet()

        result.play(ObjectAnimator.ofInt(binding.progressBar, "progress", from, to))
        // Takes 10 ms per progress point, with at least 500 ms. For example, 0 to 100 takes 1000
        // ms, and 40 to 60 takes 500 ms instead of 200 ms.
        result.duration = max(10 * abs(from - to).toLong(), 500L)

        return result
    }

    /**
     * Turns a float progress into the bar's integer value; a null progress gives 0.
     */
    private fun toProgressValue(level : Int?, progress : Float?) : Int {
        var progressValue = progress
        // Above the initial level, the bar is kept at 2 or more so it shows a sliver. At level 2,
        // 0.5 becomes 2; at level 0 it stays 0.5, and toInt then makes it 0.
        if (level != INITIAL_LEVEL && progressValue != null) progressValue = max(progressValue, 2f)
        return if (progressValue == null) 0 else progressValue.toInt()
    }

    /**
     * Goes from levelFrom to levelTo one level at a time and returns the steps as one set played
     * in order. For example, with levels 1 to 3, max 5 and progress 40 to 30: the bar fills 40→100
     * and resets to 0 with level 2 icons, then 0→100 with level 3 icons, then the last step
     * animates 0→30.
     */
    internal fun buildProgressAnimation( data : BasketProgressBarData) : AnimatorSet {
        val animators = arrayListOf<Animator>()
        // A null start level counts as the initial level 0.
        var level = data.levelFrom ?: INITIAL_LEVEL
        val levelTo = data.levelTo
        val levelMax = data.maxLevel

        // Both values are clamped with the target level, levelTo, not the start level.
        var progress = toProgressValue(levelTo, data.progressFrom)
        val progressTo = toProgressValue(levelTo, data.progressTo)

        // Each pass moves level one step toward levelTo, or jumps straight to it at the top. The
        // loop only breaks on UNCHANGED, which happens once level equals levelTo.
        while(true) {

            // The order of the cases matters. The two max cases are checked before plain INCREASE
            // or DECREASE, so going from the level below max to max or beyond is one jump instead
            // of level-by-level steps.
            val progressDirection = when {
                level == levelMax - 1 && levelTo >= levelMax -> INCREASE_TO_MAX
                level >= levelMax && levelTo < levelMax -> DECREASE_FROM_MAX
                level < levelTo -> INCREASE
                level > levelTo -> DECREASE
                else -> UNCHANGED
            }

            when(progressDirection) {
                UNCHANGED -> break // Exst loop and calculate final progress animation.
                INCREASE_TO_MAX -> {
                    // The bar fills to 100 and the icons animate for levelTo. Because progress is
                    // set to progressTo, no final delta animation is added afterwards.
                    animators += animateProgress(progress, 100)
                    animators += animateLevelIcons(levelTo, levelMax, data.lightColor)
                    progress = progressTo
                    level = levelTo
                } // Exit loop and calculate final progress animation.
                // Coming down from max or above, the bar only animates 100→progressTo on the step
                // that reaches levelTo; the steps before that just move progress back to full.
                DECREASE_FROM_MAX -> {
                    level--
                    if (levelTo == level) {
                        animators += animateProgress(100, progressTo)
                        progress = progressTo
                    } else progress = 100
                    // Called straight away while the set is being built, so these icons change
                    // before any of the returned animation plays.
                    updateLevelIcons(level, data.lightColor)
                }
                // The bar fills to 100, then its end callback resets it to 0 for the new level, so
                // the next step starts from empty.
                INCREASE -> {
                    level++
                    animators += animateProgress(progress, 100).apply {
                        addListener(object: Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {}

                            override fun onAnimationEnd(animator: Animator) {
                                binding.progressBar.progress = 0
                            }

                            override fun onAnimationCancel(animator: Animator) {}
                            override fun onAnimationRepeat(animator: Animator) {}

                        })
                    }
                    animators += animateLevelIcons(level, levelMax, data.lightColor)
                    progress = 0
                }
                // The mirror of INCREASE: the bar drains to 0, then jumps to 100 at the end so the
                // next lower level starts full.
                DECREASE -> {
                    level--
                    animators += animateProgress(progress, 0).apply {
                        addListener(object: Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {}

                            override fun onAnimationEnd(animator: Animator) {
                                binding.progressBar.progress = 100
                            }

                            override fun onAnimationCancel(animator: Animator) {}
                            override fun onAnimationRepeat(animator: Animator) {}

                        })
                    }
                    animators += animateLevelIcons(level, levelMax, data.lightColor)
                    progress = 100
                }
            }

        }

        // This adds only the difference left for the target level; it is skipped when the loop
        // already ended at progressTo.
        if (level == levelTo) {
            if (progress != progressTo) {
                // Delta change of the progress bar for the final level.
                animators += animateProgress(progress, progressTo)
            }
        }

        // playSequentially runs the queued bar and icon animations one after another, in the order
        // they were added.
        return AnimatorSet().apply {
            playSequentially(animators)
        }
    }


    /**
     * Sets the bar and icons without animation. A null level is shown as the initial level.
     */
    internal fun setProgressLevel(level : Int?, progress : Float?, lightColor : Boolean) {
        binding.progressBar.progress = toProgressValue(level, progress)

        updateLevelIcons(level ?: INITIAL_LEVEL, lightColor)
    }

    /**
     * Sets the icon images and tints for one level and picks the progress drawable used by the
     * light style.
     */
    private fun updateLevelIcons(level: Int, lightColor : Boolean) {
        val context = context
        val primaryView = binding.level
        // Levels 0 to 3 get their own icon; any other value, including a negative one, gets the
        // level 4 icon.
        val primaryIconResId = when (level) {
            0 -> R.drawable.sl_ic_level_0
            1 -> R.drawable.sl_ic_level_1
            2 -> R.drawable.sl_ic_level_2
            3 -> R.drawable.sl_ic_level_3
            else -> R.drawable.sl_ic_level_4
        }

        primaryView.setImageDrawable(ContextCompat.getDrawable(context, primaryIconResId))

        val secondaryView = binding.levelUp
        // Shows the level above the current one, so level 3 and up all show the level 5 icon.
        val secondaryIconResId = when (level) {
            0 -> R.drawable.sl_ic_level_1
            1 -> R.drawable.sl_ic_level_2
            2 -> R.drawable.sl_ic_level_3
            3 -> R.drawable.sl_ic_level_4
            else -> R.drawable.sl_ic_level_5
        }

        secondaryView.setImageDrawable(ContextCompat.getDrawable(context, secondaryIconResId))

        val brandTertiary = R.attr.slColorBrandTertiary

        // In the light style, the white progress drawable is used, and the two icon tints swap at
        // level 5 and above.
        if(lightColor) {
            val brandSecondaryColor =
                if (level >= 5) brandTertiary
                else R.attr.slColorSurfacePrimary
            val whiteProgress = ContextCompat.getDrawable(context, R.drawable.basket_progress_drawable_white)
            primaryView.imageTintList = ColorStateList.valueOf(context.resolveColorAttr(brandSecondaryColor))
            binding.progressBar.progressDrawable = whiteProgress
            val brandPrimaryColor =
                if (level >= 5) R.attr.slColorSurfacePrimary
                else brandTertiary
            secondaryView.imageTintList = ColorStateList.valueOf(context.resolveColorAttr(brandPrimaryColor))
        } else {
            // The non-light style leaves the progress drawable as it is and only sets the icon
            // tints, which also swap at level 5.
            val brandSecondaryColor =
                if (level >= 5) brandTertiary
                else R.attr.slColorBrandHighlight
            primaryView.imageTintList = ColorStateList.valueOf(context.resolveColorAttr(brandSecondaryColor))
            val brandPrimaryColor =
                if (level >= 5) R.attr.slColorBrandHighlight
                else brandTertiary
            secondaryView.imageTintList = ColorStateList.valueOf(context.resolveColorAttr(brandPrimaryColor))
        }
    }

    companion object {
        /**
         * Used as the start level when the data has none, and as the only level where a small
         * progress may stay below 2.
         */
        private const val INITIAL_LEVEL = 0
    }
}
