package app.library;

import kotlin.KotlinVersion;

public final class LibraryVersions {

    // Returns null when the version class is not available at runtime.
    public static String getVersion() {
        try {
            // NoClassDefFoundError is caught so a missing class yields null instead of failing.
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError none) {
            return null;
        }
    }

}
