package app.discover

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Lets the first [spanCount] items span two columns and all later items one.
 */
internal class CategorySpanSizeLookup(
    val spanCount: Int,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when {
            // With spanCount 2, positions 0 and 1 take two spans each and position 2 onwards takes
            // one.
            position < spanCount -> 2
            else -> 1
        }
    }
}
