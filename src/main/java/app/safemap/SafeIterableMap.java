/*
 * Insertion-ordered map built as a doubly linked list of Node entries between head and tail, with
 * a size counter kept by append and remove. Lookups go through findNode, which put and remove both
 * call, so a subclass such as FastSafeMap can replace the linear scan. Each iterator from the
 * three factory methods registers in activeIterators. remove notifies them before unlinking the
 * node, so each can step its cursor off the removed entry while that entry's links are still
 * intact. Keys and values are final and setValue throws, so an entry never changes once added.
 */
package app.safemap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Key-value store that keeps its entries in insertion order and can be modified while it is
 * being iterated.
 * <p>
 * {@link #iterator()} walks the entries from oldest to newest and
 * {@link #descendingIterator()} from newest to oldest.
 */
public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    Node<K, V> head;
    private Node<K, V> tail;
    /**
     * Weak keys let iterators that are no longer referenced drop out without unregistering; the
     * Boolean values are only placeholders.
     */
    private WeakHashMap<NodeRemovalListener<K, V>, Boolean> activeIterators = new WeakHashMap<>();
    private int size = 0;

    /**
     * Creates new descending iterator.
     *
     * @return the created descending iterator
     */
    @SuppressWarnings("unused")
    public Iterator<Map.Entry<K, V>> descendingIterator() {
        // Starts at tail and, through AscendingIterator, steps along prev links until head, so
        // entries come newest first.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(tail, head);
        activeIterators.put(iterator, false);
        return iterator;
    }

    /**
     * Returns the eldest entry stored in the map or null, if no entries have been added to the map.
     */
    public Map.Entry<K, V> eldest() {
        return head;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap map = (SafeIterableMap) obj;
        // Sizes are compared first; then entries are matched pairwise in iteration order, so the
        // same entries inserted in a different order are not equal.
        if (size() != map.size()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null)
                    || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    /**
     * Return an entry with <code>k</code> key, or null, if there was no such entry.
     */
    protected Node<K, V> findNode(K k) {
        // Keys are matched with equals starting from head, so lookup cost grows with size; a
        // missing key leaves node null after the last entry.
        Node<K, V> node = head;
        while (node != null) {
            if (node.key.equals(k)) {
                break;
            }
            node = node.next;
        }
        return node;
    }

    @Override
    public int hashCode() {
        int h = 0;
        // Sums the entry hashes, so the result does not depend on insertion order.
        for (Iterator<Map.Entry<K, V>> i = iterator(); i.hasNext();)
            h += i.next().hashCode();
        return h;
    }

    /**
     * Iterates over the entries from oldest to newest; entries may be removed during iteration.
     */
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // Starts at head and, through DescendingIterator, follows next links to tail, so entries
        // come oldest first.
        DescendingIterator<K, V> iterator = new DescendingIterator<>(head, tail);
        activeIterators.put(iterator, false);
        return iterator;
    }

    /**
     * Iterates from the head and also reaches entries appended during iteration.
     */
    public HeadFirstIterator headIterator() {
        HeadFirstIterator headFirstIterator = new HeadFirstIterator();
        activeIterators.put(headFirstIterator, false);
        return headFirstIterator;
    }


    public Map.Entry<K, V> newest() {
        return tail;
    }

    /**
     * Links a new node after the tail; the first node becomes both head and tail.
     */
    protected Node<K, V> append(K k, V v) {
        Node<K, V> newNode = new Node<>(k, v);
        size++;
        if (tail == null) {
            head = newNode;
            tail = newNode;
            return newNode;
        }
        tail.next = newNode;
        newNode.prev = tail;
        tail = newNode;
        return newNode;
    }

    @SuppressWarnings("WeakerAccess")
    public V put(K key, V v) {
        // An existing key keeps its value: put("a", 1) returns null, then put("a", 2) returns 1
        // and the stored value stays 1.
        Node<K, V> currentNode = findNode(key);
        if (currentNode != null) {
            return currentNode.value;
        } else {
            append(key, v);
            return null;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public V remove(K key) {
        Node<K, V> toRemove = findNode(key);
        if (toRemove == null) {
            return null;
        }
        size--;
        // Listeners run before unlinking because they read the removed node's prev and next links
        // to move their cursors.
        if (!activeIterators.isEmpty()) {
            for (NodeRemovalListener<K, V> iter : activeIterators.keySet()) {
                iter.onNodeRemoved(toRemove);
            }
        }
        Node<K, V> prev = toRemove.prev;
        // Removing the head or tail moves that end pointer to the neighbor instead of patching a
        // link.
        if (prev != null) {
            prev.next = toRemove.next;
        } else {
            head = toRemove.next;
        }
        Node<K, V> next = toRemove.next;
        if (next != null) {
            next.prev = toRemove.prev;
        } else {
            tail = toRemove.prev;
        }
        // The detached node drops its links so it no longer points into the list.
        toRemove.next = null;
        toRemove.prev = null;
        return toRemove.value;
    }

    @SuppressWarnings("WeakerAccess")
    public int size() {
        return size;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            // Produces text such as [a=1, b=2], oldest first.
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    private class HeadFirstIterator implements Iterator<Map.Entry<K, V>>, NodeRemovalListener<K, V> {

        private Node<K, V> current;
        private boolean started = true;

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // Steps back to the previous node, so the next call to next() follows that node's
            // updated next link past the removed one. If the head was current, started is set
            // again and iteration resumes at the new head.
            if (node == current) {
                current = current.prev;
                started = (current == null);
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            // The first call returns head; later calls follow next links, so entries appended
            // after iteration began are still reached.
            if (started) {
                started = false;
                current = head;
            } else {
                current = (current != null) ? current.next : null;
            }
            return current;
        }

        @Override
        public boolean hasNext() {
            if (started) {
                return head != null;
            }
            return current != null && current.next != null;
        }
    }

    private static class AscendingIterator<K, V> extends DirectedIterator<K, V> {
        AscendingIterator(Node<K, V> startNode, Node<K, V> endNode) {
            super(startNode, endNode);
        }

        @Override
        Node<K, V> nextNode(Node<K, V> node) {
            return node.next;
        }

        @Override
        Node<K, V> prevNode(Node<K, V> node) {
            return node.prev;
        }
    }

    static class DescendingIterator<K, V> extends DirectedIterator<K, V> {

        DescendingIterator(Node<K, V> startNode, Node<K, V> endNode) {
            super(startNode, endNode);
        }

        @Override
        Node<K, V> nextNode(Node<K, V> node) {
            return node.prev;
        }

        @Override
        Node<K, V> prevNode(Node<K, V> node) {
            return node.next;
        }
    }

    private static abstract class DirectedIterator<K, V> implements Iterator<Map.Entry<K, V>>,
            NodeRemovalListener<K, V> {
        Node<K, V> end;
        Node<K, V> cursor;

        DirectedIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            this.cursor = start;
        }

        abstract Node<K, V> nextNode(Node<K, V> node);

        abstract Node<K, V> prevNode(Node<K, V> node);

        private Node<K, V> advance() {
            // The walk ends after the end node, or at once when a removal has cleared end.
            if (cursor == end || end == null) {
                return null;
            }
            return prevNode(cursor);
        }

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // Removing the only node left to visit ends the walk by clearing both cursor and end.
            if (end == node && node == cursor) {
                cursor = null;
                end = null;
            }

            // If the end node goes, end moves one step back toward the start of the walk. For
            // example, in an oldest-first walk over A, B, C with the cursor at B, removing C makes
            // B the end.
            if (end == node) {
                end = nextNode(end);
            }

            // If the cursor node goes, the cursor skips ahead: with A, B, C and the cursor at B,
            // removing B moves it to C.
            if (cursor == node) {
                cursor = advance();
            }
        }

        @Override
        public boolean hasNext() {
            return cursor != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            // Returns the cursor and advances it in one step, so hasNext only needs a null check.
            Node<K, V> result = cursor;
            cursor = advance();
            return result;
        }
    }

    interface NodeRemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    static class Node<K, V> implements Map.Entry<K, V> {

        final K key;
        final V value;
        Node<K, V> next;
        Node<K, V> prev;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            // Two entries are equal only when both key and value match by equals.
            return this.key.equals(node.key) && this.value.equals(node.value);
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public V setValue(V v) {
            // Stored values can't be changed through an entry.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }
}
