/*
 * Checks DateDeserializer registered on Gson: a date-only string becomes midnight of that day, a
 * date and time keeps its time, and a string in an unrecognised pattern gives null instead of
 * throwing.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The server's three date shapes, as every response model reads them through Gson. */
@RunWith(RobolectricTestRunner.class)
public class DateDeserializerTest {

    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create();

    private static String format(Date date) {
        // The default locale is used for formatting, so the expected strings are wall-clock values
        // in the test machine's setting.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    @Test
    public void readsEachServerFormatAndLeavesAnUnknownOneNull() {
        assertEquals("2024-03-05 00:00:00", format(gson.fromJson("\"2024-03-05\"", Date.class)));
        assertEquals("2024-03-05 08:15:30", format(gson.fromJson("\"2024-03-05 08:15:30\"", Date.class)));
        // Day-first with slashes is none of the accepted shapes, so the result is null.
        assertNull(gson.fromJson("\"05/03/2024\"", Date.class));
    }
}
