/*
 * Draws a flat or tilted coloured strip with a line of text across it, its thickness taken from
 * the text size and vertical padding. Style attributes seed the colours, size, font and the
 * sloping and animating flags, and each colour, size or font setter reruns refreshLayout to copy
 * them into the two paints and measure the text. configure supplies the text, after which
 * onSizeChanged derives bannerText from the text width. onDraw shifts the text by offset, which is
 * internal so other code can move it.
 */
package com.dralavia.sdk.internal.ui.campaign

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.ui.banner.CampaignBannerAnimatorListener
import androidx.core.content.res.ResourcesCompat
import app.helpers.TextUtils2
import app.util2.resolveColorAttr
import com.hm.weekday.R
import kotlin.math.ceil

class CampaignBanner(context: Context, attrs: AttributeSet) : View(context, attrs) {

    var bannerTextColor: Int = context.resolveColorAttr(R.attr.slColorTextPrimary)
        set(value) {
            field = value
            refreshLayout()
        }
    var bannerColor: Int = context.resolveColorAttr(R.attr.slColorSurfacePrimary)
        set(value) {
            field = value
            refreshLayout()
        }
    var bannerTextSize: Float = 0F
        set(value) {
            field = value
            refreshLayout()
        }
    var bannerTextFont: Int = 0
        set(value) {
            field = value
            refreshLayout()
        }
    var sloping: Boolean = false
    var animating: Boolean = false

    private lateinit var textPaint: TextPaint
    private lateinit var bannerPaint: Paint
    private var sourceText: String? = null
    private var animator: ValueAnimator? = null
    lateinit var bannerText: String
    internal var textWidth = 0F
    private var textBottom = 0F
    internal var offset = 0F

    init {
        val typedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.CampaignBanner, 0, 0)

        with(typedArray) {
            // These setters call refreshLayout before textPaint and bannerPaint are assigned. That
            // only works because sourceText is still null here, so refreshLayout skips its body.
            bannerColor = getColor(0, bannerColor)
            bannerTextColor = getColor(2, bannerTextColor)
            bannerTextSize =
                getDimension(3, bannerTextSize)
            bannerTextFont =
                getResourceId(1, bannerTextFont)
            sloping =
                getBoolean(5, false)
            animating =
                getBoolean(4, false)

            recycle()
        }

        textPaint = TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.LEFT
            typeface = if (bannerTextFont != 0) ResourcesCompat.getFont(context, bannerTextFont) else null
            color = bannerTextColor
        }

        bannerPaint = Paint().apply {
            // Strip thickness is the text size plus vertical padding, for example 30 + 5 + 5 = 40.
            // onMeasure and onDraw derive the height and text position from it.
            strokeWidth = bannerTextSize + paddingTop + paddingBottom
            strokeCap = Paint.Cap.SQUARE
            color = bannerColor
            isAntiAlias = true
        }

        refreshLayout()

        // The animator repeats forever with a 1s period and is cancelled while the view is detached.
        if (animating) {
            animator = ValueAnimator.ofFloat(0F, 1F).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 1000
                interpolator = LinearInterpolator()
                addUpdateListener(CampaignBannerAnimatorListener(this@CampaignBanner, this))
                start()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // cancel leaves isStarted false, so a view attached again after detaching restarts its
        // animation here.
        animator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Shows sourceText on the banner in the given colours.
     */
    fun configure(sourceText: String, textColor: Int, bannerColor: Int) {
        // Assigned first so the refreshLayout calls made by the colour setters below measure the
        // new text and update textWidth before onSizeChanged reads it.
        this.sourceText = sourceText
        textPaint.color = textColor
        bannerTextColor = textColor
        this.bannerColor = bannerColor
        // Called directly with the current size, so bannerText is rebuilt even when the size is
        // unchanged. Before layout, width is 0.
        onSizeChanged(width, height, width, height)
        requestLayout()
        invalidate()
    }

    /**
     * Does nothing while sourceText is null or empty, so both paints keep their earlier values.
     * The font is reloaded on each call that gets past that check.
     */
    fun refreshLayout() {
        sourceText?.let {
            if (it.isNotEmpty()) {
                textPaint.textSize = bannerTextSize
                textPaint.color = bannerTextColor
                textPaint.typeface = if (bannerTextFont != 0) ResourcesCompat.getFont(context, bannerTextFont) else null
                textWidth = textPaint.measureText(it)
                textBottom = textPaint.fontMetrics.bottom
                bannerPaint.strokeWidth = bannerTextSize + paddingTop + paddingBottom
                bannerPaint.color = bannerColor
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        sourceText?.let {
            if (it.isNotEmpty()) {
                val textOffset = bannerPaint.strokeWidth / 2
                if (sloping) {
                    canvas.save()
                    // Tilts the canvas 6 degrees anticlockwise about the centre. The line runs
                    // half a stroke past each edge, and its square caps extend it a further half
                    // stroke.
                    canvas.rotate(-6f, width / 2.0f, height / 2f)
                    canvas.drawLine(
                        -textOffset,
                        height / 2F,
                        width + textOffset,
                        height / 2F,
                        bannerPaint
                    )
                } else {
                    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bannerPaint)
                }

                // Text starts half a stroke left of the view and is moved right by offset.
                val x = -textOffset + offset
                // Baseline is the strip's centre line plus the font's bottom metric. With
                // strokeWidth 40, y is 20 + bottom when flat and 40 + bottom when sloping,
                // matching onMeasure's doubled height.
                val y = (textOffset * (if (sloping) 2 else 1)) + textBottom
                canvas.drawText(bannerText, x, y, textPaint)

                if (sloping) {
                    canvas.restore()
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width takes the spec size whatever its mode. Height is the stroke width truncated to Int
        // and doubled when sloping, for example 40 or 80.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            bannerPaint.strokeWidth.toInt() * (if (sloping) 2 else 1)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        sourceText?.let {
            if (it.isNotEmpty()) {
                // Text widths needed to span the view and both stroke caps, plus one while animating
                val size =
                    ceil((w + (bannerPaint.strokeWidth / 2) * 2).toDouble() / textWidth).toInt()
                // Example: w 1000, strokeWidth 40 and textWidth 260 give ceil(1040 / 260) = 4, so
                // 5 is passed while animating.
                bannerText = TextUtils2.truncate(it, size + if (animating) 1 else 0)
            }
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
