package app.productdetails

import android.animation.ObjectAnimator
import android.util.Property
import android.view.View

/**
 * The product screens' fades: a float property animator with its duration and start delay.
 */
object AnimatorFactory {
    fun create(
        view: View,
        property: Property<View, Float>,
        values: FloatArray,
        duration: Long,
        startDelay: Long
    ): ObjectAnimator = ObjectAnimator.ofFloat(view, property, *values).apply {
        this.duration = duration
        this.startDelay = startDelay
    }
}
