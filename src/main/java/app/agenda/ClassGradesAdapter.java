/*
 * Shows a class's students as rows under one header that names the current subject and period. In
 * editable mode each row shows a number picker, and the chosen index is stored per student in
 * pickedValues. Otherwise a row opens the student's detail, and an average button reports the
 * student and the period. Each row also builds a nested adapter that groups the student's grades
 * for the period into component sections, sorted 1, 2, 3, 0 by comparators. setSubjectPeriod
 * resets the picker settings and rebinds every row; refreshInBackground invalidates student data
 * on a worker thread, then rebinds on the main thread.
 */
package app.agenda;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.shawnlin.numberpicker.NumberPicker;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.Level;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.student.Student;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import app.databinding.GradeDetailBinding;
import app.databinding.GradeEntryBindingBase;
import app.databinding.TwoTextBinding;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * Every row is a StudentRowItem sectioned under the single headerItem; the grade rows and dividers
 * live in separate nested adapters, not in this one.
 */
public class ClassGradesAdapter extends FlexibleAdapter<ClassGradesAdapter.StudentRowItem> {
    private Classe schoolClass;
    private StudentListener studentListener;
    private PeriodListener periodListener;
    /**
     * Keyed by Student, so lookups depend on Student's equals and hashCode. A key's presence marks
     * the student as picked, which colours its picker primary; the value is the picker index.
     */
    private Map<Student, Integer> pickedValues;
    private boolean editable;
    private Subject subject;
    private Period period;
    private ClassGradesAdapter.SubjectHeaderItem headerItem;
    private List<Level> levels;
    private String[] displayValues;
    /**
     * Picker index shown for students without a picked value; when it is -1, bindPicker skips its
     * first setValue.
     */
    private int defaultValue;
    /**
     * Given to addItemToSection in each nested grade adapter to keep dividers and grades in order.
     */
    private Comparator<IFlexible> itemComparator = (o1, o2) -> compareItems(o1, o2);

    public interface StudentListener {
        void onStudentClick(Student student);
    }

    public interface PeriodListener {
        void onPeriodClick(Student student, Period period);
    }

    public ClassGradesAdapter(Classe schoolClass) {
        super(null);
        setMode(1);
        this.schoolClass = schoolClass;
        // The adapter starts on the class's first subject, so a class with an empty subject list
        // fails here.
        subject = schoolClass.getSubjects().get(0);
        period = subject.getCurrentPeriod();
        pickedValues = new HashMap<>();
        // A single header instance is shared by all rows, which lets invalidateAndRefresh reach
        // every student through getSectionItems(headerItem).
        headerItem = new SubjectHeaderItem();
        for (Student student : schoolClass.getStudents()) {
            addItem(new StudentRowItem(headerItem, student));
        }
        setDisplayHeadersAtStartUp(true);
    }

    private static int compareItems(IFlexible o1, IFlexible o2) {
        // Every item added with this comparator must implement Comparable<IFlexible>; GradeItem and
        // GradeDividerItem both do, and any other item type throws ClassCastException.
        return ((Comparable) o1).compareTo(o2);
    }

    private void refreshItems() {
        // Passing a payload asks for a partial rebind; StudentRowItem.bindViewHolder does not read
        // payloads, so each row still rebinds completely.
        notifyItemRangeChanged(0, getItemCount(), 0);
    }

    private void invalidateAndRefresh() {
        // Runs on the worker thread started by refreshInBackground, so invalidateFields stays off
        // the UI thread.
        for (ISectionable element : getSectionItems(headerItem)) {
            StudentRowItem studentRowItem = (StudentRowItem) element;
            studentRowItem.student.invalidateFields();
        }
        // RecyclerView notifications must run on the main thread, so the rebind is posted to the
        // main looper rather than called here.
        Handler refreshHandler = new Handler(Looper.getMainLooper());
        refreshHandler.post(this::refreshItems);
    }

    public Map<Student, Integer> getPickedValues() {
        // The live map is returned, so a caller's edits show up in the rows on their next bind.
        return pickedValues;
    }

    public void refreshInBackground() {
        Thread refreshThread = new Thread(this::invalidateAndRefresh);
        refreshThread.start();
    }

    public void setPeriodListener(PeriodListener periodListener) {
        this.periodListener = periodListener;
    }

    public void setStudentListener(StudentListener studentListener) {
        this.studentListener = studentListener;
    }

    /**
     * Clears the picker settings and switches subject and period, then rebinds every item, header
     * included, so titles, averages and grade lists follow the new choice.
     */
    public void setSubjectPeriod(Subject subject, Period period) {
        levels = null;
        displayValues = null;
        defaultValue = 0;
        this.subject = subject;
        this.period = period;
        notifyItemRangeChanged(0, getItemCount());
    }

    /*
     * StudentRowItem item class and helpers
     */
    class StudentRowItem extends AbstractSectionableItem<StudentRowItem.StudentRowHolder, SubjectHeaderItem> implements IFilterable<String> {
        Student student;

        StudentRowItem(SubjectHeaderItem headerItem, Student student) {
            super(headerItem);
            this.student = student;
        }

        private void bindPicker(ClassGradesAdapter.StudentRowItem.StudentRowHolder holder) {
            holder.binding.picker.setMinValue(0);
            // The picker range is 0 to levels.size() - 1; for example, 5 levels give 0 to 4. With
            // no levels it collapses to the single value 0.
            holder.binding.picker.setMaxValue(levels == null || levels.isEmpty() ? 0 : levels.size() - 1);
            holder.binding.picker.setDisplayedValues(displayValues != null ? displayValues : new String[0]);
            if (defaultValue != -1) {
                holder.binding.picker.setValue(defaultValue);
            }

            // Divider, text and selected text all turn primary only when the student has a picked
            // value, and grey otherwise, so a picked row stands out.
            holder.binding.picker.setDividerColorResource((pickedValues.containsKey(student))
                    ? R.color.primary
                    : android.R.color.darker_gray);
            holder.binding.picker.setTextColorResource((pickedValues.containsKey(student))
                    ? R.color.primary
                    : android.R.color.darker_gray);
            holder.binding.picker.setSelectedTextColorResource((!pickedValues.containsKey(student))
                    ? android.R.color.darker_gray
                    : R.color.primary);
            // Restores the student's stored index, or the default index for an unpicked student,
            // because the holder may have been recycled from another row.
            holder.binding.picker.setValue(pickedValues.containsKey(student)
                    ? pickedValues.get(student)
                    : defaultValue
            );
        }

        private void onPickerChanged(StudentRowItem.StudentRowHolder holder, NumberPicker numberPicker, int oldIndex, int newIndex) {
            // The first change marks the student as picked, so the colours switch to primary right
            // away without waiting for a rebind.
            pickedValues.put(student, newIndex);
            holder.binding.picker.setDividerColorResource(R.color.primary);
            holder.binding.picker.setTextColorResource(R.color.primary);
            holder.binding.picker.setSelectedTextColorResource(R.color.primary);
        }

        private void onRowClick(StudentRowHolder holder, int position, View view) {
            // Toggles the pick. A picked student is removed; an unpicked one is stored with the
            // picker's current value.
            boolean removed = (pickedValues.containsKey(student))
                    ? pickedValues.remove(student) != null
                    : pickedValues.put(student, holder.binding.picker.getValue()) == null;
            // Both branches rebind the same row, so bindPicker recolours it to match the new
            // state.
            if (removed) {
                notifyItemChanged(position);
            } else {
                notifyItemChanged(position);
            }
        }

        private void onDetailClick(View view) {
            if (studentListener != null) {
                studentListener.onStudentClick(student);
            }
        }

        private void onAverageClick(View view) {
            if (periodListener != null) {
                periodListener.onPeriodClick(student, period);
            }
        }

        private void bindClickListeners(StudentRowItem.StudentRowHolder holder, int position) {
            // The listener is replaced on each bind, so a recycled holder writes only to the
            // student it now shows.
            holder.binding.picker.setOnValueChangedListener((numberPicker, i, i1) -> {
                onPickerChanged(holder, numberPicker, i, i1);
            });
            // Editable rows hide the average and use a click to toggle the pick; read-only rows
            // open the student detail and expose the average button.
            if (editable) {
                holder.binding.averageButton.setVisibility(View.GONE);
                holder.itemView.setOnClickListener((view) -> onRowClick(holder, position, view));
            } else {
                holder.binding.averageButton.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(this::onDetailClick);
                holder.binding.averageButton.setOnClickListener(this::onAverageClick);
            }
        }

        private void tintProgress(ProgressBar progress, float value, Context context) {
            // Thresholds: an average of 0 or less is blue, below 5 is insuff, below 6 is mediocre,
            // and the rest are buono. For example, 5.5 gives mediocre and 6.0 gives buono.
            int res = value <= 0 ? R.color.blue :
                    (value < 5) ? R.color.insuff : (value < 6) ? R.color.mediocre : R.color.buono;
            // SRC_IN swaps the drawable's colour for the tint and keeps its shape and alpha.
            progress.getProgressDrawable().setColorFilter(
                    ContextCompat.getColor(context, res),
                    PorterDuff.Mode.SRC_IN);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, StudentRowHolder holder, int position, List payloads) {
            bindClickListeners(holder, position);
            if (editable) {
                bindPicker(holder);
            }
            holder.binding.picker.setVisibility(editable ? View.VISIBLE : View.GONE);
            // This is a first guess at visibility; once the average is known, the line in the
            // period branch sets it again.
            holder.binding.averageLayout.setVisibility((editable || period == null) ? View.GONE : View.VISIBLE);
            if (period != null) {
                // A new nested adapter is built on every bind, reading the student's grades for
                // the current subject and period.
                holder.binding.gradesList.setAdapter(new StudentGradesAdapter(student));
                float value = student.getAvg(schoolClass, subject, period.getPeriodPos());
                // An average of exactly 0 counts as no average: the binding and tint are left
                // alone, and the layout is hidden below.
                if (value != 0) {
                    holder.binding.setAverage(value);
                    tintProgress(holder.binding.averageProgress, value, holder.itemView.getContext());
                }
                holder.binding.averageLayout.setVisibility((editable || period == null || value == 0) ? View.GONE : View.VISIBLE);
            }
            holder.binding.setStudent(student);
            holder.binding.setPosition(position);
        }

        @Override
        public StudentRowHolder createViewHolder(View view, FlexibleAdapter
                adapter) {
            return new StudentRowHolder(view, adapter);
        }

        @Override
        public boolean filter(String constraint) {
            // Only the names are lowercased, not the constraint, so a constraint with uppercase
            // letters never matches.
            return student.getFirstName().toLowerCase().contains(constraint) ||
                    student.getLastName().toLowerCase().contains(constraint);
        }

        @Override
        public boolean equals(Object o) {
            // Rows are equal when they show the same student, which is how FlexibleAdapter matches
            // items.
            return o instanceof StudentRowItem && student.equals(((StudentRowItem) o).student);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_grade;
        }

        class StudentRowHolder extends FlexibleViewHolder {
            GradeEntryBindingBase binding;

            StudentRowHolder(View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);
                // Binds the generated binding to the inflated item_grade layout.
                binding = (GradeEntryBindingBase) DataBindingUtil.bind(itemView);
            }
        }
    }

    public class SubjectHeaderItem extends AbstractHeaderItem<SubjectHeaderItem.HeaderHolder> {

        @Override
        public HeaderHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
            return new HeaderHolder(itemView, adapter);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, HeaderHolder holder, int position, List payloads) {
            Context context = holder.itemView.getContext();
            String subjectName = subject.getDescription();
            // Html.fromHtml lets markup in the string resource render, with the subject
            // description as its format argument.
            holder.binding.title.setText(Html.fromHtml(context.getString(R.string.lbl_grades_header, subjectName)));
            // With no period the subtitle is left with whatever text it had.
            if (period != null) {
                String description = period.getPeriodDesc(context);
                holder.binding.subtitle.setText(description);
            }
        }

        @Override
        public int getLayoutRes() {
            return R.layout.simple_header_2;
        }

        @Override
        public boolean equals(Object o) {
            // Every header compares equal to any object, which holds up only because one shared
            // header instance is ever used.
            return true;
        }

        class HeaderHolder extends FlexibleViewHolder {
            TwoTextBinding binding;

            HeaderHolder(View itemView, FlexibleAdapter adapter) {
                // The third argument is the library's sticky-header flag for this holder.
                super(itemView, adapter, true);
                binding = (TwoTextBinding) DataBindingUtil.bind(itemView);
            }
        }
    }

    private class StudentGradesAdapter extends FlexibleAdapter {
        StudentGradesAdapter(Student student) {
            super(null);
            List<Grade> grades = student.getRealGrades(subject.getId(), period.getPeriodPos());
            // One divider per component position 0 to 3 is created lazily, on the first grade in
            // that component. Grades at position 4 or higher are skipped.
            StudentGradesAdapter.GradeDividerItem[] sections = new StudentGradesAdapter.GradeDividerItem[4];
            for (Grade grade : grades) {
                int position = grade.getComponentPos();
                if (grade.getComponentPos() < 4) {
                    if (sections[position] == null) {
                        sections[position] = new GradeDividerItem(position);
                    }
                    GradeDividerItem dividerItem = sections[position];
                    // Sorted insertion through itemComparator keeps each divider ahead of its own
                    // grades, with components in the order 1, 2, 3, 0.
                    addItemToSection(new GradeItem(dividerItem, grade), dividerItem, itemComparator);
                }
            }
            setDisplayHeadersAtStartUp(true);
        }

        class GradeDividerItem extends AbstractHeaderItem<GradeDividerItem.DividerHolder> implements Comparable<IFlexible> {
            int componentPos;

            GradeDividerItem(int componentPos) {
                this.componentPos = componentPos;
            }

            // components sort in the order 1, 2, 3, 0
            @Override
            public int compareTo(IFlexible o) {
                if (o instanceof GradeDividerItem) {
                    // (pos + 3) % 4 maps 1→0, 2→1, 3→2 and 0→3, so component 0 sorts after the
                    // others.
                    return Integer.compare((componentPos + 3) % 4, (((GradeDividerItem) o).componentPos + 3) % 4);
                } else {
                    GradeItem gradeItem = (GradeItem) o;
                    // Against a grade in its own component the divider returns -1, placing itself
                    // first; otherwise the components are compared.
                    return ((componentPos + 3) % 4 == (gradeItem.grade.getComponentPos() + 3) % 4)
                            ? -1 : Integer.compare((componentPos + 3) % 4,
                            (gradeItem.grade.getComponentPos() + 3) % 4);
                }
            }

            @Override
            public void bindViewHolder(FlexibleAdapter adapter, DividerHolder holder, int position, List payloads) {

            }

            @Override
            public StudentGradesAdapter.GradeDividerItem.DividerHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
                return new DividerHolder(itemView, adapter);
            }

            @Override
            public boolean equals(Object o) {
                // Dividers match by component position, so each component maps to one section.
                return (o instanceof StudentGradesAdapter.GradeDividerItem) &&
                        componentPos == ((StudentGradesAdapter.GradeDividerItem) o).componentPos;
            }

            @Override
            public int getLayoutRes() {
                return R.layout.item_grade_status_divider;
            }

            class DividerHolder extends FlexibleViewHolder {

                DividerHolder(View itemView, FlexibleAdapter adapter) {
                    super(itemView, adapter);
                }
            }
        }

        class GradeItem extends AbstractSectionableItem<GradeItem.GradeHolder, GradeDividerItem> implements Comparable<IFlexible> {
            Grade grade;

            GradeItem(GradeDividerItem gradeDividerItem, Grade grade) {
                super(gradeDividerItem);
                this.grade = grade;
            }

            @Override
            public int compareTo(IFlexible o) {
                if (o instanceof GradeItem) {
                    // Within a component, grades sort by display position; for example, displayPos
                    // 2 comes before 5. Across components they follow the 1, 2, 3, 0 order.
                    return ((grade.getComponentPos() + 3) % 4 == (((GradeItem) o).grade.getComponentPos() + 3) % 4)
                            ? Integer.compare(grade.getDisplayPos(), ((GradeItem) o).grade.getDisplayPos())
                            : Integer.compare((grade.getComponentPos() + 3) % 4,
                            (((GradeItem) o).grade.getComponentPos() + 3) % 4);
                } else {
                    GradeDividerItem parent = (GradeDividerItem) o;
                    // Returns 1 against its own divider, which mirrors the divider's -1 so the
                    // pair always orders the same way.
                    return ((grade.getComponentPos() + 3) % 4 == (parent.componentPos + 3) % 4)
                            ? 1 : Integer.compare((grade.getComponentPos() + 3) % 4,
                            (parent.componentPos + 3) % 4);
                }
            }

            @Override
            public GradeItem.GradeHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
                return new GradeItem.GradeHolder(itemView, adapter);
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof StudentGradesAdapter.GradeItem &&
                        grade.equals(((StudentGradesAdapter.GradeItem) o).grade);
            }

            @Override
            public void bindViewHolder(FlexibleAdapter adapter, GradeHolder holder, int position, List payloads) {
                // The grade colour tints the value indicator, and a separate type colour tints the
                // type indicator.
                int color = grade.getColor(holder.itemView.getContext());
                int typeColor = grade.getTypeColor(holder.itemView.getContext());
                holder.binding.gradeValue.setText(grade.getDisplayValue());
                holder.binding.gradeIndicator.setColorFilter(color);
                holder.binding.typeIndicator.setColorFilter(typeColor);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.item_detail_grade;
            }

            class GradeHolder extends FlexibleViewHolder {
                GradeDetailBinding binding;

                GradeHolder(View itemView, FlexibleAdapter adapter) {
                    super(itemView, adapter);
                    binding = (GradeDetailBinding) DataBindingUtil.bind(itemView);
                }
            }
        }
    }
}
