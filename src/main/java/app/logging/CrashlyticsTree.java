/*
 * Timber tree that forwards only the message text of loggable entries to the Crashlytics log,
 * leaving out the tag, priority and throwable.
 */
package app.logging;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {
	@Override
	protected void log(int priority, String tag, String message, Throwable t) {
		if (isLoggable(tag, priority)) {
			com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message);
		}
	}
}
