/*
 * A stateless Verifier shared through its static INSTANCE constant.
 */
package app.protobuf;

public final class DataTypeVerifier implements Verifier {
    public static final Verifier INSTANCE = new DataTypeVerifier();
}
