/*
 * Navigation action to the login screen that stores loginArgs under the same key that
 * LoginFragmentArgs.fromBundle reads.
 */
package app.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.dralavia.onboarding.LoginFragmentNavArgs
import com.hm.weekday.R
import java.io.Serializable

data class LoginOnboardingToLogin(
    val loginArgs: LoginFragmentNavArgs? = null,
) : NavDirections {
    override val arguments: Bundle
        get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, and a null loginArgs is still put, so the key
        // exists and reads back as null.
        if (Parcelable::class.java.isAssignableFrom(LoginFragmentNavArgs::class.java)) {
            result.putParcelable(LoginFragmentArgs::loginArgs.name, this.loginArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LoginFragmentNavArgs::class.java)) {
            result.putSerializable(LoginFragmentArgs::loginArgs.name, this.loginArgs as Serializable?)
        }
        return result
    }

    override val actionId: Int
        get() = R.id.loginOnboardingToLogin
}
