/*
 * Checks settings read against the Robolectric application. The base URL falls back to a resource
 * value, and the stored URL decides which of two saved date ranges is returned. Both user-agent
 * providers must produce the same string.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server the app talks to comes from these settings and resources. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void baseUrlFallsBackToTheResourceAndTheStoredOneDecidesTheRegion() {
        AppPreferences preferences = AppPreferences.of(context);
        // No URL has been stored yet, so the resource value is returned.
        assertEquals("http://127.0.0.1/", preferences.getBaseUrl());
        assertFalse(preferences.isArgentinaServer());
        preferences.setDates("2024-09-10", "2025-06-10", false);
        // The flag chooses the slot: false stores the default range, and true stores the range
        // returned once the Argentina server is selected.
        preferences.setDates("2024-03-01", "2024-12-20", true);
        assertEquals("2024-09-10", preferences.getStartDate());
        assertEquals("2025-06-10", preferences.getEndDate());

        // Changing only the URL flips the region, and the date getters then return the range saved
        // with true.
        preferences.setBaseUrl("http://ar.schoolregister.example/");
        assertTrue(preferences.isArgentinaServer());
        assertEquals("2024-03-01", preferences.getStartDate());
        assertEquals("2024-12-20", preferences.getEndDate());
    }

    @Test
    public void userAgentsCarryAppVersionAndAndroidRelease() {
        // Both providers must build this same string from the app version and the running Android
        // release.
        String expected = "RegistroDocente/1.0 (Android " + Build.VERSION.RELEASE + ")";
        assertEquals(expected, new UserAgentProvider(context).getUserAgent());
        assertEquals(expected, new app.api.helper.UserAgentProvider(context).getUserAgent());
    }
}
