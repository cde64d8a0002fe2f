/*
 * Parses an OkHttp response body as exactly one JSON document with the adapter, first skipping a
 * UTF-8 byte order mark when present. The body is closed whether parsing succeeds or throws.
 */
package support.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import retrofit2.Converter;

public final class ResponseBodyConverter<T> implements Converter {

    /**
     * The three bytes of the UTF-8 byte order mark; rangeEquals compares them to the start of the
     * source without consuming anything.
     */
    public static final ByteString prefixBytes = ByteString.decodeHex("EFBBBF");

    public final JsonAdapter<T> adapter;

    public ResponseBodyConverter(JsonAdapter<T> adapter){
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        Object result;
        BufferedSource source = body.source();

        try {
            // Skip a leading UTF-8 byte order mark.
            if (source.rangeEquals(0L, prefixBytes)) {
                source.skip(prefixBytes.size());
            }

            JsonReader reader = JsonReader.of(source);
            result = adapter.fromJson(reader);

            // A body like {"a":1}{"b":2} decodes the first object and then fails here instead of
            // silently dropping the rest.
            if (reader.peek() != JsonReader.Token.END_DOCUMENT)
                throw new JsonDataException("JSON document was not fully consumed.");
        } finally {
            // Runs also when the adapter or the trailing check throws, so the connection resource
            // is always released.
            body.close();
        }

        return result;
    }
}
