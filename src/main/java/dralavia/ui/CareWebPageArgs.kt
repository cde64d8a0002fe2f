/*
 * Wraps a WebPageFragmentNavArgs as navigation arguments, which fromBundle rebuilds from a Bundle.
 * That path first checks the key through NavArgsHelper, then checks that the type can be stored in
 * a Bundle, then reads the value and rejects null. It throws at the first step that fails.
 * Equality and hashing depend only on the wrapped value.
 */
package dralavia.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hm.dralavia.web.WebPageFragmentNavArgs
import java.io.Serializable
import util.NavArgsHelper

class CareWebPageArgs(
    val webPageArgs: WebPageFragmentNavArgs
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CareWebPageArgs {
            return CareWebPageArgs(
                if (!NavArgsHelper.hasArgument(bundle, "bundle", CareWebPageArgs::class.java, "webPageArgs"))
                {
                    throw IllegalArgumentException("Required argument \"webPageArgs\" is missing and does not have an android:defaultValue")
                } else {
                    // The type check looks only at the class, never at the stored value. So a
                    // WebPageFragmentNavArgs that is neither Parcelable nor Serializable fails
                    // with UnsupportedOperationException even when the key is present.
                    var webPageArgs : WebPageFragmentNavArgs?
                    if (Parcelable::class.java.isAssignableFrom(WebPageFragmentNavArgs::class.java) || Serializable::class.java.isAssignableFrom(WebPageFragmentNavArgs::class.java)) {
                        // A stored null is turned into IllegalArgumentException here, so the
                        // non-null property can never receive null.
                        webPageArgs = bundle.get("webPageArgs") as WebPageFragmentNavArgs?
                        if (webPageArgs == null) {
                            throw IllegalArgumentException("Argument \"webPageArgs\" is marked as non-null but was passed a null value.")
                        }
                    } else {
                        throw UnsupportedOperationException(WebPageFragmentNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    webPageArgs
                }
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CareWebPageArgs) return false
        if (webPageArgs != other.webPageArgs) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash comes from webPageArgs alone, which keeps it consistent with equals.
        return webPageArgs.hashCode()
    }

    override fun toString(): String{
        return "MintCareFragmentArgs(webPageArgs=$webPageArgs)"
    }
}
