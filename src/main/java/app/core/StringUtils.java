/*
 * Small string helpers that give strings shorter than two characters a sentinel: null from
 * stripOuterChars and '\0' from firstChar.
 */
package app.core;

public class StringUtils {
    public static String stripOuterChars(String string) {
        // Example: "[x]" gives "x", and "ab" gives an empty string.
        return (string.length() > 1) ? string.substring(1, string.length() - 1) : null;
    }

    public static char firstChar(String string) {
        return (string.length() > 1) ? string.charAt(0) : '\0';
    }

    public static boolean firstCharIsA(String string) {
        return firstChar(string) == 'A';
    }
}
