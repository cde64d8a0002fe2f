package animation

import android.animation.ObjectAnimator
import android.view.animation.BounceInterpolator

/**
 * The icons' grow animations bounce like their shrink animations.
 */
fun ObjectAnimator.configure() {
    interpolator = BounceInterpolator()
}
