/*
 * Holds a SlapiItem predicate and forwards every invoke call to it, returning its Boolean result
 * as is.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiItem

class PredicateItemForwarder(private val predicate: (SlapiItem) -> Boolean) {
    operator fun invoke(item: SlapiItem): Boolean = predicate(item)
}
