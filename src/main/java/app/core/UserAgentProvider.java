/*
 * Builds a User-Agent string by formatting the ua_app_code resource with the app's version name
 * and the Android release. If the package lookup fails, unknown takes the place of the version,
 * and the string is computed anew on every call.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import eu.dalmelia.classevivadocente.R;

public final class UserAgentProvider {
    private final Context context;

    public UserAgentProvider(Context context) {
        this.context = context;
    }

    public final String getUserAgent() {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "unknown";
        }
        String userAgent = context.getResources().getString(R.string.ua_app_code, versionName, Build.VERSION.RELEASE);
        return userAgent;
    }
}
