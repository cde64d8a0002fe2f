/*
 * Orders basket items by row position, smallest first, through compareValues.
 */
package repository2

import com.dralavia.slapi.model.SlapiBasketItem

class BasketItemComparator : Comparator<SlapiBasketItem> {
    override fun compare(o1: SlapiBasketItem, o2: SlapiBasketItem): Int =
        compareValues(o1.itemRowPosition, o2.itemRowPosition)
}
