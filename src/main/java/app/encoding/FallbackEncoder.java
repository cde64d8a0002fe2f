/*
 * Handles values whose class has no matching encoder. Both instances, kind 0 and kind 1, end by
 * throwing an EncodingException that names the value's canonical class name.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;

import encoders.ObjectEncodingContext;
import encoders.ObjectTypeEncoder;

import json.JsonWriter;

public final class FallbackEncoder implements ObjectTypeEncoder {
    public static final FallbackEncoder DEFAULT_INSTANCE = new FallbackEncoder(0);
    public static final FallbackEncoder JSON_INSTANCE = new FallbackEncoder(1);
    public final int kind;

    public FallbackEncoder(int kind) {
        this.kind = kind;
    }

    @Override // encoders.ObjectTypeEncoder
    public final void encode(Object value, Object target) {
        switch (this.kind) {
            case 0:
                {
                    ObjectEncodingContext encoderContext = (ObjectEncodingContext) target;
                    EncoderConfig.DateEncoder dateEncoder = EncoderConfig.DATE_ENCODER;
                    // A null value fails with a NullPointerException from getClass instead. A
                    // class with no canonical name, such as an anonymous class, shows as null in
                    // the message.
                    throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
                }
            default:
                {
                    ObjectEncodingContext encoderContext = (ObjectEncodingContext) target;
                    ObjectTypeEncoder<Object> plainEncoder = JsonWriter.PlainEncoder.INSTANCE;
                    throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
                }
        }
    }
}
