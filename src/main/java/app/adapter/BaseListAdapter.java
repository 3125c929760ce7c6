package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Plain list adapter: subclasses create and bind the holders, the base keeps the items.
 */
public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected List<T> items = new ArrayList<>();

    /**
     * The list becomes exactly the given items.
     */
    public void setItems(List<T> list) {
        items.clear();
        // A null list leaves the adapter empty rather than failing.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the items; subclasses that want a full replacement clear first.
     */
    public void replaceItems(Collection<T> collection) {
        items.addAll(collection);
        notifyDataSetChanged();
    }

    public void addItems(Collection<T> collection) {
        items.addAll(collection);
        // The new items occupy the tail. For example, 3 items plus 2 added notifies an insert at
        // position 3 with count 2.
        notifyItemRangeInserted(items.size() - collection.size(), collection.size());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public T get(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
