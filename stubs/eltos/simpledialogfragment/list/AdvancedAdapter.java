// Stand-in for SimpleDialogFragment's list.AdvancedAdapter (eltos, not served): a filterable array adapter for list dialogs.
package eltos.simpledialogfragment.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class AdvancedAdapter<T> extends BaseAdapter implements Filterable {

    private List<T> data = new ArrayList<>();
    private List<T> shown = new ArrayList<>();

    public void setData(T[] items) {
        data = new ArrayList<>(Arrays.asList(items));
        shown = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public T getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data.indexOf(shown.get(position));
    }

    /** Subclasses create or rebind {@code convertView} and pass it on here. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Here the view is handed back untouched, since this stub tracks no checked items; the
        // library's AdvancedAdapter also marks a Checkable view by the item's checked state.
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new AdvancedFilter(true, false) {
            @Override
            protected boolean matches(T object, @NonNull CharSequence constraint) {
                return matches(String.valueOf(object));
            }
        };
    }

    /** Keeps the items that {@link #matches} accepts for the typed text. */
    public abstract class AdvancedFilter extends Filter {
        private final boolean ignoreCase;
        private final boolean matchWordBeginning;
        private CharSequence constraint;

        public AdvancedFilter(boolean ignoreCase, boolean matchWordBeginning) {
            this.ignoreCase = ignoreCase;
            this.matchWordBeginning = matchWordBeginning;
        }

        protected abstract boolean matches(T object, @NonNull CharSequence constraint);

        /** Whether {@code text} contains the constraint (at a word start if so configured). */
        protected boolean matches(String text) {
            String pattern = constraint.toString();
            if (ignoreCase) {
                text = text.toLowerCase(Locale.getDefault());
                pattern = pattern.toLowerCase(Locale.getDefault());
            }
            if (matchWordBeginning) {
                for (String word : text.split("\\s+")) {
                    if (word.startsWith(pattern)) {
                        return true;
                    }
                }
                return false;
            }
            return text.contains(pattern);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            this.constraint = constraint;
            List<T> kept = new ArrayList<>();
            for (T item : data) {
                if (constraint == null || constraint.length() == 0 || matches(item, constraint)) {
                    kept.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = kept;
            results.count = kept.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            shown = (List<T>) results.values;
            notifyDataSetChanged();
        }
    }
}
