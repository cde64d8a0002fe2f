package app.datastore

import android.content.Context
import java.io.File

/**
 * Creates a File in the applicationContext for the given name.
 */
internal class DataStoreFileFactory<T : Any>(
    val context: Context,
    val dataStore: DataStoreProperty<T>,
) : () -> File {
    /**
     * The path is resolved from the delegate's fileName each time this is invoked.
     */
    override fun invoke(): File = context.dataStoreFile(dataStore.fileName)
}
