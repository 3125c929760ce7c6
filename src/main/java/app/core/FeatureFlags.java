/*
 * A single flag that is hard-wired on: isEnabled always returns true.
 */
package app.core;

public class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
