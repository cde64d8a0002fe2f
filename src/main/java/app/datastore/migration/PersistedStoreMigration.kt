/*
 * Copies a store ID from the legacy preferences store into the StoreId Protobuf store. DataStore
 * first asks shouldMigrate, then passes its current data to migrate. After the result is written,
 * it calls cleanUp, which removes the legacy key so later reads skip migrating.
 */
package app.datastore.migration

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import app.proto.StoreId

internal class PersistedStoreMigration(private val dataStore: DataStore<Preferences>) :
    DataMigration<StoreId> {

    private val storeIdKey = stringPreferencesKey("sl_store_id")

    override suspend fun shouldMigrate(currentData: StoreId): Boolean = shouldMigrate()

    private suspend fun shouldMigrate(): Boolean {
        val userToken = getStoreIdFromPreferences()

        // A missing key (null) and an empty string both return false.
        return !userToken.isNullOrEmpty()
    }

    override suspend fun cleanUp() {
        dataStore.edit {
            it.remove(storeIdKey)
        }
    }

    /**
     * The emptiness check runs again because the legacy value is read afresh. For example, ""
     * keeps currentData, while "s1" sets storeId to "s1".
     */
    override suspend fun migrate(currentData: StoreId): StoreId {
        return getStoreIdFromPreferences()
            ?.takeIf { storeId -> storeId.isNotEmpty() }
            ?.let { storeIdKey ->
                currentData.toBuilder().setStoreId(storeIdKey).build()
            }
            ?: currentData
    }

    /**
     * first() reads one snapshot of the preferences instead of collecting the flow.
     */
    private suspend fun getStoreIdFromPreferences(): String? =
        dataStore.data.first()[storeIdKey]
}
