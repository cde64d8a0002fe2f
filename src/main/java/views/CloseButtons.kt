package views

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.hm.weekday.R

/**
 * Styles a screen's close, back or icon button: it takes no keyboard focus, so focus goes to the
 * screen's inputs.
 */
fun View.setUpCloseButton() {
    isFocusable = false
    showWord()
}

/**
 * An icon button whose art is a plain placeholder shape shows [word] (by default its description)
 * along its bottom edge, so a user can tell what it does; a later word replaces the earlier one.
 */
fun View.showWord(word: CharSequence? = contentDescription) {
    overlay.clear()
    if (word.isNullOrEmpty()) return
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.on_background)
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9f, resources.displayMetrics)
    }
    // On a light backing, so the word reads on the shape too.
    val backing = Paint().apply { color = ContextCompat.getColor(context, R.color.background); alpha = 220 }
    overlay.add(object : Drawable() {
        override fun draw(canvas: Canvas) {
            val half = paint.measureText(word.toString()) / 2 + paint.descent()
            canvas.drawRect(width / 2f - half, height + paint.ascent() - paint.descent(), width / 2f + half, height.toFloat(), backing)
            canvas.drawText(word.toString(), width / 2f, height - paint.descent(), paint)
        }
        override fun setAlpha(alpha: Int) {}
        override fun setColorFilter(colorFilter: ColorFilter?) {}
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }.apply { setBounds(0, 0, Int.MAX_VALUE, Int.MAX_VALUE) })
}
