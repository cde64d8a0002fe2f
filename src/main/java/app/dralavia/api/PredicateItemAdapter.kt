/*
 * Lets a SlapiItem predicate be called with invoke syntax; each call passes the item on unchanged
 * and returns the predicate's answer.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiItem

class PredicateItemAdapter(private val predicate: (SlapiItem) -> Boolean) {
    operator fun invoke(item: SlapiItem): Boolean = predicate(item)
}
