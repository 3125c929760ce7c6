/*
 * Shows a filterable list of subjects in a dialog. setSubjects stores the list in the arguments
 * under the key that onCreateAdapter reads back. The adapter binds each subject to a row with a
 * colour computed from its id, and it replaces the default filter with one that matches on the
 * subject description or the class name.
 */
package dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.ItemSubjectBinding;

import eltos.simpledialogfragment.list.AdvancedAdapter;
import eltos.simpledialogfragment.list.CustomListDialog;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Subject;

import java.util.ArrayList;
import java.util.List;

import app.util.ColorUtils;

public class SubjectsDialog extends CustomListDialog<SubjectsDialog> {
    public static SubjectsDialog newInstance() {
        return new SubjectsDialog();
    }

    @Override
    protected AdvancedAdapter onCreateAdapter() {
        // The arguments exist only after setSubjects, so it must be called before the dialog
        // builds its list.
        Bundle bundle = getArguments();

        List<Subject> subjects = bundle.getParcelableArrayList("SUBJECTS");

        SubjectListAdapter subjectListAdapter = new SubjectListAdapter(subjects);

        return subjectListAdapter;
    }

    public SubjectsDialog setSubjects(List<Subject> subjects) {
        Bundle bundle = getArguments();

        if (bundle == null)
            bundle = new Bundle();

        // The cast requires the caller to pass an ArrayList.
        bundle.putParcelableArrayList("SUBJECTS", (ArrayList<? extends Parcelable>) subjects);
        setArguments(bundle);

        return this;
    }

    class SubjectListAdapter extends AdvancedAdapter<Subject> {

        // Matches on the subject description or on the class name
        AdvancedAdapter<Subject>.AdvancedFilter subjectFilter = new AdvancedAdapter<Subject>.AdvancedFilter(true,
                true) {
            @Override
            protected boolean matches(Subject subject, CharSequence constraint) {
                // Both the constraint and each field are lowercased, so matching ignores case: a
                // constraint MAT matches a description Maths. A null field is skipped, but
                // getClasse itself must not return null.
                String lowerCaseConstraint = constraint.toString().toLowerCase();
                if((subject.getDescription() != null && subject
                        .getDescription()
                        .toLowerCase()
                        .contains(lowerCaseConstraint)) || (subject.getClasse().getName() != null
                        && subject.getClasse().getName().toLowerCase().contains
                        (lowerCaseConstraint))) {

                    return true;
                }

                return false;
            }
        };

        SubjectListAdapter(List<Subject> objects) {
            setData(objects.toArray(new Subject[0]));
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {

            Subject subject = getItem(index);
            if (convertView == null) {
                convertView = inflate(R.layout.item_subject_and_class_dialog, parent, false);

            }
            ItemSubjectBinding binding = DataBindingUtil.bind(convertView);
            // The colour swatch is computed from the subject id each time the row is bound.
            binding.subjectColorView.setImageDrawable(new ColorDrawable(ColorUtils.getSubjectColor(getContext(),
                    subject.getId())));
            binding.setSubject(subject);

            return super.getView(index, convertView, parent);
        }

        @Override
        public AdvancedAdapter<Subject>.AdvancedFilter getFilter() {
            // Returning this filter instance makes searches use the description and class-name
            // matching above instead of the base filter.
            return subjectFilter;
        }
    }
}
