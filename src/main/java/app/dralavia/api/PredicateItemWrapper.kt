/*
 * Wraps a lambda over SlapiItem so the object itself can be called; invoke just delegates to the
 * stored predicate.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiItem

class PredicateItemWrapper(private val predicate: (SlapiItem) -> Boolean) {
    operator fun invoke(item: SlapiItem): Boolean = predicate(item)
}
