package app.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.weekday.R

data class IntroToMenu(
    val isBasketClaimed: Boolean = false
) : NavDirections {
    override fun getActionId(): Int {
        return R.id.introToMenu
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The bundle always contains this key, with false by default.
        result.putBoolean("isBasketClaimed", this.isBasketClaimed)
        return result
    }
}
