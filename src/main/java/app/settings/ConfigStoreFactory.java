/*
 * Factory whose zza call creates a new ConfigStore each time, shared through getInstance.
 */
package app.settings;

import i5.h0_2;

public final class ConfigStoreFactory implements h0_2 {
    @Override
    public final Object zza() {
        return new ConfigStore();
    }

    public static ConfigStoreFactory getInstance() {
        return ConfigStoreHolder.getFactory();
    }
}
