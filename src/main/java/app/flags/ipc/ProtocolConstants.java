/*
 * Holds one int protocol constant, set to zero in a static initializer.
 */
package app.flags.ipc;

public class ProtocolConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        ProtocolConstants.class.getClassLoader();
    }
}
