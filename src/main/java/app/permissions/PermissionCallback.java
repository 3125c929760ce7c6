package app.permissions;

/**
 * The outcome of {@link PermissionHelper#check}.
 */
public interface PermissionCallback {
    /** The permission is not granted yet: the caller asks for it. */
    void onPermissionRequired();

    /**
     * Called at once when the permission is already held, or later from a granted result.
     */
    void onPermissionGranted();
}
