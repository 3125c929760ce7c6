package app.safemap;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple version of {@link SafeIterableMap} with fast remove(most of the time) operation.
 */
public class FastSafeMap<K, V> extends SafeIterableMap<K, V> {

    /**
     * Maps each key to its list node, so findNode avoids walking the list. It must hold exactly
     * the keys that are in the list.
     */
    private HashMap<K, SafeIterableMap.Node<K, V>> map = new HashMap<>();

    /**
     * Checks whether a key is in the map.
     * @param key Key to check.
     * @return True if the key is in the map, false otherwise.
     */
    public boolean contains(K key) {
        return map.containsKey(key);
    }

    @Override
    protected Node<K, V> findNode(K key) {
        return map.get(key);
    }

    /**
     * Adds the value unless <code>key</code> is already in the map.
     * @param key The key to look up.
     * @param v The value to add.
     * @return The value already stored for the key, or null if the value was added.
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    public V put(K key, V v) {
        Node<K, V> entry = findNode(key);
        if (entry != null) {
            return entry.value;
        } else {
            map.put(key, append(key, v));
            return null;
        }
    }


    @Override
    public V remove(K key) {
        // This must run before the index entry is removed, because super.remove finds the node
        // through findNode, which reads this index.
        V removed = super.remove(key);
        map.remove(key);
        return removed;
    }

    /**
     * Returns the entry added just before the one for <code>k</code>, or null.
     */
    public Map.Entry<K, V> getEntry(K k) {
        if (contains(k)) {
            return map.get(k).prev;
        }
        return null;
    }
}
