/*
 * DataStore serializer for the StoreId protobuf, with both reads and writes run on the IO
 * dispatcher. defaultValue is the protobuf default instance, which DataStore supplies while
 * nothing has been stored.
 */
package persistence

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.proto.StoreId

object StoreSerializer : Serializer<StoreId> {
    override val defaultValue: StoreId = StoreId.getDefaultInstance()

    override suspend fun readFrom(stream: InputStream): StoreId {
        return withContext(Dispatchers.IO) {
            try {
                StoreId.parseFrom(stream)
            } catch (e: IOException) {
                // Rethrowing as CorruptionException lets DataStore pass the failure to a
                // corruption handler instead of a plain I/O error.
                throw CorruptionException("Cannot read PersistedStore.", e)
            }
        }
    }

    override suspend fun writeTo(store: StoreId, stream: OutputStream) {
        withContext(Dispatchers.IO) {
            store.writeTo(stream)
        }
    }
}
