package app.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.weekday.R

data class StartToMenu(
    val isBasketClaimed: Boolean = false
) : NavDirections {
    /**
     * Carries the same argument as IntroToMenu under a different action id.
     */
    override fun getActionId(): Int {
        return R.id.startToMenu
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isBasketClaimed", this.isBasketClaimed)
        return result
    }
}
