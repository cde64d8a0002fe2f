/*
 * Probes for libcore.io.Memory and Robolectric when the class loads. isAndroidRuntime is true only
 * when the first class loads and the second does not.
 */
package app.protobuf;

public final class RuntimeEnvironment {
    public static final Class<?> MEMORY_CLASS = getClassForName("libcore.io.Memory");
    public static final boolean IS_ROBOLECTRIC = getClassForName("org.robolectric.Robolectric") != null;

    private static Class<?> getClassForName(String className) {
        try {
            // Any Throwable becomes null, so neither static field can make class loading fail.
            return Class.forName(className);
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static boolean isAndroidRuntime() {
        return MEMORY_CLASS != null && !IS_ROBOLECTRIC;
    }
}
