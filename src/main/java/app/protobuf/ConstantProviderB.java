/*
 * Holds one shared Provider object in INSTANCE and declares nothing else.
 */
package app.protobuf;

public final class ConstantProviderB implements Provider {
    public static final Provider INSTANCE = new ConstantProviderB();
}
