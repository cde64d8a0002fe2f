/*
 * Gives the repositories three DataStores; go by the return types: getStoreFlow yields UserToken,
 * getSettingsFlow StoreId and getUserFlow AppSettings.
 */
package repository

import androidx.datastore.core.DataStore
import app.proto.AppSettings
import app.proto.StoreId
import app.proto.UserToken

/**
 * Stores handed to the repositories.
 */
interface SlApiFlows {
    fun getStoreFlow(): DataStore<UserToken>

    fun getSettingsFlow(): DataStore<StoreId>

    fun getUserFlow(): DataStore<AppSettings>
}
