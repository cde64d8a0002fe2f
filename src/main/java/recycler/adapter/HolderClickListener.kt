package recycler.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view's click handed on with the holder that ClickableListAdapter bound it in.
 */
internal class HolderClickListener<VH : RecyclerView.ViewHolder>(
    private val holder: VH,
    private val listener: ViewHolderClickListener<VH>,
) : View.OnClickListener {
    override fun onClick(view: View) = listener.onClick(holder)
}

/**
 * A view's long click handed on with the holder that ClickableListAdapter bound it in.
 */
internal class HolderLongClickListener<VH : RecyclerView.ViewHolder>(
    private val holder: VH,
    private val listener: ViewHolderLongClickListener<VH>,
) : View.OnLongClickListener {
    override fun onLongClick(view: View) = listener.onLongClick(holder)
}
