/*
 * Maps arbitrary keys to callbacks and, on request, runs them on the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class CallbackRegistry {

    private Map<Object, Callback> callbacks = new HashMap<>();

    private CallbackRegistry() {

    }

    public static CallbackRegistry create() {
        return new CallbackRegistry();
    }

    /**
     * The callback is posted, not run, so it executes after this method returns; the result only
     * says whether a callback was registered for the key.
     */
    public boolean runCallback(Object key) {
        Callback callback = callbacks.get(key);

        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.run();
            });
        }

        return callback != null;
    }

    /**
     * Registering an existing key replaces its callback.
     */
    public CallbackRegistry register(Object key, Callback callback) {
        callbacks.put(key, callback);
        return this;
    }

    public interface Callback {
        void run();
    }

}
