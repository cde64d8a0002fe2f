/*
 * A Verifier with no fields, shared through its static INSTANCE constant.
 */
package app.protobuf;

public final class ModeVerifier implements Verifier {
    public static final Verifier INSTANCE = new ModeVerifier();
}
