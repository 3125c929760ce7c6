package app.permissions;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A browser download waits for the storage permission: it goes ahead at once when held, else after the grant. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private final StringBuilder events = new StringBuilder();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onPermissionRequired() {
            events.append("required;");
        }

        @Override
        public void onPermissionGranted() {
            events.append("granted;");
        }
    };

    @Test
    public void grantedAtOnceOrAfterTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        PermissionHelper.check(activity, permission, callback);
        PermissionHelper.onResult(1, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("required;", events.toString());

        PermissionHelper.check(activity, permission, callback);
        PermissionHelper.onResult(1, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("required;required;granted;", events.toString());

        Shadows.shadowOf(activity.getApplication()).grantPermissions(permission);
        PermissionHelper.check(activity, permission, callback);
        assertEquals("required;required;granted;granted;", events.toString());
    }
}
