package app.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime permissions: a check answers at once when the permission is held; otherwise the callback
 * waits until a permission result grants it.
 */
public final class PermissionHelper {

    /**
     * Holds one waiting callback per permission, so a later check for the same permission replaces
     * the earlier one. It is static, so it lasts as long as the process.
     */
    private static final Map<String, PermissionCallback> pending = new HashMap<>();

    private PermissionHelper() {
    }

    public static void check(Activity activity, String permission, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            // Drops any stale callback so that a later result cannot run it again.
            pending.remove(permission);
            callback.onPermissionGranted();
        } else {
            pending.put(permission, callback);
            callback.onPermissionRequired();
        }
    }

    /**
     * Takes every permission result; a waiting callback runs when its permission is granted.
     */
    public static void onResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is ignored, and results are matched to callbacks by permission name only.
        // The loop stops at the shorter array.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            // Removed whether the permission was granted or denied, so a denial also ends the
            // wait.
            PermissionCallback callback = pending.remove(permissions[i]);
            if (callback != null && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionGranted();
            }
        }
    }
}
