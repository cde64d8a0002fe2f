package extensions

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * View set-ups of the discover screen.
 */
object ViewHelper {

    /** An icon button is told to screen readers as a button. */
    fun setupAccessibility(view: View) {
        view.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: android.view.accessibility.AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = android.widget.Button::class.java.name
            }
        }
    }

    /** The next touch on [view] runs [action] once; the touch goes on to the views below. */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnTouchOutside(view: View, action: () -> Unit) {
        view.setOnTouchListener { touched, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touched.setOnTouchListener(null)
                action()
            }
            false
        }
    }
}
