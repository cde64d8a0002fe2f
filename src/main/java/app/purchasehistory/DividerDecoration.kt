/*
 * Draws a horizontal bar under each visible row of a vertical RecyclerView, replacing the base
 * class drawing with a line in a theme color.
 */
package app.purchasehistory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.helpers.dpToPx
import app.util2.resolveColorAttr
import com.hm.weekday.R

class DividerDecoration(context: Context) : DividerItemDecoration(context,DividerItemDecoration.VERTICAL) {
	/**
	 * Colour and width are set once in init and reused on every draw pass.
	 */
	private val paint = Paint()
	init {
		paint.color = context.resolveColorAttr(R.attr.slColorSurfaceSecondary)
		paint.strokeWidth = dpToPx(4).toFloat()
	}
	override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		val childCount = parent.childCount
		for (i in 0 until childCount) {
			val child: View = parent.getChildAt(i)
			// The bar's y is the row's bottom plus its bottom margin: bottom 200 and margin 8 give
			// y 208, and the 4 dp stroke is centred there, half above and half below.
			val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
			// Rows without margin params start the bar at x 0.
			val leftMargin = (child.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
			canvas.drawLine(leftMargin.toFloat(), (top).toFloat(),child.right.toFloat(), (top).toFloat(), paint)
		}
	}
}
