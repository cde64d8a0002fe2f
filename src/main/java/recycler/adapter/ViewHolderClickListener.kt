/*
 * Click callback that receives the bound holder instead of the view; it can be written as a
 * lambda.
 */
package recycler.adapter

import androidx.recyclerview.widget.RecyclerView

fun interface ViewHolderClickListener<VH : RecyclerView.ViewHolder?> {
    fun onClick(holder: VH)
}
