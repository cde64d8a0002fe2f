/*
 * Matches an override to the given store by id alone; used to drop that store's overrides.
 */
package developer

import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore

internal class MatchStoreIdPredicate(private val store: DeveloperSettingsStore) : (StoreOverride) -> Boolean {
    override fun invoke(storeOverride: StoreOverride): Boolean {
        return storeOverride.storeId == store.id
    }
}
