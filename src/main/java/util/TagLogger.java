/*
 * Writes formatted messages to the Android log under one fixed tag at five levels. Each method
 * first asks LogSettings whether its level is enabled, and only then formats the message with
 * LogSettings.format, so a disabled level never formats its message.
 */
package util;

import android.util.Log;

public class TagLogger {

    private String tag;

    /**
     * @param tag used to identify log messages.
     */
    public TagLogger(String tag) {
        this.tag = tag;
        LogSettings.setLogger(null);
    }

    public void debug(String msg, Object... args) {
        if (LogSettings.isDebugEnabled()) {
            Log.d(tag, LogSettings.format(msg, args));
        }
    }

    public void error(String msg, Object... args) {
        if (LogSettings.isErrorEnabled()) {
            Log.e(tag, LogSettings.format(msg, args));
        }
    }

    public void info(String msg, Object... args) {
        if (LogSettings.isInfoEnabled()) {
            Log.i(tag, LogSettings.format(msg, args));
        }
    }

    public void verbose(String msg, Object... args) {
        if (LogSettings.isVerboseEnabled()) {
            Log.v(tag, LogSettings.format(msg, args));
        }
    }

    public void warn(String msg, Object... args) {
        if (LogSettings.isWarnEnabled()) {
            Log.w(tag, LogSettings.format(msg, args));
        }
    }
}
