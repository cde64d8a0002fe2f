@file:JvmName("Navigator")

package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * Follows [actionId] only when the current destination has it, so a second tap that arrives after
 * the first navigation has already left that destination is ignored instead of crashing.
 */
fun NavController.navigateSafely(@IdRes actionId: Int, args: Bundle? = null) {
    if (currentDestination?.getAction(actionId) != null) {
        navigate(actionId, args)
    }
}

fun NavController.navigateSafely(directions: NavDirections) {
    navigateSafely(directions.actionId, directions.arguments)
}

fun Fragment.navigate(directions: NavDirections) {
    findNavController().navigateSafely(directions)
}
