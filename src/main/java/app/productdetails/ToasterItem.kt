/*
 * Diffable list item. Two ProductItems are the same item when their Products are equal, and any
 * two items of one class count as having equal contents.
 */
package app.productdetails

import com.dralavia.sdk.internal.repository.Product
import recycler.adapter.Diffable

sealed class ToasterItem : Diffable<ToasterItem> {

    override fun areItemsTheSame(other: ToasterItem): Boolean = this == other
    override fun areContentsTheSame(other: ToasterItem): Boolean =
        other.javaClass == this.javaClass

    /**
     * This class represents an item in the purchase summary.
     */
    data class ProductItem(
        val item: Product,
    ) : ToasterItem()
}
