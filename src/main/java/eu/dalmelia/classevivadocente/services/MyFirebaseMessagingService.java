/*
 * Keeps the push-notification token registered with the API for every stored account, and shows
 * incoming push messages as notifications. The current token lives in private shared preferences.
 * refreshToken, forceRefreshToken, onNewToken and registerAllAccounts walk every user, and every
 * linked account of each user, and send one registration request per account through ApiRequest. A
 * successful response saves the token and records it on the account's PlainResponse, so later
 * refreshes can skip accounts that are already up to date. onMessageReceived builds a notification
 * that opens LoaderActivity with the message's action and type.
 */
package eu.dalmelia.classevivadocente.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.api.ApiRequest;
import app.db.DataRepository;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.LoaderActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.TokenResponse;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.network.ChoiceResponse;
import eu.dalmelia.classevivadocente.models.network.PlainResponse;

import java.util.ArrayList;
import java.util.List;

import tuples.UserAccountTuple;

import callbacks.CompletionCallback;

import retrofit2.Call;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Defaults to false when the preference has never been set, so the notification flags stay 0
     * until the user opts in.
     */
    private static boolean isNotificationEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.preferences_notify_me_key), false);
    }

    /**
     * A flags value of -1 means the flags are computed from the preference; refreshAccounts passes
     * -1 and registerAllAccounts passes 0. The request carries the GCM label, both push tokens,
     * the app code, the flags and plainResponse's own token.
     */
    private static Call registerToken(String newToken, String oldToken, Context context, int flags, PlainResponse plainResponse, String token) {
        flags = flags == -1 ? getNotifyFlags(context) : flags;
        return BaseApplication.getInstance().getApiService().registerToken("GCM", newToken, oldToken, getAppCode(context), flags, plainResponse.getToken());
    }

    /**
     * Acts only when the status is ok. With no oldToken the newToken is stored; otherwise oldToken
     * is stored. For example, when onNewToken runs with a token already stored, refreshAccounts
     * passes the stored token as newToken and the fresh token as oldToken, so this branch saves
     * the fresh token. The stored value is then written to the linked account's PlainResponse when
     * choiceResponse is given, or else to the plain response passed in, and persisted with
     * update().
     */
    private static void onTokenRegistered(String oldToken, Context context, String newToken, ChoiceResponse choiceResponse, PlainResponse plainResponse, String token, int code, TokenResponse body) {
        if ("ok".equals(body.getStatus())) {
            if (oldToken == null) {
                saveToken(context, newToken);
            } else {
                saveToken(context, oldToken);
            }
            if (choiceResponse != null) {
                plainResponse = choiceResponse.getPlainResponse();
                plainResponse.setLastTokenNotification(getStoredToken(context));
                plainResponse.update();
            } else if (plainResponse != null) {
                plainResponse.setLastTokenNotification(getStoredToken(context));
                plainResponse.update();
            }
        }
    }

    /**
     * The refresh paths pass a null callback, because they do not track completion.
     */
    private static void runCallback(CompletionCallback callback) {
        if (callback != null) {
            callback.complete();
        }
    }

    /**
     * Returns null when no token is stored, so callers must handle a null result. Otherwise it
     * builds one tuple per account to register: each linked account that has a plain response, or
     * the user's own plain response when the user has no linked accounts. For example, two users,
     * one with three linked accounts and one with none, all with plain responses, give four tuples
     * and a counter of 4.
     */
    public static CompletionCallback registerAllAccounts(Context context) {
        DataRepository repository = new DataRepository();
        List<User> users = repository.getUsers();
        String token = getStoredToken(context);
        CompletionCallback callback = null;
        if (token != null) {
            List<UserAccountTuple> tuples = new ArrayList<>();
            // Per ogni account presente
            for (User tempUser : users) {
                List<ChoiceResponse> accounts = tempUser.getAccounts();
                if (accounts != null && !accounts.isEmpty()) {
                    for (ChoiceResponse cr : accounts) {
                        PlainResponse plainResponse = cr.getPlainResponse();
                        if (plainResponse != null) {
                            tuples.add(new UserAccountTuple(tempUser, cr, plainResponse));
                        }
                    }
                } else {
                    PlainResponse plainResponse = tempUser.getPlainResponse();
                    if (plainResponse != null) {
                        tuples.add(new UserAccountTuple(tempUser, null, plainResponse));
                    }
                }
            }
            // The counter is sized before any request starts, so it covers every tuple. With no
            // tuples it is created with 0 and no request is sent.
            callback = new CompletionCallback(tuples.size());
            for (UserAccountTuple tuple : tuples) {
                sendTokenRegistration(context, token, null, tuple.getUser(), tuple.getPlainResponse(), 0, callback, tuple.getAccount());
            }
        }
        return callback;
    }

    private static void sendTokenRegistration(final Context context, final String newToken, final String oldToken, User user, PlainResponse plainResponse, int flags, final CompletionCallback callback, final ChoiceResponse choiceResponse) {
        // ApiRequest supplies a token when it builds the call. Success goes to onTokenRegistered,
        // and the finish listener advances the completion callback when one is given.
        ApiRequest<TokenResponse> apiRequest = new ApiRequest<>(user, token -> MyFirebaseMessagingService.registerToken(newToken, oldToken, context, flags, plainResponse, token));
        apiRequest.setSuccessListener((token, code, body) -> onTokenRegistered(oldToken, context, newToken, choiceResponse, plainResponse, token, code, body)).setFinishListener(() -> runCallback(callback)).execute();
    }

    private static int getNotifyFlags(Context context) {
        return isNotificationEnabled(context) ? 127 : 0;
    }

    private static String getAppCode(Context context) {
        return context.getString(R.string.notification_app_code);
    }

    /**
     * Because the method is static and synchronized, concurrent refreshToken calls run one at a
     * time; forceRefreshToken and onNewToken do not take this lock. It does nothing without a
     * stored token and skips accounts already registered with that token.
     */
    public static synchronized void refreshToken(Context context) {
        String storedToken = getStoredToken(context);
        if (storedToken != null) {
            refreshAccounts(context, storedToken, null, false);
        }
    }

    public static void forceRefreshToken(Context context) {
        String storedToken = getStoredToken(context);
        if (storedToken != null) {
            refreshAccounts(context, storedToken, null, true);
        }
    }

    /**
     * token is the value compared against each account's last registered token. newToken is
     * non-null only when onNewToken runs with a token already stored. With no users at all,
     * nothing is sent and the token is only saved, with newToken taking precedence. Requests use
     * flags -1, so the flags are computed from the preference.
     */
    private static void refreshAccounts(Context context, String token, String newToken, boolean force) {
        DataRepository repository = new DataRepository();
        List<User> users = repository.getUsers();
        if (users == null || users.isEmpty()) {
            if (newToken == null) {
                saveToken(context, token);
            } else {
                saveToken(context, newToken);
            }
        } else {
            for (User tempUser : users) {
                List<ChoiceResponse> accounts = tempUser.getAccounts();
                if (accounts != null && !accounts.isEmpty()) {
                    for (ChoiceResponse cr : accounts) {
                        PlainResponse plainResponse = cr.getPlainResponse();
                        if (plainResponse != null) {
                            final String lastTokenNotification = plainResponse.getLastTokenNotification();
                            // The comparison ignores case, and equalsIgnoreCase returns false for
                            // null, so an account that was never registered is always sent. force
                            // sends every account regardless.
                            if (!token.equalsIgnoreCase(lastTokenNotification) || force) {
                                sendTokenRegistration(context, token, newToken, tempUser, plainResponse, -1, null, cr);
                            }
                        }
                    }
                } else {
                    PlainResponse plainResponse = tempUser.getPlainResponse();
                    if (plainResponse != null) {
                        final String lastTokenNotification = plainResponse.getLastTokenNotification();
                        if (!token.equalsIgnoreCase(lastTokenNotification) || force) {
                            sendTokenRegistration(context, token, newToken, tempUser, plainResponse, -1, null, null);
                        }
                    }
                }
            }
        }
    }

    private static void saveToken(Context context, String token) {
        // The token is kept in its own preferences file, separate from the default preferences
        // that hold the notification setting.
        context.getSharedPreferences("PREFERENCES_NOTIFICATION", Context.MODE_PRIVATE).edit().putString("PREFERENCES_TOKEN", token).apply();
    }

    private static String getStoredToken(Context context) {
        return context.getSharedPreferences("PREFERENCES_NOTIFICATION", Context.MODE_PRIVATE).getString("PREFERENCES_TOKEN", null);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // id, action and type are read from the data payload. The hash code of id becomes the
        // notification id, so a later message with the same id replaces the earlier notification.
        String id = message.getData().get("id");
        String action = message.getData().get("action");
        String type = message.getData().get("type");

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts on the cvv_channel channel, which must already exist on Android 8 and later for
        // the notification to appear.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "cvv_channel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(message.getNotification().getTitle())
                .setContentText(message.getNotification().getBody())
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        Intent intent = LoaderActivity.createIntent(this, action, type);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adding the parent stack of LoaderActivity makes back navigation from the opened screen
        // go through its declared parent. With request code 0 and FLAG_UPDATE_CURRENT, a matching
        // existing PendingIntent has its extras replaced.
        stackBuilder.addParentStack(LoaderActivity.class);
        stackBuilder.addNextIntent(intent);
        builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        nm.notify(id.hashCode(), builder.build());
    }

    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);
        // With no stored token, the fresh token is both the compared value and the value sent, and
        // oldToken stays null. Otherwise the stored token is compared and the fresh token travels
        // as the second argument. Both cases force a send to every account.
        String oldToken = getStoredToken(this);
        if (oldToken == null) {
            refreshAccounts(this, newToken, null, true);
        } else {
            refreshAccounts(this, oldToken, newToken, true);
        }
    }

}
