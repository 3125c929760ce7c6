package app.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@link CacheStore} implementation backed by a {@link HashMap}.
 *
 * @param <TModel> The model type.
 */
public class HashMapCache<TModel> extends CacheStore<TModel, Map<Object, TModel>> {

    /**
     * size is only the initial HashMap capacity, not a limit on entries.
     */
    public HashMapCache(int size) {
        super(new HashMap<>(size));
    }

    @Override
    public void addModel(Object key, TModel object) {
        // An existing key is overwritten; removeModel returns null for an absent key or a stored
        // null.
        getCache().put(key, object);
    }

    @Override
    public TModel removeModel(Object key) {
        return getCache().remove(key);
    }

}
