/*
 * Walks through the app by real touch events under Robolectric on a 360 by 740 dp phone with
 * native graphics. touch first checks that the view is shown inside the window. It then dispatches
 * a down and an up at the view's centre through the activity, and a temporary touch listener
 * proves the events reached that view. After each screen change, assertUsable walks the whole view
 * tree and collects every text, image or clickable view that has no size or lies outside the
 * window. A view is excused from the window check when an enclosing list, scroll view or pager
 * could scroll it into place, and name formats each offender for the failure message.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.ClasseActivity;
import eu.dalmelia.classevivadocente.activities.MainActivity;
import server.RegisterServer;

/**
 * A walk by touch from the start on a phone of 360 by 740 dp: sign-in, the main sections, a class card
 * and the class sections. On each screen every text, image and control shown has a size and lies in
 * the window (or in a list or scroll view that can bring it there), and each tap reaches its control.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest {

    /**
     * Stops the server launch started, so the next test begins with a fresh one.
     */
    @After
    public void stopServer() {
        RegisterServer.stop();
    }

    @Test
    public void everyScreenWithinThreeTouchesFitsAPhone() throws Exception {
        Activity login = StartApp.launch();
        // Checked before typing, so a login form that does not fit fails here rather than at the
        // tap.
        assertUsable(login);
        ((EditText) touch(login, login.findViewById(R.id.login_username))).setText("maria.rossi");
        ((EditText) touch(login, login.findViewById(R.id.login_password))).setText("Rossi-2026!");
        // The tap starts the sign-in, and next waits for the screen it opens.
        touch(login, login.findViewById(R.id.login_button));
        Activity main = StartApp.next(login);
        assertTrue(main instanceof MainActivity);
        assertUsable(main);
        // The main screen is checked again after each section is selected.
        for (int section : new int[] {R.id.navigation_bacheca, R.id.navigation_classes}) {
            touch(main, main.findViewById(section));
            assertUsable(main);
        }
        RecyclerView classes = StartApp.list(main.getWindow().getDecorView());
        // The first card's agenda icon is the touch that opens the class screen.
        touch(main, classes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.agenda));
        Activity classe = StartApp.follow(main);
        assertTrue(classe instanceof ClasseActivity);
        StartApp.settle(1000);
        ViewGroup sections = classe.findViewById(R.id.navigation);
        // The navigation items are looked up by the ids 0 to 4; a missing one gives null, and
        // touch fails its assertNotNull.
        for (int section = 0; section < 5; section++) {
            touch(classe, sections.findViewById(section));
            assertUsable(classe);
        }
    }

    /** Taps the middle of the view as a finger would, and checks that the view got the touch. */
    private static View touch(Activity activity, View view) throws Exception {
        assertNotNull(view);
        assertShown(activity.getWindow().getDecorView(), view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre of the view in window coordinates: a view at 40,600 sized 200x100 is tapped at
        // 140,650.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        boolean[] reached = {false};
        // Returns false so the view still handles the touch and its click runs as usual.
        View.OnTouchListener spy = (v, event) -> {
            reached[0] = true;
            return false;
        };
        view.setOnTouchListener(spy);
        // Dispatched from the activity, not the view, so a parent that intercepts or another view
        // that takes the touch keeps the spy from firing.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Removed so the spy does not see later touches.
        view.setOnTouchListener(null);
        assertTrue(name(view) + " reached by a touch", reached[0]);
        StartApp.settle(1000);
        return view;
    }

    /** Every text, image and control shown on the screen has a size and can be brought into the window. */
    private static void assertUsable(Activity activity) throws Exception {
        StartApp.settle(500);
        View root = activity.getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        // Starts outside any scrolling container, so top-level views must fit the window itself.
        check(root, root, false, faults);
        // Compared with an empty list, so a failure prints every offender at once under the
        // activity's class and title.
        assertEquals(activity.getClass().getSimpleName() + " " + activity.getTitle(), new ArrayList<String>(), faults);
    }

    private static void check(View root, View view, boolean scrolls, List<String> faults) {
        // the pull-to-refresh spinner stays 0 px until a pull
        if (view.getVisibility() != View.VISIBLE || view.getClass().getName().startsWith("androidx.swiperefreshlayout")) return;
        // Only views a user would see or use are held to a size: non-empty text, an image with a
        // drawable, or anything clickable.
        boolean shown = view instanceof TextView && ((TextView) view).length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null || view.isClickable();
        if (shown && !fits(root, view, scrolls)) faults.add(name(view));
        if (view instanceof ViewGroup) {
            // Once inside a scrolling container, every descendant may lie outside the window but
            // must still have a size.
            boolean inner = scrolls || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof NestedScrollView || view instanceof HorizontalScrollView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(root, ((ViewGroup) view).getChildAt(i), inner, faults);
        }
    }

    private static void assertShown(View root, View view) {
        assertTrue(name(view) + " shown", view.isShown() && fits(root, view, false));
    }

    private static boolean fits(View root, View view, boolean scrolls) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // With scrolls true, only a non-zero size is required; otherwise the whole rectangle must
        // lie in the root. In a root 1080 px wide, a view at x 1000 that is 100 px wide ends at
        // 1100 and fails.
        return view.getWidth() > 0 && view.getHeight() > 0 && (scrolls || at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
    }

    private static String name(View view) {
        // Ids with a zero top byte are not resource ids and have no entry name to look up, so they
        // print as empty, as unset ids do.
        String id = view.getId() > 0 && view.getId() >>> 24 != 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getClass().getSimpleName() + " " + id + text + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
    }
}
