/*
 * Serializes a value to JSON with the adapter into an in-memory buffer and wraps the bytes as an
 * OkHttp request body typed application/json with UTF-8.
 */
package support.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

public final class RequestBodyConverter<T> implements Converter {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public final JsonAdapter<T> adapter;

    public RequestBodyConverter(JsonAdapter<T> adapter){
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        JsonWriter writer = JsonWriter.of(buffer);

        adapter.toJson(writer, (T) value);

        // Reading into a ByteString drains the buffer, and the body created from it has a known
        // length.
        ByteString content = buffer.readByteString();
        return RequestBody.create(content, MEDIA_TYPE);
    }
}
