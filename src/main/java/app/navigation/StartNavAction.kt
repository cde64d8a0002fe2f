/*
 * Navigation directions for the global action to start, passing skipLoginOnboarding in the
 * arguments bundle under that key.
 */
package app.navigation

import android.os.Bundle
import com.hm.weekday.R
import androidx.navigation.NavDirections

class StartNavAction(
    val skipLoginOnboarding: Boolean = false
) : NavDirections {

    override val actionId: Int
        get() = R.id.globalActionToStart

    override val arguments: Bundle
        get() {
        val result = Bundle()
        // The default false is written too, so the bundle always holds the key.
        result.putBoolean("skipLoginOnboarding", this.skipLoginOnboarding)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartNavAction) return false
        if (skipLoginOnboarding != other.skipLoginOnboarding) return false
        return true
    }

    override fun hashCode(): Int {
        // Equal actions share one flag value, so hashing to 1 or 0 stays consistent with equals.
        return if (skipLoginOnboarding) 1 else 0
    }

    override fun toString(): String {
        return "GlobalActionToStart(skipLoginOnboarding=$skipLoginOnboarding)"
    }
}
