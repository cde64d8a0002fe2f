package discover

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.dralavia.sdk.ui.discover.DiscoverFragment

/**
 * A touch on the screen outside the search field takes the focus and the keyboard away from it.
 */
class DiscoverTouchListener(private val fragment: DiscoverFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) fragment.clearSearchFocus()
        return false
    }
}
