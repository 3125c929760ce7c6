// Stand-in for Firebase Crashlytics' StaticSessionData (not served): only the OS data value type.
package com.google.firebase.crashlytics.internal.model;

public abstract class StaticSessionData {

    /** The device's OS release, code name and whether it is rooted. */
    public abstract static class OsData {
        public abstract String getOsRelease();

        public abstract String getOsCodeName();

        public abstract boolean isRooted();
    }
}
