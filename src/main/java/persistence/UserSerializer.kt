/*
 * DataStore serializer for the UserToken protobuf, with parsing and writing moved onto the IO
 * dispatcher. When no token has been written yet, DataStore returns defaultValue, the protobuf
 * default instance.
 */
package persistence

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.proto.UserToken

object UserSerializer : Serializer<UserToken> {
    override val defaultValue: UserToken = UserToken.getDefaultInstance()

    override suspend fun readFrom(stream: InputStream): UserToken {
        return withContext(Dispatchers.IO) {
            try {
                UserToken.parseFrom(stream)
            } catch (e: IOException) {
                // A parse failure becomes a CorruptionException, which DataStore treats as a
                // corrupt file rather than an ordinary I/O error.
                throw CorruptionException("Cannot read PersistedUser.", e)
            }
        }
    }

    override suspend fun writeTo(user: UserToken, stream: OutputStream) {
        withContext(Dispatchers.IO) {
            user.writeTo(stream)
        }
    }
}
