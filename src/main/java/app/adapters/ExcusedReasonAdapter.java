/*
 * Adapter for a list or drop-down of ExcusedReason entries that puts one extra row at the top,
 * labelled with the lbl_causale_none string. getCount adds that row, and getItem shifts every
 * later position down by one into the backing list. After ArrayAdapter builds the row, bindText
 * writes either the fixed label or the item's short description into text1.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.student.ExcusedReason;

import java.util.List;

public class ExcusedReasonAdapter extends ArrayAdapter<ExcusedReason> {
    public ExcusedReasonAdapter(Context context, List<ExcusedReason> objects) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, objects);
    }

    private void bindText(View v, int position) {
        TextView t = (TextView) v.findViewById(android.R.id.text1);
        if (position == 0) {
            t.setText(R.string.lbl_causale_none);
        } else {
            ExcusedReason item = getItem(position);
            // A null list element shows an empty label.
            if (item != null) {
                t.setText(item.getShortDesc());
            } else {
                t.setText("");
            }
        }
    }

    @Override
    public ExcusedReason getItem(int position) {
        // Position 0 always gets a fresh ExcusedReason rather than a list element.
        if (position == 0) {
            return new ExcusedReason();
        }
        // Offset by one: with two reasons, positions 1 and 2 read list indices 0 and 1.
        return super.getItem(position - 1);
    }

    @Override
    public int getCount() {
        return super.getCount() + 1;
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
