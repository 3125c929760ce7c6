/*
 * Reads the active network from the system ConnectivityManager, which is looked up once per
 * instance.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public final class ConnectionChecker {

    private final ConnectivityManager connectivityManager;

    private ConnectionChecker(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static ConnectionChecker from(Context context) {
        return new ConnectionChecker(context);
    }

    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null and the answer is false.
        return info != null && info.isConnected();
    }
}
