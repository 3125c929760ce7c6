/*
 * Holds the OS release, code name and rooted flag reported with static session data. Both strings
 * are null-checked at construction, so equals, hashCode and toString can call methods on them
 * without guarding.
 */
package app.os;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

import java.util.Objects;

/**
 * Value type with null-checked strings; equals accepts any StaticSessionData.OsData with matching release, code name
 * and rooted flag, not only OsData.
 */
final class OsData extends StaticSessionData.OsData {
    private final String osRelease;
    private final String osCodeName;
    private final boolean rooted;

    OsData(String osRelease_, String osCodeName_, boolean rooted_) {
        osRelease = Objects.requireNonNull(osRelease_, "Null osRelease");
        osCodeName = Objects.requireNonNull(osCodeName_, "Null osCodeName");

        // The boolean is a primitive and needs no null check.
        rooted = rooted_;
    }

    @Override
    public boolean isRooted() {
        return rooted;
    }

    @Override
    public String getOsCodeName() {
        return osCodeName;
    }

    @Override
    public String getOsRelease() {
        return osRelease;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StaticSessionData.OsData) {
            StaticSessionData.OsData that = (StaticSessionData.OsData) o;
            // Compares through the other object's getters, so any StaticSessionData.OsData with
            // the same three values is equal regardless of its concrete class.
            return (osRelease.equals(that.getOsRelease()))
                    && (osCodeName.equals(that.getOsCodeName()))
                    && (rooted == that.isRooted());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same mixing as the other value types here: start at 1, and per field multiply by 1000003
        // and XOR in its hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= osRelease.hashCode();
        h$ *= 1000003;
        h$ ^= osCodeName.hashCode();
        h$ *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        h$ ^= rooted ? 1231 : 1237;
        return h$;
    }

    @Override
    public String toString() {
        return "OsData{"
                + "osRelease=" + osRelease + ", "
                + "osCodeName=" + osCodeName + ", "
                + "isRooted=" + rooted
                + "}";
    }
}
