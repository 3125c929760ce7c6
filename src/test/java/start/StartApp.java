/*
 * Runs the app end to end under Robolectric and is also the helper set the other UI tests use.
 * launch starts RegisterServer, points the app at it and follows the launcher to its first screen.
 * signIn and next type the credentials and wait for the screen that opens, and follow turns the
 * last recorded intent into a built activity. All of them share settle as their clock: it idles
 * the main looper repeatedly, and keeps going while an OkHttp call thread is alive, so server
 * answers arrive together with the UI work they trigger. list and texts walk the view tree
 * depth-first to find the first shown list and to dump the visible texts one per line, which tests
 * compare as strings.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppPreferences;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.LoaderActivity;
import server.RegisterServer;

/**
 * The start command (see the README): runs the register server stand-in and the launcher, prints
 * what the screen shows, and with -Duser and -Dpassword signs in and prints the main screen.
 * Not named *Test, so the build's test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // a phone's height, so the day page shows more than its first rows
public class StartApp {

    /**
     * Prints each screen reached so a person can read what the app shows, and always stops the
     * server at the end.
     */
    @Test
    public void start() throws Exception {
        try {
            Activity screen = launch();
            print(screen);
            String user = System.getProperty("user");
            // Without a user, only the first screen is printed.
            if (user != null && !user.isEmpty()) {
                // A missing password is sent as an empty one.
                Activity next = signIn(screen, user, System.getProperty("password", ""));
                print(next != null ? next : screen);
                Dialog dialog = ShadowDialog.getLatestDialog();
                // When sign-in opened nothing but a dialog is showing, its texts are printed too.
                if (next == null && dialog != null && dialog.isShowing()) {
                    System.out.println("=== dialog");
                    System.out.print(texts(dialog.getWindow().getDecorView()));
                }
            }
        } finally {
            RegisterServer.stop();
        }
    }

    /** Starts the server, points the app at it and opens the screen the launcher leads to. */
    public static Activity launch() throws Exception {
        // each test is a new device with its own data folder: FileProvider's roots cached by an earlier one go
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, so access is opened before reading the static map with a null
        // receiver.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        AppPreferences.of(RuntimeEnvironment.getApplication()).setBaseUrl(RegisterServer.start());
        // setup runs the launcher through resume; follow then builds the activity it started, or
        // returns null if it started none.
        return follow(Robolectric.buildActivity(LoaderActivity.class).setup().get());
    }

    /** Types the name and password, presses sign-in and returns the screen it opens (null if none). */
    public static Activity signIn(Activity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.login_username)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // next polls for the screen the click starts.
        return next(login);
    }

    /** Waits up to five seconds for the screen the given one opens, and returns it (null if none). */
    public static Activity next(Activity login) throws Exception {
        // 100 rounds of at least 50 ms each; once a screen is found, it gets another second to
        // load before it is returned.
        for (int i = 0; i < 100; i++) {
            settle(50);
            Activity next = follow(login);
            if (next != null) {
                settle(1000);
                return next;
            }
        }
        return null;
    }

    /** Runs the main thread's work while the server answers on other threads. */
    public static void settle(long millis) throws InterruptedException {
        long start = System.currentTimeMillis();
        do {
            // idle runs every task queued on the paused main looper, including those posted by
            // network callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            // The pause lets other threads, such as the server's and OkHttp's, make progress
            // between idles.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < start + millis || calling() && System.currentTimeMillis() < start + 10000);
        // A last idle runs the work posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a call is on its way: OkHttp names the thread after the URL while it runs one. */
    private static boolean calling() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The prefix also covers https URLs, since those start with http as well.
            if (thread.getName().startsWith("OkHttp http")) return true;
        }
        return false;
    }

    public static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen is followed
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The new activity gets the recorded intent and is taken through create, start and
            // resume.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first list shown under the view. */
    public static RecyclerView list(View view) {
        // A list that is not shown is skipped; lists inside it are not shown either, so the search
        // moves on past them.
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible views, one a line. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not shown ends the walk, along with its subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint instead, so blank inputs still appear in the dump.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (text.getText().length() > 0 && text.getTransformationMethod() instanceof PasswordTransformationMethod) {
                // A password field prints one star per character, so a five-character password
                // prints as five stars and the output never carries it.
                shown = text.getText().toString().replaceAll(".", "*");
            }
            if (shown != null && shown.length() > 0) {
                // Editable fields are bracketed so tests can tell typed text from labels.
                out.append(text instanceof EditText ? "[" + shown + "]" : shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void print(Activity activity) {
        // A header line with the activity's class and title comes before its texts.
        System.out.println("=== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        System.out.print(texts(activity));
    }
}
