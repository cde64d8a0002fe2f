/*
 * ClickableListAdapter tells holders that implement this when they have been recycled.
 */
package recycler.adapter

interface Recyclable {
	fun recycle()
}
