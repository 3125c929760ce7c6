/*
 * Shared Robolectric steps for the class-screen tests. openClass signs in through StartApp,
 * switches the bottom navigation to the classes section, taps an icon on the first class card and
 * returns the activity that tap started, already laid out. layout, list and listTexts re-measure
 * the decor view before reading, because a RecyclerView binds rows only once it has been measured
 * and laid out. listTexts then polls that list until an awaited text appears. views and enabled
 * walk the view tree depth-first to pick controls by type and position, and returnResult hands a
 * finished form's result back to the activity that launched it.
 */
package app.ui.agenda;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import eu.dalmelia.classevivadocente.R;
import start.StartApp;

/** Steps the class-screen job tests share: sign in, open a class from its card, lay out, finish a form. */
final class ClassJobs {

    /**
     * Private constructor, since the class holds only static steps.
     */
    private ClassJobs() {
    }

    /** Signs in as the seeded teacher and taps the given icon of the first class card (3A). */
    static Activity openClass(int cardIcon) throws Exception {
        // signIn returns the screen the sign-in opens, which must carry the navigation view looked
        // up next, or the cast and findViewById fail.
        Activity main = StartApp.signIn(StartApp.launch(), "maria.rossi", "Rossi-2026!");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_classes);
        // Gives the class list time to be fetched and bound before its first card is looked up.
        StartApp.settle(1000);
        // findViewHolderForAdapterPosition(0) is null until the list has laid out its first row,
        // which is why list lays the screen out first; a null here throws NullPointerException.
        list(main).findViewHolderForAdapterPosition(0).itemView.findViewById(cardIcon).performClick();
        // The click only records the started intent; follow builds the activity it names.
        Activity classe = StartApp.follow(main);
        StartApp.settle(1000);
        layout(classe);
        return classe;
    }

    /** Lays the screen out, so the lists make their rows, and gives the main thread its work. */
    static void layout(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Two passes, so that rows bound after the first layout, or added once the main thread
        // runs its posted work, are measured and placed by the second.
        for (int i = 0; i < 2; i++) {
            // Width fixed at 1080 px and height up to 20000 px, so a long list can bind far more
            // rows than a phone's window would hold.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, 20000);
            StartApp.settle(100);
        }
    }

    /** The first list shown on the screen. */
    static RecyclerView list(Activity activity) throws Exception {
        layout(activity);
        // Laid out first, so the search sees which lists are shown.
        return StartApp.list(activity.getWindow().getDecorView());
    }

    /** The texts of the screen's first list once they hold the given text (or after ten seconds, as they are). */
    static String listTexts(Activity activity, String awaited) throws Exception {
        String shown = StartApp.texts(list(activity));
        // At most 50 waits of 200 ms, about ten seconds; the list is looked up and laid out again
        // on each pass, since its rows may be rebound or replaced.
        for (int i = 0; i < 50 && !shown.contains(awaited); i++) {
            StartApp.settle(200);
            shown = StartApp.texts(list(activity));
        }
        return shown;
    }

    /** The options the screen's menu offers. */
    static Menu menu(Activity activity) {
        // A bare MenuBuilder lets the activity inflate its options menu without an action bar
        // being shown.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /** The views of a type on the screen, in layout order. */
    static <T extends View> List<T> views(Activity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, found);
        return found;
    }

    /** The view of a type at that place on the screen, shown and enabled for a user to type into or tap. */
    static <T extends View> T enabled(Activity activity, Class<T> type, int index) {
        // index counts views of that type in depth-first order, so it shifts if the layout adds or
        // reorders such views; an index past the end throws IndexOutOfBoundsException.
        T view = views(activity, type).get(index);
        assertTrue(view + " shown and enabled", view.isShown() && view.isEnabled());
        return view;
    }

    /**
     * Preorder walk: a parent is added before its children, and a matching ViewGroup is still
     * searched inside.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** Waits for the form to finish and hands its result to the screen that opened it. */
    static void returnResult(Activity caller, Activity form) throws Exception {
        // Up to 100 waits of 50 ms, about five seconds; the result is delivered even if the form
        // never finished, with whatever code it had set.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            StartApp.settle(50);
        }
        // Delivered by hand through the caller's shadow, with the form's own starting intent, so
        // the caller's onActivityResult runs for that request.
        shadowOf(caller).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        StartApp.settle(1000);
        layout(caller);
    }
}
