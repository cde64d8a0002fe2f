/*
 * Shows either a single price or an original and discounted price pair, using three text views
 * inflated into this layout. The init block gives all three views one text appearance from the
 * view's styled attributes and colours the discounted view from a theme attribute. bindPrices
 * hides the whole view when there is no price; otherwise it chooses which views show and fills
 * their text.
 */
package com.dralavia.sdk.internal.ui.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.withStyledAttributes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.hm.weekday.R
import com.dralavia.sdk.databinding.SlPriceBinding
import app.price.Price
import app.util2.resolveColorAttr

internal class SlPriceView(
    context: Context,
    attrs: AttributeSet,
) : RelativeLayout(context, attrs, 0) {
    /**
     * Declared before init because initializers and init blocks run in source order, and the view
     * getters below read this binding.
     */
    val binding =
        SlPriceBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.withStyledAttributes(attrs, R.styleable.SlPriceView) {
            // Index 0 of the styleable array; when the attribute is absent, the default paragraph
            // style is used.
            getResourceId(0, R.style.SL_TextStyle_p).let {
                originalPriceView.setTextAppearance(it)
                discountPriceView.setTextAppearance(it)
                overridePriceView.setTextAppearance(it)
            }

            context.resolveColorAttr(R.attr.slDiscountedPriceTextColor).let {
                discountPriceView.setTextColor(it)
            }
        }
    }

    fun bindPrices(price: Price?, discountPrice: Price?) {
        if (price == null) {
            this@SlPriceView.isGone = true
        } else {
            this@SlPriceView.isVisible = true

            // Strictly lower only, so price 20 with discount 15 shows both prices, while a
            // discount of 20 or null shows only the original.
            val discounted = discountPrice != null && discountPrice < price

            originalPriceView.isGone = discounted
            discountPriceView.isVisible = discounted
            overridePriceView.isVisible = discounted

            when {
                discounted -> {
                    // In the discounted case originalPriceView keeps whatever text it had before,
                    // but it is hidden.
                    overridePriceView.text = price.format()
                    // discounted already implies discountPrice is non-null, so the safe call
                    // always formats a value here.
                    discountPriceView.text = discountPrice?.format()
                }

                else -> originalPriceView.text = price.format()
            }
        }
    }

    val originalPriceView: TextView
        get() = binding.priceOriginal

    val discountPriceView: TextView
        get() = binding.priceDiscount

    val overridePriceView: TextView
        get() = binding.priceOverride
}
