/*
 * Navigation action to the menu that always puts isBasketClaimed in its Bundle, false by default.
 */
package app.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.weekday.R

data class LoginOnboardingToMenu(
    val isBasketClaimed: Boolean = false,
) : NavDirections {
    override val arguments: Bundle
        get() {
        val result = Bundle()
        result.putBoolean("isBasketClaimed", this.isBasketClaimed)
        return result
    }

    override val actionId: Int
        get() = R.id.loginOnboardingToMenu
}
