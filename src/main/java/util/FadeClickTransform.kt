package util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * A pressed view fades until the finger lifts; its click listener still runs.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.fadeClickTransform() {
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> view.alpha = 0.5f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = 1f
        }
        false
    }
}
