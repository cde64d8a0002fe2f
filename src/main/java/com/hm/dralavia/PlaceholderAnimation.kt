package com.hm.dralavia

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.explore.Animation

/**
 * One of the app's preset animations (Session.state.animations): a view showing a plain
 * placeholder, which grows into place over the animation's duration once started; stop ends it at
 * its full size. The screens add the view to their animation container.
 */
internal class PlaceholderAnimation(
    context: Context,
    @DrawableRes placeholder: Int,
    override val duration: Long,
) : Animation {

    override val view: View = ImageView(context).apply {
        setImageResource(placeholder)
        scaleType = ImageView.ScaleType.CENTER
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    /** At 60 frames a second. */
    override val frameCount: Int get() = (duration * 60 / 1000).toInt()

    override val repeatCount: Int = 0

    private val animator = ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f),
    ).setDuration(duration)

    override fun start() = animator.start()

    override fun stop() = animator.end()
}
