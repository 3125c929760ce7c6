/*
 * An end-to-end Robolectric test that signs in, opens the classes tab and checks its two pages,
 * the toolbar search and the extracurricular groups against the register server. The steps share
 * one activity and must run in order. Each action is followed by StartApp.settle so the list has
 * reloaded before it is read. The query is cleared before a card is clicked, and each opened class
 * is read back from the next started intent. The server is stopped after every test.
 */
package app.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import app.extracurricular.ExtracurricularClassesFragment;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.ClasseActivity;
import eu.dalmelia.classevivadocente.models.Classe;
import server.RegisterServer;
import start.StartApp;

/** Job 9: the teacher's classes, the other classes and the extracurricular groups from the server, searched and opened. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ClassesBrowseTest {

    /**
     * Runs even when an assertion fails part way, so a running server never leaks into the next
     * test.
     */
    @After
    public void stopServer() {
        RegisterServer.stop();
    }

    private static RecyclerView list(Fragment page) {
        // Assumes a page's root is a ViewGroup whose first child is the list; a layout change
        // there breaks every lookup in this test.
        return (RecyclerView) ((ViewGroup) page.getView()).getChildAt(0);
    }

    private static Classe opened(FragmentActivity main) {
        // Consumes the next started activity, so each call checks exactly one click; if the click
        // opened nothing, the intent is null and the next line fails.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ClasseActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("BUNDLE_CLASS");
    }

    @Test
    public void classesAreListedSearchedAndOpened() throws Exception {
        // Signs in with the seeded teacher's credentials; the returned activity is the main shell
        // that hosts the tabs.
        FragmentActivity main = (FragmentActivity) StartApp.signIn(StartApp.launch(), "maria.rossi", "Rossi-2026!");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_classes);
        // Gives the network load time to finish before the fragment and tab count are read.
        StartApp.settle(1500);
        ClassesTabFragment tabs = (ClassesTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(2, ((TabLayout) main.findViewById(R.id.tabs)).getTabCount());
        ViewPager pager = tabs.getView().findViewById(R.id.classes_pager);
        // Gets the fragment behind page 0 so its list can be read directly.
        Fragment mine = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        String shown = StartApp.texts(list(mine));
        // The teacher's own page shows her classes and subject but no extracurricular group.
        assertTrue(shown, shown.contains("3A") && shown.contains("2B") && shown.contains("MATEMATICA") && !shown.contains("LABORATORIO"));

        // search: a class name keeps that class; a text no class has leaves the list empty
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // The second argument leaves the query unsubmitted, so the list has to filter on the text
        // change alone.
        search.setQuery("2B", false);
        StartApp.settle(500);
        shown = StartApp.texts(list(mine));
        assertTrue(shown, shown.contains("2B") && !shown.contains("3A"));
        search.setQuery("zzz", false);
        StartApp.settle(500);
        // A query with no match leaves zero adapter items, not a placeholder row.
        assertEquals(0, list(mine).getAdapter().getItemCount());
        // Clears the filter so that position 0 below is a real class card.
        search.setQuery("", false);
        StartApp.settle(500);

        // a card of my classes opens that class
        list(mine).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Either class may come first, so the check accepts both names instead of asserting an
        // order.
        assertTrue(opened(main).getClassName().matches("3A|2B"));

        // the other classes: every class of the school
        pager.setCurrentItem(1);
        StartApp.settle(1000);
        Fragment others = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        shown = StartApp.texts(list(others));
        // The school-wide page also includes the teacher's own classes.
        assertTrue(shown, shown.contains("3A") && shown.contains("2B"));
        list(others).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(opened(main).getClassName().matches("3A|2B"));

        // the extracurricular groups, from the main menu
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_extra));
        StartApp.settle(1500);
        Fragment groups = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(groups instanceof ExtracurricularClassesFragment);
        shown = StartApp.texts(groups.getView());
        // The groups page replaces the container content and lists only groups, with no regular
        // class.
        assertTrue(shown, shown.contains("LABORATORIO TEATRALE") && !shown.contains("3A"));
    }
}
