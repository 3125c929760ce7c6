package app.cache;

/**
 * Base class for a model cache backed by an arbitrary store object.
 */
public abstract class CacheStore<TModel, CacheClass> {
    private CacheClass cache;

    public CacheStore(CacheClass cache) {
        this.cache = cache;
    }

    public CacheClass getCache() {
        return cache;
    }

    public abstract void addModel(Object key, TModel object);

    public abstract TModel removeModel(Object key);
}
