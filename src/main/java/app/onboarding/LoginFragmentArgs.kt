/*
 * Rebuilds the login fragment's navigation arguments from a Bundle, reading the optional loginArgs
 * entry and falling back to null when the key is absent.
 */
package app.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hm.dralavia.onboarding.LoginFragmentNavArgs
import java.io.Serializable

data class LoginFragmentArgs(
    val loginArgs: LoginFragmentNavArgs? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Sets the class loader so the stored loginArgs object can be unmarshalled into its
            // own class.
            bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
            val __loginArgs : LoginFragmentNavArgs?
            if (bundle.containsKey("loginArgs")) {
                // A type that is neither Parcelable nor Serializable cannot come out of a Bundle,
                // so this throws rather than casting.
                if (Parcelable::class.java.isAssignableFrom(LoginFragmentNavArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginFragmentNavArgs::class.java)) {
                    __loginArgs = bundle.get("loginArgs") as LoginFragmentNavArgs?
                } else {
                    throw UnsupportedOperationException(LoginFragmentNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __loginArgs = null
            }
            return LoginFragmentArgs(__loginArgs)
        }
    }
}
