/*
 * Base RecyclerView adapter that, on every bind, attaches click and long-click listeners
 * registered by view id to the holder's views, then delegates to the two-argument onBindViewHolder
 * for full binds. Subclasses supply holders through createItemViewHolder and may make them
 * RecycleDecider or Recyclable to control what happens when recycling fails or completes.
 */
package recycler.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ClickableListAdapter<VH : RecyclerView.ViewHolder> internal constructor(context: Context) :
	RecyclerView.Adapter<VH>() {
	protected val inflater: LayoutInflater = LayoutInflater.from(context)

	/**
	 * Keyed by view id, with -1 meaning the item view; this map is protected so subclasses can
	 * register, while longClickListeners is private.
	 */
	protected val clickListeners = SparseArray<ViewHolderClickListener<VH>?>(5)
	private val longClickListeners = SparseArray<ViewHolderLongClickListener<VH>?>(5)

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
	}

	override fun onBindViewHolder(
		holder: VH,
		position: Int,
		payloads: MutableList<Any>,
	) {
		// The loop runs its body before testing, so this guard keeps keyAt(0) off an empty array.
		val clickCount = clickListeners.size()
		if (clickCount > 0) {
			var i = 0
			while (true) {
				val id = clickListeners.keyAt(i)
				val listener = clickListeners.valueAt(i)

				// id -1 stands for the item view itself
				var v: View? = null
				if (id == -1) {
					v = holder.itemView
				} else {
					// Ids absent from this layout give null and are skipped.
					v = holder.itemView.findViewById<View?>(id)
				}

				if (v != null) {
					if (listener == null) {
						v.setOnClickListener(null)
						v.isClickable = false
					} else {
						v.setOnClickListener(HolderClickListener<VH>(holder, listener))
					}
				}

				if (++i >= clickCount) {
					break
				}
			}
		}

		val longClickCount = longClickListeners.size()
		if (longClickCount > 0) {
			var i = 0
			while (true) {
				val id = longClickListeners.keyAt(i)
				val listener = longClickListeners.valueAt(i)

				var v: View? = null
				if (id == -1) {
					v = holder.itemView
				} else {
					v = holder.itemView.findViewById<View?>(id)
				}

				if (v != null) {
					if (listener == null) {
						v.setOnLongClickListener(null)
						v.isLongClickable = false
					} else {
						v.setOnLongClickListener(HolderLongClickListener<VH>(holder, listener))
					}
				}

				if (++i >= longClickCount) {
					break
				}
			}
		}
		// Only an empty payload list, or one holding "payload_rebind", triggers a full bind; other
		// payloads leave content as is, though listeners were still reattached above.
		if (payloads.isEmpty() || payloads.contains("payload_rebind")) {
			onBindViewHolder(holder, position)
		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int,
	): VH {
		val holder = createItemViewHolder(parent, viewType)
		return holder
	}

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		super.onDetachedFromRecyclerView(recyclerView)
	}

	abstract fun createItemViewHolder(
		parent: ViewGroup,
		viewType: Int,
	): VH

	/**
	 * A RecycleDecider holder decides; RecyclableViewHolder answers false, so such views are
	 * dropped rather than reused.
	 */
	override fun onFailedToRecycleView(holder: VH): Boolean =
		if (holder is RecycleDecider) {
			holder.canRecycle()
		} else {
			super.onFailedToRecycleView(holder)
		}

	override fun onViewRecycled(holder: VH) {
		super.onViewRecycled(holder)
		// Runs after the base call, giving Recyclable holders a hook to release their state.
		if (holder is Recyclable) {
			holder.recycle()
		}
	}
}
