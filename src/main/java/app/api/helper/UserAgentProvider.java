/*
 * Builds the User-Agent text by formatting the user_agent string resource with the app's version
 * name and the Android release.
 */
package app.api.helper;

import eu.dalmelia.classevivadocente.R;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class UserAgentProvider {

	private final Context context;

	public UserAgentProvider(Context context) {
		this.context = context;
	}

	public String getUserAgent() {

		return context.getString(R.string.user_agent, getAppVersion(), Build.VERSION.RELEASE);
	}

	/**
	 * Returns "unknown" when the package lookup fails.
	 */
	public String getAppVersion() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		return "unknown";
	}
}
