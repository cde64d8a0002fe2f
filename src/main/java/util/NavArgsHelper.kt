package util

import android.os.Bundle

/**
 * The check the navigation argument classes make before they read an argument.
 */
object NavArgsHelper {
    /**
     * Points the [bundle] (named [name] in the caller) at [owner]'s class loader, so a parcelable
     * argument can be read back, and tells whether it holds [key].
     */
    fun hasArgument(bundle: Bundle, name: String, owner: Class<*>, key: String): Boolean {
        bundle.classLoader = owner.classLoader
        return bundle.containsKey(key)
    }
}
