/*
 * Provides one shared EnumVerifier object through the static INSTANCE field.
 */
package app.protobuf;

public final class DefaultVerifier implements EnumVerifier {
    public static final EnumVerifier INSTANCE = new DefaultVerifier();
}
