/*
 * End-to-end Robolectric tests of the teaching-material screen. Each test signs in, opens the
 * material page from the menu, drives the list, row popups and dialogs, then checks both the
 * visible text and the server's stored JSON. Helpers find a row by its text, pick a popup action
 * through the shadow menu's listener, fill and confirm the latest dialog, and run the download
 * service by hand. settle follows every step that talks to the server, and the server is stopped
 * after each test.
 */
package app.dradavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import app.core.Directory;
import app.core.FileUtils;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.BrowserActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.services.DownloadDidatticaAttachmentService;
import server.RegisterServer;
import start.StartApp;

/**
 * The teaching-material jobs from the main shell's menu, signed in as the seeded teacher, against
 * the server stand-in (seed: her folder "Matematica 3A" with a file and a text, a colleague's
 * folder shared with all teachers holding a link).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DidatticaFragmentTest {

    /**
     * The main shell activity, reset before each test.
     */
    private Activity main;

    @Before
    public void openMaterial() throws Exception {
        main = StartApp.signIn(StartApp.launch(), "maria.rossi", "Rossi-2026!");
        // Opens the material page through the shell's menu, as a user would.
        shadowOf(main).clickMenuItem(R.id.menu_didattica);
        settle();
    }

    @After
    public void stop() {
        RegisterServer.stop();
    }

    @Test
    public void browseShowsEveryTeachersFoldersNewestFirstAndKeepsThemOffline() throws Exception {
        String screen = StartApp.texts(main);
        // The screen text begins with the page title, then each folder with its owner and
        // contents, the newest folder first.
        assertTrue(screen, screen.startsWith("Didattica\nMateriale comune\nBianchi Luca\nGriglia di valutazione\n"
                + "Matematica 3A\nRossi Maria\nFormulario\nRipasso\n"));
        // With folders present, the empty-state label is not shown.
        assertFalse(screen.contains(main.getString(R.string.lbl_didattica_empty)));

        // the server is gone: pulling to refresh tells so and the stored folders stay
        RegisterServer.stop();
        ((DidatticaFragment) ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.container)).refresh();
        settle();
        screen = StartApp.texts(main);
        // The folders loaded before the failure are still listed.
        assertTrue(screen, screen.contains("Matematica 3A\nRossi Maria\nFormulario\nRipasso\n"));
        assertTrue(screen, screen.contains(main.getString(R.string.didattica_failed)));
    }

    @Test
    public void createFolderAddTextLinkAndFileThenDelete() throws Exception {
        // The add button opens the name dialog that answer fills in.
        main.findViewById(R.id.add).performClick();
        answer("Storia 3A");
        action("Storia 3A", R.string.didattica_add_text);
        answer("Leggere il capitolo 4");
        action("Storia 3A", R.string.didattica_add_link);
        answer("https://example.org/storia");
        action("Storia 3A", R.string.didattica_add_text);
        // An empty text is still added; it is listed below as "(Senza nome)".
        answer("");
        File file = new File(main.getCacheDir(), "scheda.txt");
        // A real file in the cache directory, so the picker result points at readable bytes.
        Files.write(file.toPath(), "Scheda di storia".getBytes());
        action("Storia 3A", R.string.didattica_add_file);
        // The add-file action starts a content picker for a result; the test answers it with the
        // file's Uri.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
        // Deletes the Ripasso text from the teacher's seeded folder.
        action("Ripasso", R.string.didattica_delete);
        settle();

        String screen = StartApp.texts(main);
        // The new folder comes first, with its items in the order they were added.
        assertTrue(screen, screen.startsWith("Didattica\nStoria 3A\nRossi Maria\nLeggere il capitolo 4\n"
                + "https://example.org/storia\n(Senza nome)\nscheda.txt\nMateriale comune\n"));
        assertTrue(screen, screen.contains("Matematica 3A\nRossi Maria\nFormulario\nOggi"));
        // The new folder is stored at index 2, after the two seeded ones; index 0 is the teacher's
        // seeded folder, which is left with one item after the deletion.
        JsonObject added = folder(2);
        assertEquals("Storia 3A", added.get("folderName").getAsString());
        // Index 3 is the fourth item added, the picked file, whose bytes are stored Base64-encoded
        // in b64.
        assertEquals("U2NoZWRhIGRpIHN0b3JpYQ==", added.getAsJsonArray("contents").get(3).getAsJsonObject().get("b64").getAsString());
        assertEquals(1, folder(0).getAsJsonArray("contents").size());
    }

    @Test
    public void shareWithStudentAndTeacherUnshareClassAndAttachToLessons() throws Exception {
        action("Matematica 3A", R.string.didattica_share);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = StartApp.texts(dialog.getWindow().getDecorView());
        // The share dialog lists classes with their details and numbered students.
        assertTrue(shown, shown.contains("3A\nSECONDARIA DI PRIMO GRADO\nVRMM80001Y\n1\nBruno Alessia\n2\nColombo Marco\n"));
        assertTrue(shown, shown.contains("2B\n") && shown.contains("BIANCHI LUCA\n"));
        tap(dialog, R.id.list, "Bruno Alessia", R.id.add);
        // The same student is tapped twice, yet the stored list below holds one student entry.
        tap(dialog, R.id.list, "Bruno Alessia", R.id.add);
        tap(dialog, R.id.list, "BIANCHI LUCA", R.id.add);
        // Removes the class from the current targets (the "to" list), dropping the seed's class
        // share.
        tap(dialog, R.id.to, "3A", R.id.remove);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("[{\"targetType\":\"student\",\"targetId\":1001},{\"targetType\":\"teacher\",\"targetId\":4210002}]",
                folder(0).getAsJsonArray("sharedWith").toString().replaceAll(",\"shareDT\":\"[^\"]*\"", ""));

        action("Formulario", R.string.didattica_attach);
        settle();
        dialog = ShadowDialog.getLatestDialog();
        tap(dialog, R.id.list, "Present perfect", R.id.add);
        tap(dialog, R.id.list, "Equazioni di primo grado", R.id.add);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("[{\"targetType\":\"lesson\",\"targetId\":3003},{\"targetType\":\"lesson\",\"targetId\":3001}]",
                folder(0).getAsJsonArray("contents").get(0).getAsJsonObject().getAsJsonArray("sharedWith").toString()
                        .replaceAll(",\"shareDT\":\"[^\"]*\"", ""));
    }

    @Test
    public void shareWithAllTeachersAndTakeItBack() throws Exception {
        action("Matematica 3A", R.string.didattica_share);
        settle();
        tap(ShadowDialog.getLatestDialog(), R.id.list, "Tutti i docenti", R.id.add);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Only the presence of an allTeachers entry is checked, not its shape.
        assertTrue(folder(0).getAsJsonArray("sharedWith").toString().contains("\"allTeachers\""));

        // stored under the folder's id, the share with all teachers is still taken back
        action("Matematica 3A", R.string.didattica_share);
        settle();
        tap(ShadowDialog.getLatestDialog(), R.id.to, "Tutti i docenti", R.id.remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // After the removal only the seeded class share is left.
        assertEquals("[{\"targetType\":\"class\",\"targetId\":101}]",
                folder(0).getAsJsonArray("sharedWith").toString().replaceAll(",\"shareDT\":\"[^\"]*\"", ""));
    }

    @Test
    public void openTextAndLinkDownloadFileAndFailWhenItIsGone() throws Exception {
        row("Ripasso").performClick();
        settle();
        // A text opens in a dialog showing its title and body.
        assertTrue(StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Ripasso\nRipassare le equazioni\n"));
        ShadowDialog.getLatestDialog().dismiss();
        row("Griglia di valutazione").performClick();
        settle();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), link.getComponent().getClassName());
        // A link starts the in-app browser, with the URL somewhere in its extras.
        assertTrue(link.getExtras().toString().contains("https://docs.school.example/griglia"));

        download("Formulario");
        // The download ends with a message offering to open the file.
        assertTrue(StartApp.texts(main).contains("formulario.txt scaricato\nApri\n"));
        // The file is written under the app's material directory with the content from the server.
        assertEquals("Area del cerchio: pi r^2", new String(Files.readAllBytes(
                new File(FileUtils.getAppDirectory(main, Directory.DIDATTICA), "formulario.txt").toPath())));

        // deleted elsewhere since the list was loaded: the download fails
        assertEquals(200, BaseApplication.getInstance().getApiService().deleteItem("4210001", 8101).execute().code());
        download("Formulario");
        // Advances the main looper so the failure message gets posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(StartApp.texts(main), StartApp.texts(main).contains(main.getString(R.string.snackbar_download_web_error)));
    }

    private void download(String name) throws Exception {
        row(name).performClick();
        // Robolectric records the started service instead of running it; the service is built here
        // and handleIntent runs synchronously.
        Intent service = shadowOf(main.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(DownloadDidatticaAttachmentService.class, service).create().handleIntent();
        settle();
    }

    private static JsonObject folder(int index) {
        // Reads a folder straight from the server's state JSON, in its stored order.
        return RegisterServer.getState().data().getAsJsonArray("folders").get(index).getAsJsonObject();
    }

    private static void settle() throws Exception {
        // A fixed wait for background work, then a main-looper idle so posted UI updates run.
        StartApp.settle(1500);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private View row(String text) {
        // Only attached rows are searched, so the row must be laid out; the tall screen in the
        // test config keeps every row on screen.
        return child(main.findViewById(R.id.recycler_view), text);
    }

    private static View child(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // Fails with the list's text, so the message shows which rows were present.
        throw new AssertionError("no row " + text + " in\n" + StartApp.texts(list));
    }

    private static void tap(Dialog dialog, int list, String text, int view) throws Exception {
        // Clicks a view inside the matching row, such as its add or remove button, then lets the
        // dialog update.
        child(dialog.findViewById(list), text).findViewById(view).performClick();
        settle();
    }

    /** Opens the row's more button and picks the action. */
    private void action(String text, int action) {
        row(text).findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the chosen item rather than clicking the menu
        // on screen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(action));
    }

    /** Types into the open dialog's field and confirms. */
    private static void answer(String text) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Assumes the dialog holds an EditText; field returns the first one found depth-first, or
        // null if there is none.
        field(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        // The loop condition also stops at views that are not groups, so a leaf view without text
        // input returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
