/*
 * Long-click callback that receives the bound holder and returns a Boolean; it can be written as a
 * lambda.
 */
package recycler.adapter

import androidx.recyclerview.widget.RecyclerView

fun interface ViewHolderLongClickListener<VH : RecyclerView.ViewHolder?> {
	fun onLongClick(holder: VH): Boolean
}
