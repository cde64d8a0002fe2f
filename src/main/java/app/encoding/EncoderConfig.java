/*
 * Keeps per-class encoders in two maps, one for object encoders and one for value encoders, plus a
 * fallback object encoder for classes found in neither. The constructor puts String, Boolean and
 * Date into the value map, and registerEncoder puts a class into the object map. Each put is
 * paired with a remove from the other map, so a class sits in at most one of them.
 */
package app.encoding;

import config.EncoderRegistry;

import encoders.ObjectTypeEncoder;
import encoders.ValueEncodingContext;
import encoders.ValueTypeEncoder;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class EncoderConfig implements EncoderRegistry {
    public static final DateEncoder DATE_ENCODER = new DateEncoder(null);
    public final Map<Class<?>, ObjectTypeEncoder<?>> objectEncoders = new HashMap();
    public final Map<Class<?>, ValueTypeEncoder<?>> valueEncoders = new HashMap();
    public ObjectTypeEncoder<Object> fallbackEncoder = FallbackEncoder.DEFAULT_INSTANCE;
    public boolean ignoreNullValues = false;

    public static final class DateEncoder implements ValueTypeEncoder {
        /**
         * Formats in UTC with a literal Z, so a Date at epoch zero becomes
         * 1970-01-01T00:00:00.000Z.
         */
        public static final DateFormat ISO_FORMAT;

        static {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            ISO_FORMAT = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public DateEncoder(EncoderMarker marker) {
        }

        @Override // encoders.ValueTypeEncoder
        public void encode(Object value, Object target) throws IOException {
            String formatted;
            // SimpleDateFormat keeps mutable state, so each format call locks the shared static
            // instance.
            synchronized (ISO_FORMAT) {
                formatted = ISO_FORMAT.format((Date) value);
            }
            ((ValueEncodingContext) target).add(formatted);
        }
    }

    public EncoderConfig() {
        this.valueEncoders.put(String.class, StringEncoder.INSTANCE);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, BooleanEncoder.INSTANCE);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, DATE_ENCODER);
        this.objectEncoders.remove(Date.class);
    }

    /**
     * Returns this so registrations can be chained, and a later call for the same class replaces
     * the earlier encoder.
     */
    @Override // config.EncoderRegistry
    public EncoderRegistry registerEncoder(Class cls, ObjectTypeEncoder encoder) {
        this.objectEncoders.put(cls, encoder);
        this.valueEncoders.remove(cls);
        return this;
    }
}
