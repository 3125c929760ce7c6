package util;

import android.util.Log;

import java.util.Locale;

/**
 * Which levels {@link TagLogger} writes, and how its messages are formatted. The levels follow the
 * logcat level set for the logger tag given here (setprop log.tag.&lt;tag&gt;); with no tag every
 * level is written.
 */
public final class LogSettings {

    /**
     * This is null until setLogger is called, and while it is null every level is enabled.
     */
    private static String loggerTag;

    private LogSettings() {
    }

    public static void setLogger(String tag) {
        loggerTag = tag;
    }

    private static boolean isEnabled(int priority) {
        return loggerTag == null || Log.isLoggable(loggerTag, priority);
    }

    public static boolean isDebugEnabled() {
        return isEnabled(Log.DEBUG);
    }

    public static boolean isErrorEnabled() {
        return isEnabled(Log.ERROR);
    }

    public static boolean isInfoEnabled() {
        return isEnabled(Log.INFO);
    }

    public static boolean isVerboseEnabled() {
        return isEnabled(Log.VERBOSE);
    }

    public static boolean isWarnEnabled() {
        return isEnabled(Log.WARN);
    }

    /**
     * The message as is when there are no arguments, else with them put into its format specifiers.
     */
    public static String format(String message, Object... args) {
        // Locale.ROOT keeps numbers the same on every device, so 1.5 stays "1.5" rather than
        // becoming "1,5". A message without arguments is returned as is, so a stray % in it does
        // not throw.
        return args.length == 0 ? message : String.format(Locale.ROOT, message, args);
    }
}
