package app.animation

import android.util.FloatProperty
import android.view.View
import app.util.ApiHelpers.checkMainThread
import app.util.ThreadUtils

object ViewLayoutUtils {
    const val NONE = 0

    private val SCALE = object : FloatProperty<View>("scale") {
        override fun setValue(view: View, value: Float) {
            view.scaleX = value
            view.scaleY = value
        }

        // Reports the mean of both axes. For example, scaleX 1.0 and scaleY 0.5 give 0.75.
        override fun get(view: View): Float {
            return (view.scaleX + view.scaleY) / 2f
        }
    }

    @JvmStatic
    fun requestLayoutSafely(view: View) {
        checkMainThread()
        if (view.isInLayout) {
            // The view is already in a layout pass, so the request is posted to run after it.
            checkMainThread()
            // A zero delay still defers the call until the current main-thread message, including
            // the layout pass, has finished.
            ThreadUtils.mainHandler.postDelayed({ view.requestLayout() }, 0L)
        } else {
            view.requestLayout()
        }
    }
}
