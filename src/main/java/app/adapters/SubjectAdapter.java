/*
 * Adapter that switches between two Subject lists and shows each subject's description. The base
 * ArrayAdapter gets no items; getCount and getItem read from the main or alternate list depending
 * on showingAlternate, which starts false. setShowingAlternate flips the source and notifies
 * observers so views reload from the other list.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.dalmelia.classevivadocente.models.Subject;

import java.util.List;

public class SubjectAdapter extends ArrayAdapter<Subject> {
    private boolean showingAlternate;
    private List<Subject> subjects;
    private List<Subject> alternateSubjects;

    public SubjectAdapter(Context context, List<Subject> subjects, List<Subject> alternateSubjects) {
        // No list goes to the superclass, so every count and item must come from the overrides
        // below.
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1);
        // Both lists are kept as the given references, so edits to them show up on the next count
        // or item read.
        this.subjects = subjects;
        this.alternateSubjects = alternateSubjects;
    }

    private void bindText(View v, int position) {
        ((TextView) v.findViewById(android.R.id.text1)).setText(getItem(position).getDescription());
    }

    @Override
    public Subject getItem(int position) {
        // The position indexes whichever list is active, so it must be below that list's size.
        return showingAlternate ? alternateSubjects.get(position) : subjects.get(position);
    }

    public void setShowingAlternate(boolean showingAlternate) {
        this.showingAlternate = showingAlternate;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return showingAlternate ? alternateSubjects.size() : subjects.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        bindText(view, position);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        bindText(view, position);
        return view;
    }
}
