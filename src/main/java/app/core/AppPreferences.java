/*
 * Reads and writes app settings in the private SharedPreferences file named after the package. The
 * base URL decides whether the Argentine server is in use. When it is, the year, start-date and
 * end-date getters read keys with an _AR suffix instead of the plain ones, each with its own fixed
 * fallback. Setters take the region as an explicit flag rather than checking the URL, and they
 * save with apply, which updates memory at once and writes to disk in the background.
 */
package app.core;

import android.content.Context;

import eu.dalmelia.classevivadocente.R;

public class AppPreferences {

    private Context context;

    private AppPreferences(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new wrapper that caches nothing, so every getter reads the current stored
     * value.
     */
    public static AppPreferences of(Context context) {
        return new AppPreferences(context);
    }

    /**
     * The fallback comes from a string resource whenever no URL has been saved.
     */
    public String getBaseUrl() {
        String defaultUrl = context.getString(R.string.default_url_it);
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("DEFAULT_URL", defaultUrl);
    }

    public String getDefaultYear() {
        String defaultYear = isArgentinaServer()
                ? context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("DEFAULT_YEAR_AR", "2021")
                : context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("DEFAULT_YEAR", "2021");

        return defaultYear;
    }

    public String getEndDate() {
        String defaultEndDate = isArgentinaServer()
                ? context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("END_DATE_AR", "2021-12-31")
                : context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("END_DATE", "2021-06-30");
        return defaultEndDate;
    }

    public boolean isSpidEnabled() {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("SPID_ENABLE", false);
    }

    public String getStartDate() {
        String defaultStartDate = isArgentinaServer()
                ? context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("START_DATE_AR", "2021-02-01")
                : context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("START_DATE", "2020-09-01");
        return defaultStartDate;
    }

    /**
     * A substring test on the stored or default URL; each region-dependent getter repeats this
     * read.
     */
    public boolean isArgentinaServer() {
        return getBaseUrl().contains("ar.schoolregister.example");
    }

    /**
     * Both keys go into one editor, so start and end are committed together.
     */
    public void setDates(String startDate, String endDate, boolean isArgentina) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString(isArgentina ? "START_DATE_AR" : "START_DATE", startDate)
                .putString(isArgentina ? "END_DATE_AR" : "END_DATE", endDate)
                .apply();
    }

    /**
     * Changing the URL can switch which key set the date and year getters read from.
     */
    public void setBaseUrl(String value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString("DEFAULT_URL", value).apply();
    }

    public void setDefaultYear(String value, boolean isArgentina) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString(isArgentina ? "DEFAULT_YEAR_AR" : "DEFAULT_YEAR", value)
                .apply();
    }

    public void setSpidEnabled(boolean value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("SPID_ENABLE", value).apply();
    }
}
