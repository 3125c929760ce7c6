package app.library;

import version.VersionHolder;

public final class LibraryVersions {

    // Returns null when the version class is not available at runtime.
    public static String getVersion() {
        try {
            // NoClassDefFoundError is caught so a missing class yields null instead of failing.
            return VersionHolder.current.toString();
        } catch (NoClassDefFoundError none) {
            return null;
        }
    }

}
