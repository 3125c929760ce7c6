/*
 * Holds settings in a map and answers whether asset-only updates are on: defaults are loaded while
 * the initialized flag is false, and a missing or non-Boolean value reads as false.
 */
package app.settings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConfigStore {
    private final Map<String, Object> settings = new HashMap<>();
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private final synchronized void loadDefaults() {
        settings.put("assetOnlyUpdates", Boolean.FALSE);
    }

    public final synchronized boolean isAssetOnlyUpdates(String type) {
        if (!initialized.get()) loadDefaults();
        Object raw = settings.get("assetOnlyUpdates");
        if (!(raw instanceof Boolean)) {
            return false;
        }
        return (Boolean) raw;
    }
}
