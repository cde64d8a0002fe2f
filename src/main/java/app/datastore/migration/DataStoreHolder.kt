/*
 * Holds the three Protobuf DataStore instances from the Context delegates and returns them through
 * the SlApiFlows accessors.
 */
package app.datastore.migration

import android.content.Context
import androidx.datastore.core.DataStore
import app.proto.AppSettings
import app.proto.StoreId
import app.proto.UserToken
import repository.SlApiFlows

/**
 * Provides access to the Protobuf data stores.
 */
class DataStoreHolder(context: Context) : SlApiFlows {

    /**
     * Each property reads a top-level delegate, so every holder built from the same Context gets
     * the same store instances.
     */
    val userStore: DataStore<UserToken> = context.userDataStore
    val storeStore: DataStore<StoreId> = context.storeDataStore
    val developerSettingsStore: DataStore<AppSettings> = context.developerSettingsDataStore

    /**
     * Returns the user-token store.
     */
    override fun getStoreFlow(): DataStore<UserToken> = userStore

    /**
     * Returns the store-ID store.
     */
    override fun getSettingsFlow(): DataStore<StoreId> = storeStore

    /**
     * Returns the developer settings store.
     */
    override fun getUserFlow(): DataStore<AppSettings> = developerSettingsStore
}
