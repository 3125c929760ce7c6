/*
 * Base RecyclerView adapter that keeps its items in a list, which grows only through addItems;
 * addItems appends and reports the inserted range.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseContactsAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected List<T> items = new ArrayList<>();

    public void addItems(Collection<T> collection) {
        items.addAll(collection);
        // The start index is the old size. With 3 items and 2 added, 5 - 2 gives position 3 and a
        // count of 2.
        notifyItemRangeInserted(items.size() - collection.size(), collection.size());
    }

    public T get(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
