/*
 * Joins five parts in order, so ("[", 3, ':', 7, "]") gives "[3:7]".
 */
package app.attribution;

public final class ConcatUtil {

    public static String concat(String prefix, int first, char separator, int second, String suffix) {
        return prefix + first + separator + second + suffix;
    }
}
