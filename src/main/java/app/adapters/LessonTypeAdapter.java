/*
 * Adapter that lists LessonType items by their user code; it starts empty and is filled through
 * addAll, which re-sorts the whole list with LessonType's compareTo after each call. positionOf
 * maps a LessonWrapper back to the row whose user code equals its lesson type. Both view methods
 * reuse ArrayAdapter's row and overwrite text1 with getUsrCode.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.dalmelia.classevivadocente.models.LessonType;
import eu.dalmelia.classevivadocente.models.LessonWrapper;

import java.util.Collection;

public class LessonTypeAdapter extends ArrayAdapter<LessonType> {
    public LessonTypeAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    private void bindText(View v, int position) {
        TextView t = (TextView) v.findViewById(android.R.id.text1);
        t.setText((getItem(position)).getUsrCode());
    }

    @Override
    public LessonType getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public void addAll(Collection<? extends LessonType> collection) {
        super.addAll(collection);
        // Sorting after the insert makes row order independent of the order the caller supplied;
        // items added by other means are not sorted here.
        sort(LessonType::compareTo);
    }

    public int positionOf(LessonWrapper lessonWrapper) {
        // Linear scan comparing user codes with equals; the first match wins.
        for (int i = 0; i < getCount(); i++) {
            LessonType item = getItem(i);
            if (item.getUsrCode().equals(lessonWrapper.getLessonType())) {
                return i;
            }
        }
        // Falls back to row 0 when nothing matches, including on an empty adapter.
        return 0;
    }

    @Override
    public int getCount() {
        return super.getCount();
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
