package support.moshi;

import bl.f_2;
import bl.z_2;

import dd.b0_2;
import dd.r_2;
import dd.t_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import xi.f0_2;
import xi.i0_2;

/**
 * Converter factory that builds request and response body converters from the JSON adapter
 * looked up for the given type and its qualifier annotations. The boolean flags are accepted but not used.
 */
public final class MoshiConverterFactory extends f_2.a_2 {
    public final b0_2 moshi;

    public MoshiConverterFactory(b0_2 moshi, boolean isLenient, boolean failOnUnknown, boolean serializeNulls) {
        this.moshi = moshi;
    }

    /**
     * Keeps only annotations whose own type carries the t_2 marker, in declaration order. The
     * result is unmodifiable, and empty when nothing matches.
     */
    public static Set<? extends Annotation> qualifierAnnotations(Annotation[] annotations) {
        Set<Annotation> result = null;

        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(t_2.class)) {
                if (result == null) {
                    result = new LinkedHashSet<>();
                }

                result.add(annotation);
            }
        }

        return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
    }

    @Override
    public f_2<?, f0_2> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, z_2 retrofit) {
        // Only parameter annotations choose the adapter; method annotations are not consulted.
        r_2<Object> adapter = moshi.d(type, qualifierAnnotations(parameterAnnotations), null);
        return new RequestBodyConverter<>(adapter);
    }

    @Override
    public f_2<i0_2, ?> b(Type type, Annotation[] annotations, z_2 retrofit) {
        r_2<Object> adapter = moshi.d(type, qualifierAnnotations(annotations), null);
        return new ResponseBodyConverter<>(adapter);
    }
}
