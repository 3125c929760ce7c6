package app.core;

import java.util.Locale;

/**
 * Names as the server sends them ("ROSSI MARIO", "de luca") shown with each word capitalised.
 */
public final class NameFormatter {

    private NameFormatter() {
    }

    /**
     * A null name stays null.
     */
    public static String formatName(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder formatted = new StringBuilder(name.length());
        boolean wordStart = true;
        // Lowercases with the Italian locale, then capitalises the first letter and any letter
        // after whitespace, an apostrophe or a hyphen. "D'AMICO ROSSI" becomes "D'Amico Rossi". An
        // empty name stays empty.
        for (char c : name.toLowerCase(Locale.ITALIAN).toCharArray()) {
            formatted.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c) || c == '\'' || c == '-';
        }
        return formatted.toString();
    }
}
