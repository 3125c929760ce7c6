/*
 * Shows one student's annotations for one class as a flexible list, with text filtering and
 * newest-first ordering. reloadAnnotations empties the adapter, calls
 * student.invalidateAnnotations and adds one AnnotationItem for each note from
 * getAnnotations(schoolClass); the constructor runs it once. Each item binds its note, draws a
 * public or private status icon in the note's colour, and passes clicks to the listener set
 * through setOnAnnotationClickListener.
 */
package app.students;

import android.view.View;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.student.Student;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;
import app.databinding.AnnotationStudentBinding;
import app.drawable.PrivateAnnotationDrawable;
import app.drawable.PublicAnnotationDrawable;
import eu.davidea.viewholders.FlexibleViewHolder;

public class AnnotationListAdapter extends FlexibleAdapter {

    private Classe schoolClass;

    private Student student;

    public AnnotationListAdapter(Classe schoolClass, Student student) {
        // Starts with no items; reloadAnnotations fills the list right after.
        super(null);

        this.schoolClass = schoolClass;
        this.student = student;

        reloadAnnotations();
    }

    public void reloadAnnotations() {
        // Clearing first means repeated reloads never add duplicate items.
        clear();

        student.invalidateAnnotations();

        for (Note note : student.getAnnotations(schoolClass)) {
            addItem(new AnnotationItem(note));
        }
    }

    class AnnotationItem extends AbstractFlexibleItem<AnnotationItem.AnnotationHolder> implements IFilterable<String>, Comparable<IFlexible> {

        Note note;

        AnnotationItem(Note note) {
            this.note = note;
        }

        class AnnotationHolder extends FlexibleViewHolder {

            AnnotationStudentBinding binding;

            AnnotationHolder(View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);

                binding = (AnnotationStudentBinding) androidx.databinding.DataBindingUtil.bind(itemView);
            }

        }

        private void onItemClick(View view) {
            // The listener is read at click time, so one set after binding still applies. If none
            // is set, clicks are ignored.
            if (onAnnotationClickListener != null) {
                onAnnotationClickListener.onAnnotationClick(note);
            }
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, AnnotationHolder holder, int position, List payloads) {
            holder.binding.setNote(note);

            // Only notes with a parsed colour get an icon and a click handler.
            Integer color = note.getParsedColor();
            boolean aPublic = note.isPublic();

            if (color != null) {
                // Assigning PublicAnnotationDrawable to a PrivateAnnotationDrawable variable
                // compiles only because it is a subclass of it.
                PrivateAnnotationDrawable drawable = (aPublic ? new PublicAnnotationDrawable(color) : new PrivateAnnotationDrawable(color));
                holder.binding.statusIcon.setImageDrawable(drawable);

                holder.itemView.setOnClickListener(this::onItemClick);
            } else {
                // Both must be cleared because holders are recycled and may still carry the icon
                // and listener of a coloured note.
                holder.binding.statusIcon.setImageDrawable(null);
                holder.itemView.setOnClickListener(null);
            }
        }

        // Newest annotations first
        @Override
        public int compareTo(IFlexible item) {
            // The -1 reverses the date order. A later date compared with an earlier one gives a
            // positive result, which turns negative, so the later note sorts first. The unchecked
            // cast means only AnnotationItems may be compared.
            return note.getEvtDate().compareTo(((AnnotationItem) item).note.getEvtDate()) * -1;
        }

        @Override
        public AnnotationHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
            return new AnnotationHolder(itemView, adapter);
        }

        @Override
        public boolean filter(String filter) {
            // Matches when the filter is a substring of the lowercased getEvtPrivText, getEvtText
            // or getAuthorName, skipping null fields. The filter itself is not lowercased, so it
            // must arrive lowercase to match.
            return (note.getEvtPrivText() != null && note.getEvtPrivText().toLowerCase().contains(filter) ||
                    note.getEvtText() != null && note.getEvtText().toLowerCase().contains(filter) ||
                    note.getAuthorName() != null && note.getAuthorName().toLowerCase().contains(filter));
        }

        @Override
        public boolean equals(Object obj) {
            // Two items are equal exactly when their notes are equal.
            return obj instanceof AnnotationItem && note.equals(((AnnotationItem) obj).note);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_annotation_student;
        }

    }

    private OnAnnotationClickListener onAnnotationClickListener;

    public void setOnAnnotationClickListener(OnAnnotationClickListener listener) {
        onAnnotationClickListener = listener;
    }

    public interface OnAnnotationClickListener {

        void onAnnotationClick(Note annotation);

    }

}
