/*
 * Callable object that maps an explore section to its items, returned as Any? so the element type
 * is lost.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiExploreSection

object ExploreSectionFieldSelector {
    operator fun invoke(section: SlapiExploreSection): Any? = section.items
}
