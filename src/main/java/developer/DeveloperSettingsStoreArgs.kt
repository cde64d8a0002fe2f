/*
 * Carries one navigation argument, a DeveloperSettingsStore, and rebuilds it from a Bundle.
 * fromBundle sets the bundle's class loader, requires a "store" key, checks the store type, then
 * reads and null-checks the value. Equality, hashing and text all follow the store alone.
 */
package developer

import android.os.Bundle
import android.os.Parcelable
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import java.io.Serializable
import androidx.navigation.NavArgs

internal class DeveloperSettingsStoreArgs(
    public val store: DeveloperSettingsStore
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeveloperSettingsStoreArgs) return false
        if (this.store != other.store) return false
        return true
    }

    /**
     * Uses only the store's hash, which matches equals, since equals also compares only the store.
     */
    override fun hashCode(): Int {
        var result = this.store.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeveloperSettingsStoreFragmentArgs(" + "store=" + this.store +
               ')'
    }

    public companion object {

        @JvmStatic
        public fun fromBundle(bundle: Bundle): DeveloperSettingsStoreArgs {
            // Without a "store" entry, require throws IllegalArgumentException with the
            // missing-argument message.
            require(
                value = bundle.apply { classLoader = DeveloperSettingsStoreArgs::class.java.classLoader }.containsKey("store")
            ) { "Required argument \"store\" is missing and does not have an android:defaultValue" }
            val store: DeveloperSettingsStore
            // This tests the class, not the value, so a given build takes the same branch on every
            // call.
            if (Parcelable::class.java.isAssignableFrom(DeveloperSettingsStore::class.java) ||
                    Serializable::class.java.isAssignableFrom(DeveloperSettingsStore::class.java)) {
                // A value of another type throws ClassCastException from the cast; a stored null
                // reaches the elvis and throws IllegalArgumentException.
                store = bundle["store"] as DeveloperSettingsStore?
                    ?: throw IllegalArgumentException(
                        "Argument \"store\" is marked as non-null but was passed a null value."
                    )
            } else {
                throw UnsupportedOperationException(
                    "${DeveloperSettingsStore::class.java.name} " +
                    "must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return DeveloperSettingsStoreArgs(store = store)
        }
    }
}
