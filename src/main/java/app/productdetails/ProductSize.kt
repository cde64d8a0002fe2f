/*
 * Size list entries are either plain or selectable. Any two entries of one subclass count as the
 * same item; for example, Item("S") and Item("M") match and differ only in contents.
 */
package app.productdetails

import recycler.adapter.Diffable

sealed class ProductSize : Diffable<ProductSize> {
    override fun areItemsTheSame(other: ProductSize) =
        this::class.java == other::class.java

    override fun areContentsTheSame(other: ProductSize) = equals(other)

    data class Item(val size: String = "") : ProductSize()
    data class SelectableItem(
        val size: String = "",
        val selected: Boolean = false
    ) : ProductSize()
}
