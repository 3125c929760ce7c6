/*
 * Lists the students of one class under a single header, each row showing the student, a one-based
 * number and a nested list of annotation colour icons. The constructor inserts every student into
 * the header's section in the order set by compareItems, which uses StudentItem.compareTo. Modes 0
 * and 2 switch between plain rows and highlighted selected rows, and both switches repaint every
 * row with payload 1. refreshInBackground calls invalidateFields on each student off the main
 * thread, then posts a full repaint to the main looper. Row clicks go to the one listener set with
 * setOnStudentClickListener.
 */
package app.students;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.student.Student;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.ISectionable;
import app.adapter.BaseListAdapter;
import app.databinding.AnnotationStatusItemBinding;
import app.databinding.RelativeTextBinding;
import app.databinding.StudentGradeBinding;
import eu.davidea.viewholders.FlexibleViewHolder;

public class StudentListAdapter extends FlexibleAdapter<StudentListAdapter.StudentItem> {

    private OnStudentClickListener onStudentClickListener;

    public interface OnStudentClickListener {

        void onStudentClick(Student student);

    }

    private HeaderItem header;

    private Classe schoolClass;

    public StudentListAdapter(Classe schoolClass) {
        super(null);

        // Starts in mode 0, the same mode showAllStudents sets.
        setMode(0);

        this.schoolClass = schoolClass;
        // A single header owns every student item, so getSectionItems(header) yields the whole
        // student list.
        header = new HeaderItem();

        for (Student student : this.schoolClass.getStudents()) {
            // Each item is inserted at its sorted place. compareItems casts to Comparable, which
            // StudentItem implements.
            addItemToSection(new StudentItem(header, student), header, StudentListAdapter::compareItems);
        }
    }

    private void notifyDataChanged() {
        // Repaints every position with payload 0.
        notifyItemRangeChanged(0, getItemCount(), 0);
    }

    private void invalidateAndRefresh() {
        // Runs on the worker thread started by refreshInBackground. Every student is invalidated
        // before the repaint is posted.
        for (ISectionable item : getSectionItems(header)) {
            StudentItem studentItem = (StudentItem) item;
            studentItem.student.invalidateFields();
        }

        // The list must be redrawn on the UI thread
        new Handler(Looper.getMainLooper()).post(this::notifyDataChanged);
    }

    /**
     * Delegates to the first item's compareTo. StudentItem.compareTo fixes where the header falls
     * against students.
     */
    private static int compareItems(IFlexible item, IFlexible other) {
        return ((Comparable) item).compareTo(other);
    }

    /**
     * Starts a new thread on each call. The repaint arrives later on the main thread, so rows are
     * not yet updated when this returns.
     */
    public void refreshInBackground() {
        new Thread(this::invalidateAndRefresh).start();
    }

    /**
     * Turns highlighting off: bindViewHolder paints a row as selected only in mode 2.
     */
    public void showAllStudents() {
        setMode(0);
        notifyItemRangeChanged(0, getItemCount(), 1);
    }

    public void setOnStudentClickListener(OnStudentClickListener listener) {
        onStudentClickListener = listener;
    }

    public void showSelectedStudents() {
        setMode(2);
        notifyItemRangeChanged(0, getItemCount(), 1);
    }

    /**
     * In mode 2 the toggled row is repainted at once so its background follows the new selection.
     * In other modes the selection changes without a repaint.
     */
    @Override
    public void toggleSelection (int position) {
        super.toggleSelection(position);

        if (getMode() == 2) {
            notifyItemChanged(position, 1);
        }
    }

    @Override
    public String onCreateBubbleText(int position) {
        // Uses the first letter of the last name; an empty last name makes substring(0, 1) throw
        // StringIndexOutOfBoundsException.
        return getItem(position).student.getLastName().substring(0, 1);
    }

    public Student getStudent(int position) {
        return getItem(position).student;
    }

    /**
     * Follows the order of getSelectedPositions and looks up each student with getItem.
     */
    public List<Student> getSelectedStudents() {
        List<Student> result = new ArrayList<>();

        for (Integer position : getSelectedPositions()) {
            result.add(getItem(position).student);
        }

        return result;
    }

    /**
     * The header is an adapter item too, so callers can use this to tell its position from a
     * student row.
     */
    public boolean isStudentItem(int position) {
        return getItem(position) instanceof StudentItem;
    }

    static class HeaderItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem<HeaderItem.HeaderViewHolder> {

        @Override
        public HeaderViewHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
            return new HeaderViewHolder(itemView, adapter);
        }

        @Override
        public boolean equals(Object obj) {
            // Every HeaderItem equals every other, matching the single header the adapter uses.
            return obj instanceof HeaderItem;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.simple_header_3;
        }

        /**
         * Nothing to bind; the header shows its layout as inflated.
         */
        @Override
        public void bindViewHolder(FlexibleAdapter adapter, HeaderViewHolder holder, int position, List payloads) {

        }

        class HeaderViewHolder extends FlexibleViewHolder {

            HeaderViewHolder(View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);

                RelativeTextBinding binding = (RelativeTextBinding) androidx.databinding.DataBindingUtil.bind(itemView);
            }

        }

    }

    class StudentItem extends AbstractSectionableItem<StudentItem.StudentViewHolder, HeaderItem> implements IFilterable<String>, Comparable<IFlexible> {

        Student student;

        StudentItem(HeaderItem headerItem, Student student) {
            super(headerItem);
            this.student = student;

            // Lets toggleSelection select and deselect every student row.
            setSelectable(true);
        }

        class StudentViewHolder extends FlexibleViewHolder {

            StudentGradeBinding binding;

            StudentViewHolder(View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);

                binding = (StudentGradeBinding) androidx.databinding.DataBindingUtil.bind(itemView);
                binding.recyclerView.setLayoutFrozen(true);
            }

        }

        private class AnnotationAdapter extends BaseListAdapter<AnnotationAdapter.AnnotationViewHolder, Note> {

            AnnotationAdapter() {
                // Reads the annotations for the outer adapter's class when the nested adapter is
                // built, which happens on every bind.
                setItems(student.getAnnotations(schoolClass));
            }

            class AnnotationViewHolder extends RecyclerView.ViewHolder {

                AnnotationStatusItemBinding binding;

                AnnotationViewHolder(AnnotationStatusItemBinding binding) {
                    super(binding.getRoot());

                    this.binding = binding;
                }

            }

            @Override
            public void onBindViewHolder(AnnotationViewHolder holder, int position) {
                Note note = get(position);

                Integer color = note.getParsedColor();

                // A note without a parsed colour keeps whatever tint the recycled icon had.
                if (color != null) {
                    holder.binding.iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public AnnotationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return new AnnotationViewHolder(AnnotationStatusItemBinding.inflate(inflater));
            }

        }

        private void onItemClick(View view) {
            if (onStudentClickListener != null) {
                onStudentClickListener.onStudentClick(student);
            }
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, StudentViewHolder holder, int position, List payloads) {
            holder.binding.setStudent(student);
            // Shows a one-based number: adapter position 0 displays as 1.
            holder.binding.setPosition(position + 1);
            // A fresh AnnotationAdapter on each bind means every bind re-reads the student's
            // annotations.
            holder.binding.recyclerView.setAdapter(new AnnotationAdapter());

            Context context = holder.itemView.getContext();

            // A row is highlighted only when the adapter is in mode 2 and the position is
            // selected, so selections kept in mode 0 stay unpainted.
            boolean selected = getMode() == 2 && isSelected(position);

            holder.binding.container.setOnClickListener(this::onItemClick);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.selected_background_row : R.color.colorBackground));
        }

        // The header sorts before every student
        @Override
        public int compareTo(IFlexible item) {
            // Any item type other than a header or a student sorts after this student, because of
            // the -1 below.
            if (item instanceof HeaderItem) {
                return 1;
            }

            if (item instanceof StudentItem) {
                return student.compareTo(((StudentItem) item).student);
            }

            return -1;
        }

        @Override
        public StudentViewHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
            return new StudentViewHolder(itemView, adapter);
        }

        @Override
        public boolean filter(String filter) {
            // Matches a substring of the lowercased first or last name. The filter is not
            // lowercased here.
            return student.getFirstName().toLowerCase().contains(filter) || student.getLastName().toLowerCase().contains(filter);
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof StudentItem && student.equals(((StudentItem) obj).student);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_annotation;
        }

    }

}
