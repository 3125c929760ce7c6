package app.logging;

import timber.log.Timber;

/**
 * Static logging calls, passed to the Timber trees the app plants.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * Timber formats message with args in the manner of String.format.
     */
    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    /**
     * Logs at the same level as info, without format arguments.
     */
    public static void log(String message) {
        Timber.i(message);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }

    /**
     * Same as error: both log the throwable at error level.
     */
    public static void logException(Throwable t) {
        Timber.e(t);
    }
}
