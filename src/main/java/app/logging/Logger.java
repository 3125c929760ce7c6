package app.logging;

import timber.log.Timber;

/**
 * Static logging entry point; messages go to the trees planted in Timber.
 */
public final class Logger {

    private Logger() {
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void log(String message) {
        Timber.d(message);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }

    public static void logException(Exception e) {
        Timber.e(e);
    }
}
