/*
 * Two string helpers: plain concatenation of two strings, and a builder seeded with one character.
 */
package app.helpers;

public final class StringUtilsKt {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder newCharBuilder(char character) {
        return new StringBuilder().append(character);
    }
}
