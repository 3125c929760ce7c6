/*
 * Adapter over a fixed Integer array whose rows show each number through the s_position format
 * string. A non-null selected value collapses the adapter to a single row holding that value:
 * getCount returns 1 and getItem returns it for any position. setSelection stores the value and
 * notifies observers, and passing null restores the full array.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.dalmelia.classevivadocente.R;

public class PositionAdapter extends ArrayAdapter<Integer> {
    private Integer selected;

    public PositionAdapter(Context context, Integer[] objects) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, objects);
    }

    private void bindText(View v, int position) {
        ((TextView) v.findViewById(android.R.id.text1)).setText(getContext().getString(R.string.s_position, getItem(position)));
    }

    public int indexOf(int position) {
        for (int i = 0; i < getCount(); i++) {
            // The Integer is unboxed, so values are compared, not references; with {1, 2, 3},
            // indexOf(2) gives 1 and indexOf(7) gives -1.
            if (getItem(i) == position) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Integer getItem(int position) {
        return selected == null ? super.getItem(position) : selected;
    }

    public void setSelection(Integer position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // After setSelection(5) the count is 1 and row 0 shows 5.
        return selected != null ? 1 : super.getCount();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = super.getDropDownView(position, convertView, parent);
        bindText(v, position);
        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        bindText(view, position);
        return view;
    }
}
