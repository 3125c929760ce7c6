package app.cache;

public interface CacheKeyFactory<CacheKeyType> {
    /**
     * Generates a cache key object.
     * @param data Variable data to be used for generating the key.
     * @return A cache key object. For {@link HashMapCache} objects should ensure a valid implementation for {@link Object#hashCode()} and {@link Object#equals(java.lang.Object)}.
     */
    CacheKeyType generateKey(Object[] data);
}
