/*
 * Provides one shared EnumVerifier object through the static INSTANCE field.
 */
package app.protobuf;

public final class StrictVerifier implements EnumVerifier {

    public static final EnumVerifier INSTANCE =
        new StrictVerifier();
}
