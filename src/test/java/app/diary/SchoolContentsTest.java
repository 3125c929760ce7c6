package app.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.DateUtils2;
import dayview.DayFragment;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.BrowserActivity;
import server.RegisterServer;
import start.StartApp;

/** Job 7: the school's contents on today's page, paged, each opening its link in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class SchoolContentsTest {

    /**
     * Stops the server after each test so the next sign-in starts fresh.
     */
    @After
    public void stopServer() {
        RegisterServer.stop();
    }

    @Test
    public void todaysPageShowsTheSchoolContentsAndOpensTheirLinks() throws Exception {
        FragmentActivity main = (FragmentActivity) StartApp.signIn(StartApp.launch(), "maria.rossi", "Rossi-2026!");
        Fragment overview = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Stays null if no page has today's date, which makes the lookup below throw.
        Fragment today = null;
        for (Fragment page : overview.getChildFragmentManager().getFragments()) {
            // Pages are told apart by their date argument; only the page whose date is today is
            // kept.
            if (page instanceof DayFragment && DateUtils2.isToday((java.util.Date) page.getArguments().getSerializable("BUNDLE_DATE"))) today = page;
        }
        ViewPager contents = today.getView().findViewById(R.id.viewPager);
        // A missing view means today's page has no contents row.
        assertNotNull("no contents row on today's page", contents);
        assertEquals(2, contents.getAdapter().getCount());

        // each content opens its link; one without a scheme gets "http://"
        HashSet<String> opened = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            // False skips the scroll animation so the page switch is immediate.
            contents.setCurrentItem(i, false);
            // Lets the page's fragment create its view before it is read.
            StartApp.settle(200);
            Fragment content = (Fragment) contents.getAdapter().instantiateItem(contents, i);
            ((ViewGroup) content.getView()).getChildAt(0).performClick();
            // Each click is checked against the next started activity, which consumes it.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
            opened.add(intent.getStringExtra("BUNDLE_URL"));
        }
        assertEquals(new HashSet<>(Arrays.asList("https://school.example/openday", "http://www.school.example/gita")), opened);
    }
}
