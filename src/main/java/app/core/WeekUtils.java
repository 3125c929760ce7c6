/*
 * Finds the Monday and the Sunday of a date's week with Joda-Time, whose weeks run Monday to
 * Sunday, and keeps the time of day. Example: a Wednesday gives the Monday two days before and the
 * Sunday four days after. A java.util.Date input is read in the default time zone.
 */
package app.core;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class WeekUtils {
    public static DateTime weekEndOf(Date date) {
        return weekEnd(new DateTime(date));
    }
    public static DateTime weekEnd(DateTime date) {
        if (date.dayOfWeek().get() != DateTimeConstants.SUNDAY) {
            date = date.withDayOfWeek(DateTimeConstants.SUNDAY);
        }
        return date;
    }

    public static DateTime weekStartOf(Date date) {
        return weekStart(new DateTime(date));
    }
    public static DateTime weekStart(DateTime date) {
        if (date.dayOfWeek().get() != DateTimeConstants.MONDAY) {
            date = date.withDayOfWeek(DateTimeConstants.MONDAY);
        }
        return date;
    }
}
