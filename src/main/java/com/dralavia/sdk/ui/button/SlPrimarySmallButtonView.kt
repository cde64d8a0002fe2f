/*
 * A small button whose label text comes from the first attribute of the SlPrimarySmallButtonView
 * styleable; enabled state and clicks go to the inner label, and a loading mode swaps the label
 * for the loading layout.
 */
package com.dralavia.sdk.ui.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.hm.weekday.R
import databinding.SlPrimarySmallButtonViewBinding

class SlPrimarySmallButtonView constructor(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    private val binding = SlPrimarySmallButtonViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.SlPrimarySmallButtonView, 0, 0)
        try {
            // If the attribute is absent, the label is set to an empty string instead of null.
            val label = array.getString(0).orEmpty()
            binding.label.text = label
        } finally {
            // Recycling in finally returns the TypedArray even if setting the text throws.
            array.recycle()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Super is not called, so only the label's enabled state changes.
        binding.label.isEnabled = enabled
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // A null listener is ignored, so passing null leaves the label's current listener in
        // place.
        l?.let { binding.label.setOnClickListener(it) }
    }

    fun setLoading(isLoading: Boolean) {
        // While loading, the root stops taking clicks and the loading layout replaces the label.
        binding.root.isClickable = !isLoading
        binding.layout.isVisible = isLoading
        binding.label.isVisible = !isLoading
    }
}
