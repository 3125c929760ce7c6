/*
 * Static helpers on a string's first character; isA is true only when firstChar returns 'A'.
 */
package app.text;

public class Strings {
    public  static char   firstChar(String s) { return s.length() > 1 ? s.charAt(0 ) : '\0'; }
    public  static boolean isA(String s) { return firstChar(s) == 'A' ; }
}
