/*
 * Adapts two lists of Diffable items to DiffUtil.Callback, looking items up by index and warning
 * on lists without random access, since DiffUtil reads positions many times.
 */
package recycler.adapter

import androidx.recyclerview.widget.DiffUtil
import util.warnIfNotRandomAccess

abstract class ListDiffCallback<T : Diffable<T>> internal constructor(protected val oldItems: List<T>, protected val newItems: List<T>) :
	DiffUtil.Callback() {

	init {
		oldItems.warnIfNotRandomAccess()
		newItems.warnIfNotRandomAccess()
	}

	override fun getOldListSize() = oldItems.size

	override fun getNewListSize() = newItems.size

	final override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		val old = oldItems[oldItemPosition]
		val new = newItems[newItemPosition]
		// The same reference counts as a match at once; otherwise the new item judges the old one.
		return new === old || new areItemsTheSame old
	}

	final override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		val old = oldItems[oldItemPosition]
		val new = newItems[newItemPosition]
		return new === old || new areContentsTheSame old
	}

	/**
	 * Final and always null, so subclasses can't send partial payloads and every change leads to a
	 * full rebind.
	 */
	final override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
		val old = oldItems[oldItemPosition]
		val new = newItems[newItemPosition]
		// no partial-change payload is produced
		return null
	}
}
