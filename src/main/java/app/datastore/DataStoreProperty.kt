/*
 * Builds a SingleProcessDataStore on the first delegate read and returns that same instance on
 * later reads. The store's file comes from DataStoreFileFactory, which reads fileName back from
 * this property.
 */
package app.datastore

import android.content.Context
import app.datastore.flow.DataMigration
import app.datastore.flow.DataStore
import app.datastore.flow.ListMigration
import app.datastore.flow.Serializer
import app.datastore.flow.SingleProcessDataStore
import bg.ViewBindingProperty
import f4.CorruptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

internal class DataStoreProperty<T : Any>(
    val fileName: String,
    val serializer: Serializer<T>,
    val produceMigrations: (Context) -> List<DataMigration<T>>,
    val scope: CoroutineScope,
) : ViewBindingProperty<Context, DataStore<T>> {
    /**
     * Volatile so that the unlocked check in getValue sees a store published by another thread.
     */
    @Volatile
    private var store: DataStore<T>? = null

    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<T> =
        this.store ?: synchronized(this.lock) {
            // Checked again under the lock so that racing threads build only one store; the
            // contexts of later callers are ignored.
            if (this.store == null) {
                val applicationContext = thisRef.applicationContext
                // Migrations are produced once, from the application context.
                val migrations = produceMigrations(applicationContext)

                this.store = SingleProcessDataStore(
                    DataStoreFileFactory(applicationContext, this),
                    this.serializer,
                    listOf(ListMigration(migrations, null)),
                    CorruptionHandler(),
                    this.scope,
                )
            }
            return this.store!!
        }
}
