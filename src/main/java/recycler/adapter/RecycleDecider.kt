/*
 * Holders answer whether ClickableListAdapter should reuse them after a failed recycle.
 */
package recycler.adapter

interface RecycleDecider {
	fun canRecycle(): Boolean
}
