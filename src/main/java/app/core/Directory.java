/*
 * Names subfolders of the app's files directory; toString gives the folder name, ready for use in
 * paths.
 */
package app.core;

public enum Directory {
    DIDATTICA("didattica"),
    BACHECA("bacheca"),
    WEBFILES("webfiles");

    private final String value;

    Directory(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
