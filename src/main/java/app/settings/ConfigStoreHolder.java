/*
 * Holds the single ConfigStoreFactory instance that getFactory returns.
 */
package app.settings;

final class ConfigStoreHolder {
    private static final ConfigStoreFactory factory = new ConfigStoreFactory();

    static ConfigStoreFactory getFactory() {
        return factory;
    }
}
