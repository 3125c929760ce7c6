package app.logging;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Appends each log message, with its time, level and tag, to the app's log file (the one the help
 * screen's diagnostic e-mail attaches).
 */
public class LogFileTree extends Timber.Tree {

    /**
     * Indexed by android.util.Log priority, from VERBOSE (2) to ASSERT (7). The first two slots
     * are placeholders, and a priority above 7 throws.
     */
    private static final String LEVELS = "??VDIWEA";

    private final String path;

    public LogFileTree(String path) {
        this.path = path;
    }

    @Override
    protected synchronized void log(int priority, String tag, String message, Throwable t) {
        try (PrintWriter out = new PrintWriter(new FileWriter(path, true))) {
            // t is not written, because Timber has already appended its stack trace to message.
            out.printf(Locale.ROOT, "%s %c/%s: %s%n", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()),
                    LEVELS.charAt(priority), tag, message);
        } catch (IOException e) {
            // Sent to logcat rather than to Timber, which would route it back here.
            Log.w("LogFileTree", e);
        }
    }
}
