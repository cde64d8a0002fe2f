/*
 * Spaces RecyclerView items horizontally: each item's offsets are first cleared, then every item
 * except the one at adapter position zero gets the given spacing on its left.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.viewLayoutPosition
        outRect.set(0, 0, 0, 0)

        // Every item except the first one gets spacing on its left side
        if (parent.getChildViewHolder(view)?.absoluteAdapterPosition != 0) {
            outRect.left = spacing
        }
    }
}
