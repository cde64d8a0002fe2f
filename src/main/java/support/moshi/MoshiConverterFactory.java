package support.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory that builds request and response body converters from the JSON adapter
 * looked up for the given type and its qualifier annotations. The boolean flags are accepted but not used.
 */
public final class MoshiConverterFactory extends Converter.Factory {
    public final Moshi moshi;

    public MoshiConverterFactory(Moshi moshi, boolean isLenient, boolean failOnUnknown, boolean serializeNulls) {
        this.moshi = moshi;
    }

    public static MoshiConverterFactory create(Moshi moshi) {
        return new MoshiConverterFactory(moshi, false, false, false);
    }

    /**
     * Keeps only annotations whose own type carries the JsonQualifier marker, in declaration order. The
     * result is unmodifiable, and empty when nothing matches.
     */
    public static Set<? extends Annotation> qualifierAnnotations(Annotation[] annotations) {
        Set<Annotation> result = null;

        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) {
                    result = new LinkedHashSet<>();
                }

                result.add(annotation);
            }
        }

        return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only parameter annotations choose the adapter; method annotations are not consulted.
        JsonAdapter<Object> adapter = moshi.adapter(type, qualifierAnnotations(parameterAnnotations), null);
        return new RequestBodyConverter<>(adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        JsonAdapter<Object> adapter = moshi.adapter(type, qualifierAnnotations(annotations), null);
        return new ResponseBodyConverter<>(adapter);
    }
}
