/*
 * Scales a VideoView to the aspect ratio of its own default measurement so that it covers the
 * given space, overflowing on one axis. onMeasure stores a centering offset that layout then adds
 * to every bound, so a measure pass must come before layout.
 */
package com.hm.dralavia.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.VideoView

class AspectVideoView constructor(
    context: Context,
    attrs: AttributeSet,
) : VideoView(context, attrs) {

    var offsetY = 0
    var offsetX = 0

    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        super.layout(l + offsetX, t + offsetY, r + offsetX, b + offsetY)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val intrinsicWidth = measuredWidth.toFloat()
        val intrinsicHeight = measuredHeight.toFloat()
        val intrinsicAspect = intrinsicWidth / intrinsicHeight
        val widthSize = View.getDefaultSize(0, widthMeasureSpec).toFloat()
        val heightSize = View.getDefaultSize(0, heightMeasureSpec).toFloat()
        val viewAspect = widthSize / heightSize
        // Example: a 16:9 result (aspect 1.78) in a 1000x1000 spec takes this branch, giving
        // 1777x1000 with offsetX -388, so the overflow is split evenly between both sides.
        if (intrinsicAspect > viewAspect) {
            offsetX = ((widthSize - heightSize * intrinsicAspect) / 2F).toInt()
            offsetY = 0
            setMeasuredDimension((heightSize * intrinsicAspect).toInt(), heightSize.toInt())
        } else {
            offsetX = 0
            offsetY = ((heightSize - widthSize / intrinsicAspect) / 2F).toInt()
            setMeasuredDimension(widthSize.toInt(), (widthSize / intrinsicAspect).toInt())
        }
    }
}
