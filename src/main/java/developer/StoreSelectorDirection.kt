/*
 * Packages a chosen DeveloperSettingsStore as a navigation action: actionId names the target, and
 * arguments puts the store into a Bundle under the key "store". Equality and hash depend only on
 * store, so two directions for equal stores match.
 */
package developer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.weekday.R
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import java.io.Serializable

class StoreSelectorDirection(val store: DeveloperSettingsStore): NavDirections {
  override val actionId: Int = R.id.developerSettingsStoreSelectorToDeveloperSettingsStore
  /**
   * Each read builds a fresh Bundle.
   */
  override val arguments: Bundle
    get() {
      val bundle = Bundle()
      // Parcelable is checked first, so a type implementing both interfaces goes in as Parcelable,
      // and one implementing neither throws on every read.
      if (!Parcelable::class.java.isAssignableFrom(DeveloperSettingsStore::class.java)) {
        if(Serializable::class.java.isAssignableFrom(DeveloperSettingsStore::class.java)) {
          bundle.putSerializable("store", store as Serializable)
        } else {
          throw UnsupportedOperationException(DeveloperSettingsStore::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        bundle.putParcelable("store", store as Parcelable)
      }
      return bundle
    }

  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other == null || other !is StoreSelectorDirection) return false
    if(store != other.store) return false
    return true
  }

  override fun hashCode(): Int = store.hashCode()

  override fun toString(): String = "DeveloperSettingsStoreSelectorToDeveloperSettingsStore(store=$store)"
}
