/*
 * Wraps the web page fragment's single navigation argument and rebuilds it from a Bundle.
 * fromBundle requires the "webPageArgs" key to hold a non-null value of a Parcelable or
 * Serializable type, and throws otherwise.
 */
package app.web.nav

import android.os.Bundle
import android.os.Parcelable
import com.hm.dralavia.web.WebPageFragmentNavArgs
import java.io.Serializable
import androidx.navigation.NavArgs

data class WebPageFragmentArgs(
    val args: WebPageFragmentNavArgs
) : NavArgs {

    override fun toString(): String = "MonkiSphereFragmentArgs(webPageArgs=$args)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebPageFragmentArgs {
            // Sets the bundle's class loader so the argument class can be unparceled.
            bundle.classLoader = WebPageFragmentArgs::class.java.classLoader
            val __webPageArgs : WebPageFragmentNavArgs?
            if (bundle.containsKey("webPageArgs")) {
                // The check tests the declared class, not the stored value, so it gives the same
                // answer for every bundle.
                if (Parcelable::class.java.isAssignableFrom(WebPageFragmentNavArgs::class.java) || Serializable::class.java.isAssignableFrom(
                        WebPageFragmentNavArgs::class.java)) {
                    // If a different type is stored under the key, the cast throws
                    // ClassCastException.
                    __webPageArgs = bundle.get("webPageArgs") as WebPageFragmentNavArgs?
                } else {
                    throw UnsupportedOperationException(WebPageFragmentNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key with a null value is rejected, just like a missing key, but with
                // its own message.
                if (__webPageArgs == null) {
                    throw IllegalArgumentException("Argument \"webPageArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"webPageArgs\" is missing and does not have an android:defaultValue")
            }
            return WebPageFragmentArgs(__webPageArgs)
        }
    }
}
