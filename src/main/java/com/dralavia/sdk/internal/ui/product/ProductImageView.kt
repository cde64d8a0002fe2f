/*
 * Wraps the inflated product-image layout in a flat MaterialCardView and exposes its view binding.
 */
package com.dralavia.sdk.internal.ui.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import app.helpers.dpToPx

import com.google.android.material.card.MaterialCardView
import com.hm.weekday.R

import app.ui.binding.CardThumbnailBinding

class ProductImageView(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs, 0) {

    val binding: CardThumbnailBinding
    init {
        // Inflated with attachToRoot false and then added by hand, so the binding is bound to the
        // inflated root, not to the card.
        val container = LayoutInflater.from(context).inflate(R.layout.sl_product_image, this, false)
        addView(container)

        binding = CardThumbnailBinding.bind(container)

        setElevation(dpToPx(0).toFloat())
    }
}
