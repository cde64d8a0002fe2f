/*
 * Renders a card of text lines with an optional edit button. setValues rebuilds the lines,
 * setEditable switches the tap target and the button together, and the edit listener fires on a
 * tap anywhere on the root.
 */
package com.dralavia.sdk.internal.ui.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hm.weekday.R
import app.ui.binding.ButtonBarBinding

class SlUserDetailsCardView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    private val binding = ButtonBarBinding.inflate(LayoutInflater.from(context), this)

    fun setEditable(value: Boolean) {
        binding.rootView.isClickable = value

        // GONE rather than INVISIBLE means the button takes no space while editing is off.
        binding.button.setVisibility(if (value) View.VISIBLE else View.GONE)
    }

    fun setOnEditClickedListener(listener: () -> Unit) {
        // Setting a click listener makes the view clickable again, so call this before
        // setEditable(false) or the card stays tappable.
        binding.rootView.setOnClickListener {
            listener()
        }
    }

    fun setValues(values: List<String>) {
        // Clearing first makes each call replace the shown lines, and an empty list leaves the
        // card with none.
        binding.container.removeAllViews()

        values.forEach { value ->
            binding.container
                .addView(TextView(context).apply {
                    text = value
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                    setTextAppearance(R.style.SL_TextStyle_p)
                })
        }
    }
}
