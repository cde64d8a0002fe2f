/*
 * Exposes a DataStoreProperty as a Context delegate, passing the file name, serializer, migration
 * factory and scope straight through.
 */
package app.datastore

import android.content.Context
import app.datastore.flow.DataMigration
import app.datastore.flow.DataStore
import app.datastore.flow.Serializer
import bg.ViewBindingProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The default scope runs on the IO dispatcher under a SupervisorJob, and by default there are no
 * migrations.
 */
fun <T : Any> createDataStore(
    fileName: String,
    serializer: Serializer<T>,
    produceMigrations: (Context) -> List<DataMigration<T>> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
): ViewBindingProperty<Context, DataStore<T>> = DataStoreProperty(fileName, serializer, produceMigrations, scope)
