/*
 * Immutable pair of a library name and a version string, both rejected with a NullPointerException
 * if null at construction, with value equality against any LibraryInfo.
 */
package app.library;

import java.util.Objects;

import javax.annotation.Nonnull;

final class LibraryVersion extends LibraryInfo {
    private final String libraryName;
    private final String version;

    LibraryVersion(String libraryName_, String version_) {
        libraryName = Objects.requireNonNull(libraryName_, "Null libraryName");
        version = Objects.requireNonNull(version_, "Null version");
    }

    @Nonnull
    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Nonnull
    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LibraryInfo whose getters return an equal name and version counts as equal, not only
        // another LibraryVersion.
        if (o instanceof LibraryInfo) {
            LibraryInfo that = (LibraryInfo) o;
            return (libraryName.equals(that.getLibraryName()))
                    && (version.equals(that.getVersion()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, so
        // equal name and version always give equal codes.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= libraryName.hashCode();
        h$ *= 1000003;
        h$ ^= version.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "LibraryVersion{"
                + "libraryName=" + libraryName + ", "
                + "version=" + version
                + "}";
    }
}
