/*
 * Navigation directions for the startToMenu action, carrying isBasketClaimed as a boolean under
 * that key in a new Bundle built on each read.
 */
package app.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.weekday.R

data class StartToMenu(
    val isBasketClaimed: Boolean = false
) : NavDirections {
    override val actionId: Int
        get() = R.id.startToMenu

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isBasketClaimed", this.isBasketClaimed)
            return result
        }
}
