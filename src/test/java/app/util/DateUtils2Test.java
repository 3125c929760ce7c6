package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The day bounds the register's queries use (between start and end of a day) and the server's date texts. */
@RunWith(RobolectricTestRunner.class)
public class DateUtils2Test {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss.SSS";

    @Test
    public void dayBoundsCoverTheWholeDay() {
        Date lesson = DateUtils2.parseDate("2024-03-05 10:42:07.123", FULL);
        assertEquals("2024-03-05 00:00:00.000", DateUtils2.format(DateUtils2.startOfDay(lesson), FULL));
        assertEquals("2024-03-05 23:59:59.999", DateUtils2.format(DateUtils2.endOfDay(lesson), FULL));
        assertEquals("2024-03-06 00:00:00.000", DateUtils2.format(DateUtils2.nextDay(lesson), FULL));
        // the last day of a month rolls into the next month
        assertEquals("2024-03-01 00:00:00.000", DateUtils2.format(DateUtils2.nextDay(DateUtils2.parseDate("2024-02-29", "yyyy-MM-dd")), FULL));
        assertEquals(DateUtils2.startOfDay(new Date()), DateUtils2.today());
        assertTrue(DateUtils2.isToday(new Date()));
        assertFalse(DateUtils2.isToday(lesson));
    }

    @Test
    public void formatsAndParsesTheServersTexts() {
        Date date = DateUtils2.parseDate("2024-03-05", "yyyy-MM-dd");
        assertEquals("20240305", DateUtils2.format(date, "yyyyMMdd"));
        assertEquals("05/03/2024", DateUtils2.format(date, "dd/MM/yyyy"));
        assertEquals("08:15", DateUtils2.format(DateUtils2.parseDate("08:15", "HH:mm"), "HH:mm"));
        assertNull(DateUtils2.parseDate("not a date", "yyyy-MM-dd"));
    }
}
