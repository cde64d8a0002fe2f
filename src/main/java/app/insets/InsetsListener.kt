package app.insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.hm.weekday.R

/**
 * MainFragment's inset handling. While the bottom bar shows, the menu's root takes the bottom
 * system-bar inset as padding, so the bar sits above the navigation bar, and the screens above the
 * bar get the insets without that bottom part; while it is hidden the root has no bottom padding
 * and the screens get the insets unchanged. The bar shows or hides on a destination change of the
 * inner [navController], so the insets are applied again then, for as long as the [fragment]'s
 * view lives.
 */
class InsetsListener(
    private val fragment: Fragment,
    private val navController: NavController,
) : OnApplyWindowInsetsListener {

    private val destinationListener = NavController.OnDestinationChangedListener { _, _, _ ->
        fragment.view?.let { ViewCompat.requestApplyInsets(it) }
    }

    init {
        navController.addOnDestinationChangedListener(destinationListener)
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                navController.removeOnDestinationChangedListener(destinationListener)
            }
        })
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (!v.findViewById<View>(R.id.bottomNav).isVisible) {
            v.updatePadding(bottom = 0)
            return insets
        }
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.updatePadding(bottom = bars.bottom)
        return WindowInsetsCompat.Builder(insets)
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(bars.left, bars.top, bars.right, 0))
            .build()
    }
}
