/*
 * A custom layout that shows a basket's bag discount as text and animates a level progress bar
 * toward a new level and progress. The init block inflates its layout and binds its children once.
 * Each setProgress call turns a BasketProgressBarChange into BasketProgressBarData and keeps it in
 * data. When a later change carries no starting progress, the bar starts from where the previous
 * call ended.
 */
package com.dralavia.sdk.internal.ui.basket

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.price.BasketProgressBarData
import app.ui.binding.StateTileBinding
import androidx.viewbinding.ViewBindings
import app.helpers.formatPercent
import com.hm.weekday.R
import com.dralavia.sdk.internal.ui.view.BasketProgressBar

internal class BasketDiscountProgressView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Set in init; every later access relies on all the lookups there having succeeded.
     */
    lateinit var binding: StateTileBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.sl_basket_discount_progress_view, this)
        // Looks up each child in turn; the first one missing is reported by its resource name
        binding = run {
            var missingId = R.id.bagDiscount
            val bagDiscount = ViewBindings.findChildViewById<View>(this, R.id.bagDiscount) as TextView?
            if (bagDiscount != null) {
                missingId = R.id.discountLayout
                val discountLayout = ViewBindings.findChildViewById<View>(this, R.id.discountLayout) as LinearLayout?
                if (discountLayout != null) {
                    missingId = R.id.levelProgress
                    val levelProgress = ViewBindings.findChildViewById<View>(this, R.id.levelProgress) as BasketProgressBar?
                    if (levelProgress != null) {
                        missingId = R.id.snackbarView
                        val snackbarView = ViewBindings.findChildViewById<View>(this, R.id.snackbarView) as ConstraintLayout?
                        if (snackbarView != null) {
                            return@run StateTileBinding(this, bagDiscount, discountLayout, levelProgress, snackbarView, 0)
                        }
                    }
                }
            }
            // Reached only if one of the four lookups returned null; missingId then holds the ID
            // of the first missing view.
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * The last data given to the bar; null until the first setProgress call.
     */
    var data: BasketProgressBarData? = null

    /**
     * Shows the bag discount of [change] and moves the level bar from its former level and
     * progress to the new ones.
     */
    fun setProgress(change: BasketProgressBarChange) {
        (binding.textView as TextView).text =
            resources.getString(R.string.sl_basket_discount_progress, formatPercent(change.discount))
        val levelProgress = binding.thirdView as BasketProgressBar
        // Only progressFrom falls back to the previous target: with data.progressTo at 0.4 and a
        // change without progressFrom, the bar starts at 0.4. levelFrom stays as given, possibly
        // null.
        val progressBarData = BasketProgressBarData(
            levelTo = change.levelTo,
            levelFrom = change.levelFrom,
            progressTo = change.progressTo,
            progressFrom = change.progressFrom ?: data?.progressTo,
            maxLevel = change.maxLevel
        )
        // The bar is placed at the start values first, then the animation toward the targets is
        // built from the same data and started.
        levelProgress.setProgressLevel(progressBarData.levelFrom, progressBarData.progressFrom, false)
        levelProgress.buildProgressAnimation(progressBarData).start()
        data = progressBarData
    }
}
