/*
 * Builds a layout that inflates the discount-animation markup into itself at construction and
 * binds it at once. Both the binding and an animator set are public, so callers can reach the
 * child views and run the animation.
 */
package com.dralavia.sdk.internal.ui.product

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.hm.weekday.R
import com.dralavia.sdk.databinding.ProductDetailsDiscountAnimationBinding

/**
 * Neither parameter has a default, so only the two-argument constructor exists, and that is the
 * one layout inflation calls.
 */
class ProductDetailsDiscountAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    lateinit var binding: ProductDetailsDiscountAnimationBinding
    /**
     * Starts as an empty set. It is a var, so callers can replace it with a configured one.
     */
    var animatorSet = AnimatorSet()

    init {
        LayoutInflater.from(context).inflate(R.layout.sl_product_details_discount_animation, this)
        binding = ProductDetailsDiscountAnimationBinding.bind(this)
    }
}
