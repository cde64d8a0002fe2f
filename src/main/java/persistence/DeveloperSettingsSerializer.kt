/*
 * Serializes the AppSettings protobuf for DataStore, doing stream work on the IO dispatcher.
 * defaultValue is the empty default message, used when nothing has been stored yet.
 */
package persistence

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.proto.AppSettings
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DeveloperSettingsSerializer : Serializer<AppSettings> {
    override val defaultValue: AppSettings = AppSettings.getDefaultInstance()

    override suspend fun readFrom(stream: InputStream): AppSettings {
        return withContext(Dispatchers.IO) {
            try {
                AppSettings.parseFrom(stream)
            } catch (exception: IOException) {
                // Wrapping in CorruptionException marks the stored bytes as corrupt, which
                // DataStore handles differently from an ordinary IOException, instead of passing
                // the raw parse error through.
                throw CorruptionException("Cannot read PersistedDeveloperSettings.", exception)
            }
        }
    }

    override suspend fun writeTo(settings: AppSettings, stream: OutputStream) {
        return withContext(Dispatchers.IO) {
            // Writes the message bytes only; closing the stream is left to the caller.
            settings.writeTo(stream)
        }
    }
}
