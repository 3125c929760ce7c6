/*
 * Parses the stored start and end dates with the yyyy-MM-dd pattern, so the region-specific keys
 * chosen by AppPreferences apply here too.
 */
package app.core;

import android.content.Context;

import app.util.DateUtils2;

import java.util.Date;

public class DateSettings {
    public static Date getEndDate(Context context) {
        return DateUtils2.parseDate(AppPreferences.of(context).getEndDate(), "yyyy-MM-dd");
    }
    public static Date getStartDate(Context context) {
        return DateUtils2.parseDate(AppPreferences.of(context).getStartDate(), "yyyy-MM-dd");
    }
}
