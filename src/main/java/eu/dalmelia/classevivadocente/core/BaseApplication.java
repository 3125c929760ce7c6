package eu.dalmelia.classevivadocente.core;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Build;

import app.api.helper.UserAgentProvider;
import app.api.interceptor.ApiAuthenticationInterceptor;
import app.core.AppPreferences;
import app.core.ImageLoaderConfig;
import app.db.AppDatabase;
import app.dialogs.DialogManager;
import app.loaders.AgendaRequest;
import app.loaders.ApiLoader;
import app.loaders.BachecaListRequest;
import app.loaders.ClassesLoader;
import app.loaders.ComponentRequest;
import app.loaders.ExcusedReasonListLoader;
import app.loaders.FolderListLoader;
import app.loaders.GradesLoader;
import app.loaders.LessonRequest;
import app.loaders.NoteListLoader;
import app.loaders.PendingEventListLoader;
import app.loaders.SkillsAggregatorLoader;
import app.loaders.StudentStatusLoader;
import app.loaders.StudentUploadLoader;
import app.loaders.TimeframeListLoader;
import app.logging.CrashlyticsTree;
import app.logging.LogFileTree;
import app.loaders.LessonTypeRequest;
import app.loaders.OptionsLoader;
import app.loaders.TeacherRequest;
import app.loaders.TicketRequest;
import app.core.FileUtils;
import eu.dalmelia.classevivadocente.models.LessonType;
import app.quaveza.api.TeacherApi;

import androidx.fragment.app.FragmentActivity;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.misc.deserializers.GsonFactory;
import eu.dalmelia.classevivadocente.services.MyFirebaseMessagingService;

import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

/**
 * The application: opens the database, builds the register server's api at the base URL of
 * {@link AppPreferences} and hands out a new loader for each {@link DaoKey}.
 */
public class BaseApplication extends Application {

    /**
     * Not a timeout: the counter every screen draws its request codes from.
     */
    public static int timeout = 1;

    private static BaseApplication instance;

    private TeacherApi apiService;
    private String apiBaseUrl;

    /**
     * The loaders {@link #getDao(DaoKey)} makes.
     */
    public enum DaoKey {
        FOLDERS, TEACHERS,
        AGENDA, BACHECA, CLASSES, COMPONENTS, EXCUSEDREASONS, GRADES, LESSONS, NOTES, PENDINGEVENTS,
        SKILL, STUDENTSTATUS, TIMEFRAMES, UPDATESTUDENTSTATUS
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns this application for the rest of the process; before
        // onCreate it is null.
        instance = this;
        AppDatabase.init(this);
        // Every log line goes to both trees, the crash reporter and the log file.
        Timber.plant(new CrashlyticsTree());
        Timber.plant(new LogFileTree(FileUtils.getLogFilePath(this)));
        // Picasso.get() takes its context from Picasso's own content provider, which the host here
        // does not start, so the application hands it over (once per process: a later application
        // instance, as in a test run, finds it set)
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // kept from an earlier application instance of this process
        }
        ImageLoaderConfig.setup();
        // Notification channels exist from Android 8.0 on. Creating the channel on every start is
        // allowed, and an existing channel keeps the importance the user gave it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("cvv_channel", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    /**
     * Built again when the base URL setting has changed since the last call.
     */
    public synchronized TeacherApi getApiService() {
        String baseUrl = AppPreferences.of(this).getBaseUrl();
        // Synchronized, so threads asking at the same time share one build. The base URL must not
        // be null. Retrofit refuses a base URL whose path does not end in "/".
        if (apiService == null || !baseUrl.equals(apiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new ApiAuthenticationInterceptor(new UserAgentProvider(this).getUserAgent(), null))
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.create()))
                    .client(client)
                    // answers reach the callers on the main thread, as Retrofit does on a device
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(TeacherApi.class);
            // Stored only after the build succeeds, so a URL that Retrofit rejected is tried again
            // on the next call.
            apiBaseUrl = baseUrl;
        }
        return apiService;
    }

    public ApiLoader getDao(DaoKey key) {
        // The loaders get the provider, not the api, so every call made after a base URL change
        // reaches the new server.
        ApiLoader.ApiProvider<TeacherApi> provider = this::getApiService;
        switch (key) {
            case FOLDERS: return new FolderListLoader(this, provider);
            case TEACHERS: return new TeacherRequest(this, provider);
            case AGENDA: return new AgendaRequest(this, provider);
            case BACHECA: return new BachecaListRequest(this, provider);
            case CLASSES: return new ClassesLoader(this, provider);
            case COMPONENTS: return new ComponentRequest(this, provider);
            case EXCUSEDREASONS: return new ExcusedReasonListLoader(this, provider);
            case GRADES: return new GradesLoader(this, provider);
            case LESSONS: return new LessonRequest(this, provider);
            case NOTES: return new NoteListLoader(this, provider);
            case PENDINGEVENTS: return new PendingEventListLoader(this, provider);
            case SKILL: return new SkillsAggregatorLoader(this, provider);
            case STUDENTSTATUS: return new StudentStatusLoader(this, provider);
            case TIMEFRAMES: return new TimeframeListLoader(this, provider);
            case UPDATESTUDENTSTATUS: return new StudentUploadLoader(this, provider);
        }
        // Reached only by a key added to DaoKey without a case above; a null key already fails at
        // the switch.
        throw new IllegalArgumentException(String.valueOf(key));
    }

    /**
     * Brings the signed-in user's options and reference lists (lesson types of both kinds,
     * teachers) up to date in the background, and asks for a fresh ticket.
     */
    public void syncUserData() {
        ApiLoader.ApiProvider<TeacherApi> provider = this::getApiService;
        // Each request is started without waiting for the others, and none of their results is
        // checked here.
        new OptionsLoader(this, provider).load(ApiLoader.LoadMode.ONLINE);
        new LessonTypeRequest(this, provider).loadLessonType(ApiLoader.LoadMode.ONLINE, LessonType.Type.STANDARD);
        new LessonTypeRequest(this, provider).loadLessonType(ApiLoader.LoadMode.ONLINE, LessonType.Type.SCTE);
        new TeacherRequest(this, provider).load(ApiLoader.LoadMode.ONLINE);
        new TicketRequest(this, provider).load(ApiLoader.LoadMode.ONLINE);
    }

    /**
     * Sends every account's registration again with the flags of the notification setting, so
     * with notifications off the server sends none.
     */
    public void stopMessaging() {
        MyFirebaseMessagingService.forceRefreshToken(this);
    }

    public void openLicenses(Activity activity) {
        DialogManager.newInstance()
                .setTitleRes(R.string.preferences_library_title)
                .setMessageRes(R.string.licenses_text)
                .setPositiveButton(R.string.action_ok)
                .show((FragmentActivity) activity, "DIALOG_LICENSES");
    }
}
