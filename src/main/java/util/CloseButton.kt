package util

import android.view.View
import android.widget.ImageView
import com.hm.weekday.R

/**
 * Gives a screen's close button its icon and its spoken label; the screen sets what a tap does.
 */
fun View.setupCloseButton() {
    (this as? ImageView)?.setImageResource(R.drawable.sl_ic_close)
    contentDescription = context.getString(R.string.sl_close)
}
