/*
 * Base IntentService that hands the worker name to IntentService and returns the application cast
 * to BaseApplication.
 */
package app.services;

import android.app.IntentService;

import eu.dalmelia.classevivadocente.core.BaseApplication;

public abstract class AppIntentService extends IntentService {

    public AppIntentService(String name) {
        super(name);
    }

    public BaseApplication getAppComponent() {
        return (BaseApplication) getApplication();
    }
}
