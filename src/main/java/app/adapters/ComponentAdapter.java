/*
 * Adapter for a list or drop-down that shows each Component by its component name and adds one
 * extra trailing row labelled with the altro string resource. getCount reports one more than the
 * backing list, and isLastPosition detects that extra index. getItem answers the extra index with
 * Component.dummyOther() instead of reading the list. Both view methods let ArrayAdapter inflate
 * or reuse the row, then bindText overwrites the text1 label.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.components.Component;

import java.util.List;

public class ComponentAdapter extends ArrayAdapter<Component> {
    public ComponentAdapter(Context context, List<Component> objects) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, objects);
    }

    private void bindText(View v, int position) {
        Component c = getItem(position);
        TextView t = (TextView) v.findViewById(android.R.id.text1);
        // The extra row is checked first because its item comes from dummyOther, not from the
        // list.
        if (isLastPosition(position)) {
            t.setText(getContext().getString(R.string.altro));
        } else {
            t.setText(c.getComponentName());
        }
    }

    @Override
    public Component getItem(int position) {
        if (isLastPosition(position)) {
            return Component.dummyOther();
        }
        return super.getItem(position);
    }

    /**
     * Uses the padded count, so with 3 components position 3 is last; with an empty list position
     * 0 is the only row and is last.
     */
    public boolean isLastPosition(int position) {
        return position == getCount() - 1;
    }

    @Override
    public int getCount() {
        // One slot beyond the list for the trailing dummyOther row.
        return super.getCount() + 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View dropDownView = super.getDropDownView(position, convertView, parent);
        bindText(dropDownView, position);
        return dropDownView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        bindText(view, position);
        return view;
    }
}
