package navigation

import androidx.annotation.IdRes
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

object DestinationMatcher {

    /**
     * True when [destination] is the destination [destId] or lies inside the graph [destId], so a
     * tab's menu item matches every screen of its tab graph.
     */
    fun matches(destination: NavDestination, @IdRes destId: Int): Boolean =
        destination.hierarchy.any { it.id == destId }
}
