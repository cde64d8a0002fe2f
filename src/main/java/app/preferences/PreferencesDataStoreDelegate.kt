/*
 * On the first property read from any Context, builds one preferences DataStore, caches it and
 * returns it from then on. Creation uses the application context, runs produceMigrations once, and
 * wraps a SingleProcessDataStore that reads the file named from name.
 */
package app.preferences

import android.content.Context
import app.datastore.flow.DataMigration
import app.datastore.flow.DataStore
import app.datastore.flow.MigrationInitTask
import app.datastore.flow.SingleProcessDataStore
import app.datastore.handlers.NoOpCorruptionHandler
import app.datastore.preferences.Preferences
import app.datastore.preferences.PreferencesDataStore
import app.datastore.preferences.PreferencesFileProducer
import app.datastore.preferences.PreferencesSerializer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class PreferencesDataStoreDelegate(
    val name: String,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * Volatile lets the unlocked fast path see a fully built store.
     */
    @Volatile private var cachedDataStore: DataStore<Preferences>? = null

    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return cachedDataStore ?: synchronized(lock) {
            // Checked again under the lock so that two racing threads never build two stores over
            // one file.
            if (cachedDataStore == null) {
                // The cached store outlives this call, so it keeps only the application context.
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                val delegate = SingleProcessDataStore(
                    PreferencesFileProducer(PreferencesFileProvider(applicationContext, this)),
                    PreferencesSerializer,
                    listOf(MigrationInitTask(migrations, null)),
                    NoOpCorruptionHandler(),
                    scope
                )
                cachedDataStore = PreferencesDataStore(delegate)
            }
            cachedDataStore!!
        }
    }
}
