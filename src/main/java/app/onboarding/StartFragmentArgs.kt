/*
 * Typed navigation argument for the start fragment, holding a single skipLoginOnboarding flag.
 */
package app.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

data class StartFragmentArgs(
    val skipLoginOnboarding: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StartFragmentArgs {
            bundle.classLoader = StartFragmentArgs::class.java.classLoader
            // An absent key yields false, the same as the constructor default, so a bundle without
            // the flag never skips the login onboarding.
            return StartFragmentArgs(
                if (bundle.containsKey("skipLoginOnboarding"))
                    bundle.getBoolean("skipLoginOnboarding")
                else
                    false
            )
        }
    }
}
