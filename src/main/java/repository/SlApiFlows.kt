package repository

import app.datastore.flow.PreferenceStore
import app.proto.AppSettings
import app.proto.StoreId
import app.proto.UserToken

/**
 * Stores handed to the repositories.
 */
interface SlApiFlows {
    /**
     * The type argument, not the method name, shows what each store holds.
     */
    fun getStoreFlow(): PreferenceStore<UserToken>

    fun getSettingsFlow(): PreferenceStore<StoreId>

    fun getUserFlow(): PreferenceStore<AppSettings>
}
