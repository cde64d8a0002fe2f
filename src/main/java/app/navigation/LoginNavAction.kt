/*
 * Navigation directions for the global action to login, optionally carrying LoginFragmentNavArgs.
 * The arguments bundle stores them under "loginArgs", and equality and hashing depend only on
 * those args.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.hm.dralavia.onboarding.LoginFragmentNavArgs
import com.hm.weekday.R
import java.io.Serializable
import androidx.navigation.NavDirections

class LoginNavAction(
    val loginArgs: LoginFragmentNavArgs? = null
) : NavDirections {

    override val actionId: Int
        get() = R.id.globalActionToLogin

    override val arguments: Bundle
        get() {
        val result = Bundle()
        // The bundle put is chosen by the type of LoginFragmentNavArgs; if it is neither
        // Parcelable nor Serializable, the bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(LoginFragmentNavArgs::class.java)) {
            result.putParcelable("loginArgs", this.loginArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LoginFragmentNavArgs::class.java)) {
            result.putSerializable("loginArgs", this.loginArgs as Serializable?)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginNavAction) return false
        if (loginArgs != other.loginArgs) return false
        return true
    }

    override fun hashCode(): Int {
        // Null args hash to 0, matching equals, where two null args are equal.
        return loginArgs?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GlobalActionToLogin(loginArgs=$loginArgs)"
    }
}
