/*
 * Keeps a navigation bar's checked menu item in step with the controller's current destination.
 * The bar is held only weakly, and once it has been collected the listener removes itself from the
 * controller and does nothing more.
 */
package app.menu2

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.navigation.NavigationBarView
import navigation.DestinationMatcher
import java.lang.ref.WeakReference

class NavMenuListener(
    val viewRef: WeakReference<NavigationBarView>,
    val navController: NavController,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        val view = viewRef.get()
        if (view == null) {
            navController.removeOnDestinationChangedListener(this)
            return
        }

        val menu = view.menu
        // Each item whose id the matcher accepts for the new destination is checked; nothing here
        // unchecks the other items.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (DestinationMatcher.matches(destination, item.itemId)) {
                item.isChecked = true
            }
        }
    }
}
