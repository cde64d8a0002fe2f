/*
 * Orders elements by variantNo through compareValues, which puts a null variantNo before any
 * non-null one; an element that is not a SlapiItemSize throws ClassCastException at the cast.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiItemSize

internal class ItemSizeComparator<T> : Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    val variantNo1 = (o1 as SlapiItemSize).variantNo
    val variantNo2 = (o2 as SlapiItemSize).variantNo
    return compareValues(variantNo1, variantNo2)
  }
}
