/*
 * Adapter base for Diffable items: each diff builds an anonymous ComparableDiffCallback over the
 * old and new lists, so identity and content come from the items themselves.
 */
package recycler.adapter

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class ComparableDiffAdapter<T : Diffable<T>, VH : RecyclerView.ViewHolder>(
    context: Context
) : ItemListAdapter<VH, T>(context) {

    override fun calculateDiff(
        oldList: List<T>,
        newList: List<T>
    ): DiffUtil.Callback = object : ComparableDiffCallback<T>(oldList, newList) {}
}
