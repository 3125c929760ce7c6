/*
 * Drives the noticeboard screens end to end through a signed-in app whose requests reach
 * RegisterServer, checking both what the screens show and what the server stores afterwards. Each
 * test starts with board(), which signs in and switches the bottom navigation to the noticeboard.
 * open() then taps a row and waits for the detail screen, and the attachment and upload paths run
 * their IntentService by hand through runStartedService. Replies are checked by reading the
 * server's "reads" records through reply(), and the last test checks the serialized request body
 * on its own.
 */
package app.dradavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.BachecaDetailActivity;
import eu.dalmelia.classevivadocente.activities.MainActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.misc.deserializers.GsonFactory;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaRequest;
import request.RequestEntry;
import server.RegisterServer;
import start.StartApp;

/**
 * The noticeboard jobs from the launcher, signed in as the seeded teacher, against the
 * server stand-in: the list, reading an item, downloading an attachment, replying. A tall screen
 * shows the whole list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class NoticeboardJobsTest {

    /**
     * Set by board() and needed by open(), which reads the activities this screen starts and feeds
     * results back to it.
     */
    private MainActivity main;
    /**
     * The intent the list fired to open the detail screen, kept so the detail's result can later
     * be delivered against it.
     */
    private Intent opened;

    @After
    public void stopServer() {
        // Runs after every test, including the body-serialization test that never starts the
        // server.
        RegisterServer.stop();
    }

    /** Signs in and opens the noticeboard from the main shell's navigation. */
    private BachecaFragment board() throws Exception {
        // The returned activity is cast straight to MainActivity, so sign-in has to land on the
        // main shell.
        main = (MainActivity) StartApp.signIn(StartApp.launch(), "maria.rossi", "Rossi-2026!");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_bacheca);
        // Gives the list fetch 1.5 s to finish before the fragment is read.
        StartApp.settle(1500);
        // Assumes the container now holds the noticeboard fragment; any other fragment fails the
        // cast.
        return (BachecaFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the item's row and returns its detail screen once the server's text shows. */
    private BachecaDetailActivity open(BachecaFragment board, String title) throws Exception {
        // shown() returns null when the title is not visible, and the next line then throws, which
        // fails the test.
        View view = shown(board.getView(), title);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
        // Peeks rather than takes the started intent, so StartApp.follow can still launch it.
        opened = shadowOf(main).peekNextStartedActivity();
        return waitForText((BachecaDetailActivity) StartApp.follow(main));
    }

    private static BachecaDetailActivity waitForText(BachecaDetailActivity detail) throws Exception {
        // Polls at most 50 times at 50 ms, about 2.5 s, until the body text arrives. If it never
        // arrives the method does not fail; later assertions do.
        for (int i = 0; i < 50 && ((TextView) detail.findViewById(R.id.bacheca_text)).length() == 0; i++) StartApp.settle(50);
        // The extra 200 ms lets the work that follows the text settle.
        StartApp.settle(200);
        return detail;
    }

    /** The visible text view whose text holds the given one, or null. */
    private static TextView shown(View view, String text) {
        // isShown also checks every ancestor, so whole hidden subtrees are skipped.
        if (!view.isShown()) return null;
        // Matches on a substring, so "Circolare 12" finds "Circolare 12: uscita didattica".
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        // Searches depth-first and returns the first match in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String texts(Activity screen) {
        return StartApp.texts(screen);
    }

    /** Runs the service the screen started, as Android would, and waits for its broadcast. */
    private static void runStartedService(Class<? extends android.app.IntentService> type) throws Exception {
        // Takes the started service out of the queue, so each call consumes exactly one start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Robolectric records service starts without running them, so the service is built and
        // given one command by hand.
        Robolectric.buildIntentService(type, intent).create().startCommand(0, 1);
        // Waits a fixed 2 s (40 × 50 ms) and does not stop early, which leaves time for the
        // service's broadcast to update the screen.
        for (int i = 0; i < 40; i++) StartApp.settle(50);
    }

    /** Picks the attachment at the given row of the attachments dialog. */
    private static void pickAttachment(BachecaDetailActivity detail, int row) throws Exception {
        detail.findViewById(R.id.bacheca_attachments).performClick();
        StartApp.settle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        // getChildAt counts only laid-out rows, so row must be one the dialog has drawn.
        list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
        StartApp.settle(100);
    }

    private static ListView findList(View view) {
        // Depth-first, and returns the first ListView found in the dialog's decor.
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static JsonObject reply(int pubId) {
        // Returns null when nothing is stored for that item. For example, pubId 7002 reads key
        // "4210001/7002".
        return RegisterServer.getState().data().getAsJsonObject("reads").getAsJsonObject("4210001/" + pubId);
    }

    @Test
    public void listSearchesKeepsUnreadOnlyAndRefreshesOnPull() throws Exception {
        // Taken before sign-in so that the fetch time can be bounded below, with 1 s of slack.
        long start = System.currentTimeMillis();
        BachecaFragment board = board();
        View list = board.getView();
        assertNotNull(shown(list, "Circolare 12: uscita didattica"));
        assertNotNull(shown(list, "Collegio docenti"));
        assertNotNull(shown(list, "Modulo autorizzazione uscita"));
        // Shows that the list was fetched during this test and not served from an earlier
        // timestamp.
        assertTrue(RequestEntry.forBacheca().getTimestamp() >= start - 1000);
        assertTrue(board.binding.lastUpdate.length() > 0);

        SearchView search = (SearchView) main.getToolbar().getMenu().findItem(R.id.action_search).getActionView();
        // With submit false the filter applies as typed. The lowercase "collegio" still matches,
        // so the filter ignores case.
        search.setQuery("collegio", false);
        StartApp.settle(100);
        assertNotNull(shown(list, "Collegio docenti"));
        assertNull(shown(list, "Circolare 12"));
        // A query with no match shows the no-result label in the list.
        search.setQuery("gita", false);
        StartApp.settle(100);
        assertNotNull(shown(list, main.getString(R.string.lbl_no_result)));
        // An empty query restores every item before the refresh part of the test.
        search.setQuery("", false);
        StartApp.settle(100);

        // read elsewhere: a pull on the list fetches it again and the unread list drops the item
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Marks item 7002 read straight through the API, away from this screen, so only a new
        // fetch can reveal the change.
        assertEquals(200, app.getApiService().markNoticeboardReadSimple("4210001", "CF", 7002).execute().code());
        // The refresh listener is private, so reflection reaches it; calling it directly stands in
        // for a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(board.binding.swipeToRefresh)).onRefresh();
        StartApp.settle(1500);
        assertFalse(board.binding.swipeToRefresh.isRefreshing());
        // Still in the unread-only view, which now lacks the item marked read.
        assertNull(shown(list, "Collegio docenti"));
        assertNotNull(shown(list, "Circolare 12: uscita didattica"));
        // Unchecking the filter shows read and unread items together, so all three appear.
        board.binding.filterBacheca.setChecked(false);
        StartApp.settle(100);
        assertNotNull(shown(list, "Collegio docenti"));
        assertEquals(3, board.binding.recyclerView.getAdapter().getItemCount());

        // without a connection the board stays, with what it has, and the shell says why
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        board.refresh();
        StartApp.settle(500);
        assertTrue(board.isVisible());
        assertNotNull(shown(list, "Collegio docenti"));
        // The error appears in the shell's texts while the list keeps its earlier items.
        assertTrue(texts(main).contains(main.getString(R.string.error_network)));
    }

    @Test
    public void readingAnItemFromTheListMarksItReadAndTakesItOffTheUnreadList() throws Exception {
        BachecaFragment board = board();
        BachecaDetailActivity detail = open(board, "Collegio docenti");
        assertEquals("Comunicazioni", detail.getTitle().toString());
        assertTrue(texts(detail).contains("Il collegio docenti e convocato per le ore 15."));
        // Opening the item alone is enough to store a read record for 7002 on the server.
        assertNotNull(reply(7002));

        // back on the list the item is no longer among the unread ones
        Intent result = shadowOf(detail).getResultIntent();
        assertTrue(((Bacheca) result.getParcelableExtra("BUNDLE_BACHECA")).isReadStatus());
        // Delivers the detail's result to the list as if the user had gone back, using the intent
        // kept by open().
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, result);
        StartApp.settle(100);
        assertNull(shown(board.getView(), "Collegio docenti"));
        assertNotNull(shown(board.getView(), "Circolare 12: uscita didattica"));
    }

    @Test
    public void attachmentDownloadsIntoTheAppFolderAndOpens() throws Exception {
        BachecaDetailActivity detail = open(board(), "Modulo autorizzazione uscita");
        // Row 1 is the second attachment in the dialog.
        pickAttachment(detail, 1);
        runStartedService(eu.dalmelia.classevivadocente.services.DownloadBachecaAttachmentService.class);

        // The file is expected under the app's files dir, in a "bacheca" folder.
        File file = new File(new File(detail.getFilesDir(), "bacheca"), "regolamento.txt");
        assertEquals("Regolamento uscite", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertNotNull(shown(detail.getWindow().getDecorView(), "regolamento.txt scaricato"));
        // The snackbar's open action starts a chooser that wraps the real view intent.
        shown(detail.getWindow().getDecorView(), detail.getString(R.string.snackbar_open)).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The content URI maps files/bacheca onto the same folder the service wrote to.
        assertEquals(Uri.parse("content://eu.dalmelia.classevivadocente.fileprovider/files/bacheca/regolamento.txt"), view.getData());
    }

    @Test
    public void replyJoinsWritesSignsAndUploadsAFile() throws Exception {
        BachecaFragment board = board();
        BachecaDetailActivity detail = open(board, "Circolare 12: uscita didattica");
        // Before a reply, the file button of this item is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.bacheca_file).getVisibility());
        detail.findViewById(R.id.bacheca_join).performClick();
        StartApp.settle(1000);
        ((TextView) detail.findViewById(R.id.bacheca_reply_text)).setText("Ci saro con la 3A");
        detail.findViewById(R.id.bacheca_send).performClick();
        StartApp.settle(1000);
        assertTrue(reply(7001).get("replJoin").getAsBoolean());
        assertEquals("Ci saro con la 3A", reply(7001).get("replText").getAsString());
        // The reply view joins the joined label and the typed text, one per line.
        assertEquals("Hai aderito\nCi saro con la 3A", ((TextView) detail.findViewById(R.id.bacheca_reply)).getText().toString());
        assertTrue(texts(detail).contains(detail.getString(R.string.bacheca_reply_sent)));

        detail = open(board, "Modulo autorizzazione uscita");
        // Signing is sent as soon as the button is clicked, with no text or send step.
        detail.findViewById(R.id.bacheca_sign).performClick();
        StartApp.settle(1000);
        assertTrue(reply(7003).get("replSign").getAsBoolean());
        File form = new File(detail.getCacheDir(), "autorizzazione.txt");
        Files.write(form.toPath(), "firmato".getBytes(StandardCharsets.UTF_8));
        detail.findViewById(R.id.bacheca_file).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Hands back the picked file as a file URI, as a picker would, and this starts the upload
        // service.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(form)));
        runStartedService(eu.dalmelia.classevivadocente.services.UploadBachecaResponseService.class);
        assertEquals("autorizzazione.txt", reply(7003).get("fileName").getAsString());
        // The upload carries the file's bytes base64-encoded; decoded, they give back what was
        // written.
        assertEquals("firmato", new String(Base64.decode(reply(7003).get("b64").getAsString(), Base64.DEFAULT), StandardCharsets.UTF_8));
        assertTrue(texts(detail).contains(detail.getString(R.string.bacheca_reply_sent)));
        assertTrue(texts(detail).contains(detail.getString(R.string.bacheca_signed)));
    }

    /** An item withdrawn from the server: its download, reply and file upload fail on screen. */
    @Test
    public void withdrawnItemFailsDownloadReplyAndUpload() throws Exception {
        board();
        // Builds item 7009, which the list never showed, with reply, file and attachment all
        // enabled, so every action is offered on a missing item.
        Bacheca gone = GsonFactory.create().fromJson("{\"pubId\":7009,\"evtCode\":\"CF\",\"cntTitle\":\"Ritirata\",\"needReply\":true,"
                + "\"needFile\":true,\"cntHasAttach\":true,\"attachments\":[{\"fileName\":\"x.txt\",\"attachNum\":1}]}", Bacheca.class);
        // Started straight from its intent, so no result goes back to the list.
        BachecaDetailActivity detail = waitForText(Robolectric.buildActivity(BachecaDetailActivity.class,
                BachecaDetailActivity.newIntent(main, gone)).setup().get());
        pickAttachment(detail, 0);
        runStartedService(eu.dalmelia.classevivadocente.services.DownloadBachecaAttachmentService.class);
        assertTrue(texts(detail).contains(detail.getString(R.string.snackbar_download_web_error)));
        // A failed download leaves no partial file behind.
        assertFalse(new File(new File(detail.getFilesDir(), "bacheca"), "x.txt").exists());

        ((TextView) detail.findViewById(R.id.bacheca_reply_text)).setText("Ok");
        detail.findViewById(R.id.bacheca_send).performClick();
        StartApp.settle(1000);
        assertTrue(texts(detail).contains(detail.getString(R.string.bacheca_reply_failed)));

        File form = new File(detail.getCacheDir(), "modulo.pdf");
        Files.write(form.toPath(), new byte[]{1, 2});
        detail.findViewById(R.id.bacheca_file).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(form)));
        runStartedService(eu.dalmelia.classevivadocente.services.UploadBachecaResponseService.class);
        assertTrue(texts(detail).contains(detail.getString(R.string.bacheca_reply_failed)));
        // None of the failed actions stored a record for 7009.
        assertNull(RegisterServer.getState().data().getAsJsonObject("reads").get("4210001/7009"));
    }

    /** The reply body leaves out what is not set, but always carries join (false unless set). */
    @Test
    public void replyBodyLeavesOutUnsetFieldsButAlwaysCarriesJoin() {
        // The JSON strings are compared whole, so both field order and the omitted fields are
        // checked.
        assertEquals("{\"join\":false,\"text\":\"Ok\"}", GsonFactory.create().toJson(new BachecaRequest.Builder().text("Ok").build()));
        assertEquals("{\"join\":true,\"sign\":true}", GsonFactory.create().toJson(new BachecaRequest.Builder().join(true).sign(true).build()));
    }
}
