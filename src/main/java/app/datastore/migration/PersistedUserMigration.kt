/*
 * Moves a user token from the legacy preferences store into the UserToken Protobuf store. When the
 * sl_user_token value is non-empty, shouldMigrate returns true and migrate sets it on a copy of
 * the current data. After that write, cleanUp deletes the key, so the migration runs only until a
 * successful write.
 */
package app.datastore.migration

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import app.proto.UserToken

internal class PersistedUserMigration(private val dataStore: DataStore<Preferences>) :
    DataMigration<UserToken> {

    private val userTokenKey = stringPreferencesKey("sl_user_token")

    override suspend fun shouldMigrate(
        currentData: UserToken
    ): Boolean = shouldMigrate()

    private suspend fun shouldMigrate(): Boolean {
        val userToken = getUserTokenFromPreferences()

        // Returns false when the key is absent (null) or holds an empty string.
        return !userToken.isNullOrEmpty()
    }

    override suspend fun cleanUp() {
        dataStore.edit {
            it.remove(userTokenKey)
        }
    }

    /**
     * Only fields other than userToken keep their current values. A missing or empty token returns
     * currentData unchanged.
     */
    override suspend fun migrate(currentData: UserToken): UserToken {
        return getUserTokenFromPreferences()
            ?.takeIf { userToken -> userToken.isNotEmpty() }
            ?.let { userToken ->
                currentData.toBuilder().setUserToken(userToken).build()
            }
            ?: currentData
    }

    /**
     * Takes the first emitted preferences snapshot and reads the key, giving null if it is absent.
     */
    private suspend fun getUserTokenFromPreferences(): String? =
        dataStore.data.first()[userTokenKey]
}
