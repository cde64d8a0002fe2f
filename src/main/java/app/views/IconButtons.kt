package app.views

import android.content.res.ColorStateList
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.hm.weekday.R

/**
 * A plain icon button whose icon greys out while the button is disabled.
 */
fun ImageButton.applyIconButtonStyle() {
    background = null
    imageTintList = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(ContextCompat.getColor(context, R.color.text_tertiary), ContextCompat.getColor(context, R.color.on_background)),
    )
}
