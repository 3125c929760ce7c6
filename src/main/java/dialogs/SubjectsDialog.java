package dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.f_2;

import app.databinding.ItemSubjectBinding;

import eltos.simpledialogfragment.list.a_2;
import eltos.simpledialogfragment.list.b_2;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Subject;

import java.util.ArrayList;
import java.util.List;

import colors.ColorUtils;

public class SubjectsDialog extends b_2<SubjectsDialog> {
    public static SubjectsDialog newInstance() {
        return new SubjectsDialog();
    }

    @Override
    protected a_2 P3() {
        Bundle bundle = U();

        // This needs setSubjects to have been called first, or the bundle or the list is null.
        List<Subject> subjects = bundle.getParcelableArrayList("SUBJECTS");

        SubjectListAdapter subjectListAdapter = new SubjectListAdapter(subjects);

        return subjectListAdapter;
    }

    public SubjectsDialog setSubjects(List<Subject> subjects) {
        Bundle bundle = U();

        if (bundle == null)
            bundle = new Bundle();

        // The cast requires the caller to pass an ArrayList.
        bundle.putParcelableArrayList("SUBJECTS", (ArrayList<? extends Parcelable>) subjects);
        h2(bundle);

        return this;
    }

    class SubjectListAdapter extends a_2<Subject> {

        // Matches on the subject description or on the class name
        a_2<Subject>.a_3 subjectFilter = new a_2<Subject>.a_3(true,
                true) {
            @Override
            protected boolean b(Subject subject, CharSequence constraint) {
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
            p(objects.toArray(new Subject[0]));
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {

            Subject subject = getItem(index);
            if (convertView == null) {
                convertView = B3(R.layout.item_subject_and_class_dialog, parent, false);

            }
            ItemSubjectBinding binding = f_2.a(convertView);
            // The row color is derived from the subject id, so it matches the color used in lesson
            // rows for the same subject.
            binding.subjectColorView.setImageDrawable(new ColorDrawable(ColorUtils.getSubjectColor(W(),
                    subject.getId())));
            binding.setSubject(subject);

            return super.getView(index, convertView, parent);
        }

        @Override
        public a_2<Subject>.a_3 getFilter() {
            return subjectFilter;
        }
    }
}
