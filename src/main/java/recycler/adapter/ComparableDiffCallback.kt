/*
 * An open, non-abstract ListDiffCallback that adds nothing, so Diffable lists can be diffed
 * directly.
 */
package recycler.adapter

open class ComparableDiffCallback<T : Diffable<T>>(oldList: List<T>, newList: List<T>) : ListDiffCallback<T>(oldList, newList)
