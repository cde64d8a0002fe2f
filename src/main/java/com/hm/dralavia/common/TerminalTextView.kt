/*
 * Draws text as a list of positioned characters shown up to position, with a rectangular cursor
 * after the last one shown. onMeasure breaks the text into centered lines and fills glyphs, and
 * onDraw only reads those slots, so a change to text takes effect at the next measure pass.
 * Setting position invalidates the view to redraw. A repeating 500 ms animator starts when the
 * view is created and again on attach if it is not running, and it is cancelled on detach.
 */
package com.hm.dralavia.common

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import app.helpers.dpToPx
import app.ui.TerminalAnimatorUpdateListener
import com.hm.weekday.R

class TerminalTextView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * One laid-out character: its left edge x, the baseline y of its line, and its advance width,
     * which onDraw uses to place the cursor after it.
     */
    class CharSlot(
        val text: String,
        val x: Float,
        val baseline: Float,
        val advance: Float,
    )

    val glyphs = mutableListOf<CharSlot>()
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Fraction of each line's free horizontal space that goes to its left; 0.5 centers the line.
     */
    var lineSpacing = 0.5f
    var cursorPaint = Paint()
    var layoutWidth = 0
    var totalHeight = 0f
    var cursorWidth = 0f
    var cursorHeight = 0f
    var cursorOffsetX = 0f
    var cursorOffsetY = 0f
    var showCursor = false
    var animator: Animator? = null
    /**
     * Text that glyphs was last built from; together with layoutWidth it lets onMeasure skip
     * relayout when neither has changed.
     */
    var lastText = ""
    var text = ""
    var blinkAnimator: ValueAnimator
    @SuppressLint("AnimatorKeep")
    var position = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        val color = resources.getColor(R.color.brandPrimary, null)
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.circular_bold)
        textPaint.color = color
        textPaint.textSize = 40 * Resources.getSystem().displayMetrics.scaledDensity
        cursorPaint.color = color
        blinkAnimator = ObjectAnimator.ofInt(ZERO, 100)
        blinkAnimator.addUpdateListener(TerminalAnimatorUpdateListener(this))
        blinkAnimator.duration = 500L
        blinkAnimator.interpolator = LinearInterpolator()
        blinkAnimator.repeatMode = ValueAnimator.REVERSE
        blinkAnimator.repeatCount = ValueAnimator.INFINITE
        blinkAnimator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!blinkAnimator.isStarted) {
            blinkAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        blinkAnimator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Only the first position slots are drawn, capped at the slot count.
        val letters = Math.min(glyphs.size, position)
        var index = 1
        while (index <= letters) {
            val slot = glyphs[index - 1]
            canvas?.drawText(slot.text, slot.x, 0f + slot.baseline, textPaint)
            index += 1
        }
        if (showCursor && glyphs.size > 0) {
            // With nothing shown, the cursor sits at the left edge of the first slot; otherwise it
            // sits after the advance of the last drawn slot.
            val slot = glyphs[Math.max(0, letters - 1)]
            val startX = slot.x + (if (letters > 0) slot.advance else 0f) + cursorOffsetX
            val startY = 0f + slot.baseline + cursorOffsetY
            canvas?.drawRect(startX, startY, startX + cursorWidth, startY + cursorHeight, cursorPaint)
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val measureModeWidth = View.MeasureSpec.getMode(widthSpec)
        val measureWidth = View.MeasureSpec.getSize(widthSpec)
        val measureModeHeight = View.MeasureSpec.getMode(heightSpec)
        val measureHeight = View.MeasureSpec.getSize(heightSpec)
        // An unconstrained width falls back to 275 dp so that lines still wrap.
        val effectiveWidth = if (measureModeWidth == View.MeasureSpec.UNSPECIFIED) dpToPx(275) else measureWidth
        val heightDemand = if (layoutWidth != effectiveWidth || lastText != text) {
            layoutWidth = effectiveWidth
            lastText = text
            glyphs.clear()
            totalHeight = 0f
            // Lay out each character of the text as a glyph slot, line by line.
            if (effectiveWidth != 0) {
                val fm = textPaint.fontMetrics
                val height = fm.bottom - fm.top + fm.leading
                val cw = FloatArray(text.length)
                textPaint.getTextWidths(text, cw)
                // pos is the baseline of the current line; ascent is negative, so the first
                // baseline sits one ascent below the top.
                var pos = -fm.ascent
                var numLines = 0
                var i = 0
                val size = text.length
                val wiggle = dpToPx(10)
                while (i < size) {
                    val breakText = text
                    // A line stops collecting characters once its width reaches 10 dp short of the
                    // view width.
                    val maxPos = effectiveWidth - wiggle
                    var accum = 0f
                    var lastSpc = -1
                    var end = i
                    var newline = false
                    while (end < size && accum < maxPos) {
                        if (breakText.substring(end, end + 1) == "\n") {
                            newline = true
                            break
                        } else if (breakText.substring(end, end + 1) == " ") {
                            lastSpc = end
                        }
                        accum += cw[end]
                        end += 1
                    }

                    // A line ended by "\n" keeps the newline as its last character.
                    if (!newline) {
                        // When wrapping mid-text with a space past the line start, the line ends
                        // just before that space. The space then opens the next line, where it is
                        // dropped as a leading space. Otherwise the line keeps the last character
                        // it consumed.
                        end = if (end < size && lastSpc > i) {
                            lastSpc - 1
                        } else {
                            end - 1
                        }
                    }
                    var width = 0f
                    val lineText = text
                    if (i <= end) {
                        for (n in i..end) {
                            // Inner characters always count; a space at either end of the line is
                            // left out of its width.
                            if (n > i && n < end) {
                                width += cw[n]
                            } else if (lineText.substring(n, n + 1) != " ") {
                                width += cw[n]
                            }
                        }
                    }
                    // Example: view width 500 px, line width 300 px, spacing 0.5 gives basePos
                    // 100, which centers the line.
                    var basePos = effectiveWidth * lineSpacing - width * lineSpacing
                    for (n in i..end) {
                        val s = text.substring(n, n + 1)
                        // Uses the same end-space rule as the width sum, so glyph positions match
                        // the measured line width.
                        if (n > i && n < end || s != " ") {
                            glyphs.add(CharSlot(s, basePos, pos, cw[n]))
                            basePos += cw[n]
                        }
                    }

                    pos += height
                    numLines += 1
                    // The next line starts right after this line's last character, so a consumed
                    // "\n" is not processed again.
                    i = end + 1
                }
                cursorWidth = dpToPx(3).toFloat()
                cursorHeight = height
                cursorOffsetX = dpToPx(2).toFloat()
                // The cursor top sits one ascent above the baseline, so with cursorHeight it spans
                // a full line.
                cursorOffsetY = fm.ascent
                totalHeight = numLines * height
            }
            totalHeight
        } else {
            totalHeight
        }
        setMeasuredDimension(
            effectiveWidth,
            when (measureModeHeight) {
                // AT_MOST clamps the laid-out height to the limit, EXACTLY takes the given height,
                // and UNSPECIFIED uses the full laid-out height.
                View.MeasureSpec.AT_MOST -> Math.min(heightDemand.toInt(), measureHeight)
                View.MeasureSpec.EXACTLY -> measureHeight
                else -> heightDemand.toInt()
            },
        )
    }

    companion object {
        const val ZERO = 0
    }
}
