/*
 * Declares the Context DataStore delegates. The user and store Protobuf stores run a migration on
 * first read that copies a value out of the shared legacy preferences store. The developer
 * settings store has no migration.
 */
package app.datastore.migration

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import persistence.DeveloperSettingsSerializer
import persistence.StoreSerializer
import persistence.UserSerializer
import app.proto.AppSettings
import app.proto.StoreId
import app.proto.UserToken

/**
 * When the file is absent, the migration copies the legacy user token in before the first read
 * returns.
 */
val Context.userDataStore: DataStore<UserToken> by dataStore(
    fileName = "user.pb",
    serializer = UserSerializer,
    produceMigrations = { context ->
        listOf(PersistedUserMigration(context.preferencesDataStore))
    }
)

/**
 * Uses the same legacy preferences store as the user migration but a different key, so the two
 * cleanUps remove separate entries.
 */
val Context.storeDataStore: DataStore<StoreId> by dataStore(
    fileName = "store.pb",
    serializer = StoreSerializer,
    produceMigrations = { context ->
        listOf(PersistedStoreMigration(context.preferencesDataStore))
    }
)

/**
 * Without migrations, a missing file yields the serializer's default value.
 */
val Context.developerSettingsDataStore: DataStore<AppSettings> by dataStore(
    fileName = "developer_settings.pb",
    serializer = DeveloperSettingsSerializer
)

// Legacy preferences store whose values are migrated into the Protobuf stores
private val Context.preferencesDataStore: DataStore<Preferences> by preferencesDataStore(name = "sl_data_store")
