/*
 * Predicate that is true only when articleNo is not null, not empty, and not made up only of
 * whitespace.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiItem

object NonBlankCodeFilter {
    operator fun invoke(item: SlapiItem): Boolean = !(item.articleNo.isNullOrBlank())
}
