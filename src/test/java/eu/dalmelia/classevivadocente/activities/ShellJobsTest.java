/*
 * Works through the main screen's menu after a full sign-in against a local register server: web
 * pages and downloads, settings, help, push messages, background sync and sign-out. Helpers pick a
 * menu entry and return the fragment in R.id.container, click a preference found by its
 * string-resource key, read a device record from the server's state under identity and token, and
 * fetch a session token through the app's API to build the PHPSESSID cookie that web pages must
 * carry. Every test signs in first and the server is stopped after each test. Many steps wait with
 * StartApp.settle so that background work and server replies land before the asserts run.
 */
package eu.dalmelia.classevivadocente.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core.Directory;
import app.core.FileUtils;
import app.dradavo.BachecaFragment;
import app.dradavo.BrowserFragment;
import app.db.DataRepository;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.LessonType;
import eu.dalmelia.classevivadocente.models.Options;
import eu.dalmelia.classevivadocente.services.MyFirebaseMessagingService;
import eu.dalmelia.loginlibrary.activities.LoginActivity;
import server.RegisterServer;
import start.StartApp;

/** Jobs 35–40: web pages, settings, help, push notifications, background sync and sign-out, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    @After
    public void stopServer() {
        RegisterServer.stop();
    }

    private static Activity signIn() throws Exception {
        return StartApp.signIn(StartApp.launch(), "maria.rossi", "Rossi-2026!");
    }

    /** Picks an entry of the main menu and returns the section it shows. */
    private static Fragment menu(Activity main, int item) throws Exception {
        // Sends the menu click through the activity's shadow and waits for the section switch.
        shadowOf(main).clickMenuItem(item);
        StartApp.settle(500);
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void click(Fragment screen, int key) throws Exception {
        // Works only on settings-style fragments; any other fragment fails this cast.
        PreferenceFragmentCompat preferences = (PreferenceFragmentCompat) screen;
        preferences.findPreference(screen.getString(key)).performClick();
        StartApp.settle(300);
    }

    private static JsonObject device(String token) {
        // Devices are keyed by identity and push token joined with a slash, as in
        // "A4210001K/tok-1"; a missing key gives null.
        return RegisterServer.getState().data().getAsJsonObject("devices").getAsJsonObject("A4210001K/" + token);
    }

    private static String sessionCookie() throws Exception {
        // Asks the server for the session token with a blocking call and formats it as the single
        // cookie CookieManager is expected to return.
        return "PHPSESSID=" + BaseApplication.getInstance().getApiService().getSessionToken().execute().body();
    }

    @Test
    public void webPagesOpenWithTheSessionCookieUnlessTheOptionsDisableThem() throws Exception {
        Activity main = signIn();
        assertTrue(menu(main, R.id.menu_aula_virtuale) instanceof BrowserFragment);
        WebView web = main.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is loaded from the register server's address and ends in the virtual
        // classroom's path.
        assertTrue(url, url.startsWith(RegisterServer.getBaseUrl()) && url.endsWith("cvp/app/default/sva_aule.php"));
        assertFalse(StartApp.texts(main).contains(main.getString(R.string.aula_virtuale_disabled)));
        // Comparing the whole cookie string requires exactly the session cookie to be set for that
        // address.
        assertEquals(sessionCookie(), CookieManager.getInstance().getCookie(url));

        // a download on the page goes to the download manager; its completion is reported on the page
        shadowOf(web).getDownloadListener().onDownloadStart(RegisterServer.getBaseUrl() + "files/orario.pdf", "app",
                "attachment; filename=orario.pdf", "application/pdf", 10);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // A query with no filter lists every download, and the first row is the one just queued.
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        assertEquals(RegisterServer.getBaseUrl() + "files/orario.pdf", shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
        // Marks the request done in the shadow before the broadcast, so whoever handles the
        // broadcast finds a finished download.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        StartApp.settle(300);
        // The snackbar text uses the file name taken from the content disposition.
        assertTrue(StartApp.texts(main), StartApp.texts(main).contains(main.getString(R.string.snackbar_download_completed, "orario.pdf")));

        // the school's options turn the virtual classroom off: nothing is loaded
        StartApp.settle(500);
        Options off = new Gson().fromJson("{\"opt:appEnabledCvvPls\":false}", Options.class);
        // The new options row takes the stored options' user, so it stands for this account's
        // options.
        off.setUser(Options.getOptions().getUser());
        off.save();
        menu(main, R.id.menu_aula_virtuale);
        assertTrue(StartApp.texts(main).contains(main.getString(R.string.aula_virtuale_disabled)));
        // With the option off, the web view must not load any address.
        assertNull(shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl());

        // a plain link opens as it is, without a session and keeping the screen's title
        Activity link = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.newLinkIntent(main, "http://127.0.0.1/news", true)).setup().get();
        assertEquals("http://127.0.0.1/news", shadowOf((WebView) link.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void settingsSwitchNotificationsDeleteSavedFilesAndShowPrivacyAndLicences() throws Exception {
        Activity main = signIn();
        // Stores the push token first, so switching notifications on registers the device under
        // "tok-1".
        main.getSharedPreferences("PREFERENCES_NOTIFICATION", Context.MODE_PRIVATE).edit().putString("PREFERENCES_TOKEN", "tok-1").commit();
        Fragment settings = menu(main, R.id.menu_settings);

        // on: the device is registered for every kind of message; off: for none
        click(settings, R.string.preferences_notify_me_key);
        assertEquals("127", device("tok-1").get("bt").getAsString());
        click(settings, R.string.preferences_notify_me_key);
        assertEquals("0", device("tok-1").get("bt").getAsString());

        // the saved-files sheet: three buttons one under the other, each deleting its own folder
        File[] saved = {new File(FileUtils.getAppDirectory(main, Directory.BACHECA), "circolare12.txt"),
                new File(FileUtils.getAppDirectory(main, Directory.DIDATTICA), "dispensa.txt"),
                new File(main.getExternalFilesDir(FileUtils.getAppDirectory(main, Directory.WEBFILES).getPath()), "orario.txt")};
        int[] buttons = {R.id.buttonBacheca, R.id.buttonDidattica, R.id.buttonWeb};
        for (File file : saved) Files.write(file.toPath(), "Circolare".getBytes(StandardCharsets.UTF_8));
        // The sheet is reopened and found by its tag in each round, and each round presses a
        // different button.
        for (int i = 0; i < 3; i++) {
            click(settings, R.string.preferences_files);
            View sheet = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("DIALOG_BOTTOM_SHEET_FILES").getView();
            // The sheet's texts, joined with newlines, must be the three labels in this order.
            assertEquals("Bacheca\nDidattica\nFile web\n", StartApp.texts(sheet));
            sheet.findViewById(buttons[i]).performClick();
            StartApp.settle(300);
            // After button i, file i must be gone while the next file still exists, so each button
            // deletes only its own folder; button i must also sit lower than button i-1. The round
            // number is the failure message.
            assertTrue(String.valueOf(i), !saved[i].exists() && (i == 2 || saved[i + 1].exists())
                    && (i == 0 || sheet.findViewById(buttons[i]).getTop() > sheet.findViewById(buttons[i - 1]).getTop()));
        }

        click(settings, R.string.preferences_privacy);
        // The privacy entry must start an activity whose data is the privacy address.
        assertEquals(Uri.parse(main.getString(R.string.url_privacy)), shadowOf(main).getNextStartedActivity().getData());
        click(settings, R.string.preferences_library);
        // The licence text must appear in the latest dialog's window.
        assertTrue(StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.licenses_text)));
    }

    @Test
    public void helpMailsTheLogFileAndOpensTheServicesPage() throws Exception {
        Activity main = signIn();
        // FileProvider keeps the roots of the first data folder it saw in this JVM; each test has its own
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, so it is reached by reflection and emptied before
        // the help screen shares a file.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Fragment help = menu(main, R.id.menu_help);

        click(help, R.string.preferences_diagnostic);
        // The started activity wraps the mail intent in EXTRA_INTENT, so the mail is read from
        // there.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        Uri log = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // The log is shared through the app's file provider authority under the files path.
        assertEquals("content://" + main.getPackageName() + ".fileprovider/files/log.txt", log.toString());
        // what the app logged while signing in is in the file
        String written = new String(Files.readAllBytes(new File(FileUtils.getLogFilePath(main)).toPath()), StandardCharsets.UTF_8);
        assertTrue(written, written.contains("/card}"));

        click(help, R.string.preferences_services);
        // follow returns the screen the services entry started; the wait lets its page load.
        Activity services = StartApp.follow(main);
        StartApp.settle(500);
        String url = shadowOf((WebView) services.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(RegisterServer.getBaseUrl()) && url.endsWith("servizi.php"));
        assertEquals(sessionCookie(), CookieManager.getInstance().getCookie(url));
    }

    @Test
    public void aNewPushTokenRegistersTheAccountAndAMessageOpensTheNoticeboard() throws Exception {
        Activity main = signIn();
        // Delivers a new-token intent through onStartCommand, the way a FirebaseMessagingService
        // receives a new token.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .putExtra(FirebaseMessagingService.EXTRA_TOKEN, "tok-1")).create().startCommand(0, 1);
        StartApp.settle(500);
        JsonObject device = device("tok-1");
        assertEquals("0", device.get("bt").getAsString());
        // The token is also stored in the user's session as the last token sent.
        assertEquals("tok-1", new DataRepository().getUser().getPlainResponse().getLastTokenNotification());
        // the account already has this token: a refresh sends nothing, a forced one sends it again
        MyFirebaseMessagingService.refreshToken(main);
        StartApp.settle(300);
        // The whole device record is compared: an unchanged record means the plain refresh sent
        // nothing, while the forced refresh must change it.
        assertEquals(device, device("tok-1"));
        MyFirebaseMessagingService.forceRefreshToken(main);
        StartApp.settle(300);
        assertFalse(device.equals(device("tok-1")));

        // A data message with an id, an action and a type, plus the notification title and body.
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("id", "7003").putExtra("action", "ADD")
                .putExtra("type", "16").putExtra("gcm.notification.title", "Nuova circolare").putExtra("gcm.notification.body", "Circolare 13");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 2);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is "7003".hashCode(), so the message id decides the id it is shown
        // under.
        Notification shown = shadowOf(notifications).getNotification("7003".hashCode());
        assertEquals("Nuova circolare", shadowOf(shown).getContentTitle().toString());
        // The tap intent is replayed through the loader screen, and following it must end on the
        // noticeboard section.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        Activity launcher = Robolectric.buildActivity(LoaderActivity.class, open).setup().get();
        FragmentActivity opened = (FragmentActivity) StartApp.follow(launcher);
        assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BachecaFragment);
    }

    @Test
    public void signingInSyncsOptionsAndReferenceListsInTheBackground() throws Exception {
        signIn();
        // Waits for the sync that sign-in starts in the background.
        StartApp.settle(500);
        DataRepository repository = new DataRepository();
        assertNotNull(Options.getOptions());
        // The counts must match the reference lists the register server answers with.
        assertEquals(3, repository.getExcusedReasons().size());
        assertEquals(3, repository.getLessonTypes(LessonType.Type.STANDARD).size());
        assertEquals(2, repository.getLessonTypes(LessonType.Type.SCTE).size());
        assertEquals(5, repository.getTeachers().size());
        // The server must have a ticket recorded under this user's identity.
        assertTrue(RegisterServer.getState().data().getAsJsonObject("tickets").has("A4210001K"));
    }

    @Test
    public void signingOutClearsTheUserAndLeadsBackToTheLogin() throws Exception {
        Activity main = signIn();
        shadowOf(main).clickMenuItem(R.id.menu_logout);
        // Signing out must finish the main screen at once and remove the saved user.
        assertTrue(main.isFinishing());
        assertFalse(new DataRepository().hasUser());
        assertNull(new DataRepository().getUser());
        // Main starts one screen, which in turn must start the login screen.
        assertTrue(StartApp.follow(StartApp.follow(main)) instanceof LoginActivity);
    }
}
