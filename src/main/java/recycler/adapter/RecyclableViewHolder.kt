/*
 * Implements both recycling hooks: recycle does nothing and canRecycle is false, so failed
 * recycles discard the view.
 */
package recycler.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class RecyclableViewHolder
constructor(view: View) : RecyclerView.ViewHolder(
    view
), Recyclable, RecycleDecider {

    override fun canRecycle() = false

    override fun recycle() {
    }
}
