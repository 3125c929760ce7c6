/*
 * Lays out one sticky header per student, each carrying a level spinner, with one row per skill
 * beneath it where tapping a scale value toggles that value for the student. setData rebuilds
 * everything after clear(), and iteration runs over the students passed there. Choices live in
 * three maps keyed by Student: the spinner position, the chosen Level and a per-skill value map.
 * Rows read these maps when bound, and getLevel and getSkillValues expose them. setCollapsed
 * rebinds all rows, so headers show the selected state and the shared level adapter is grayed out.
 */
package skill.selection;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import app.databinding.SkillSelectionBinding;
import app.databinding.StudentSpinnerBinding;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Scale;
import eu.dalmelia.classevivadocente.models.ScaleValue;
import eu.dalmelia.classevivadocente.models.Skill;
import eu.dalmelia.classevivadocente.models.components.Level;
import eu.dalmelia.classevivadocente.models.student.Student;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import widget.ScaleValueView;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

public class StudentSkillAdapter extends FlexibleAdapter implements Iterable<Student> {

    /**
     * Holds a spinner position per student, only for positions that carry a grade; a missing entry
     * means position 0 on bind.
     */
    private Map<Student, Integer> selectedIndexes = new HashMap<>();
    /**
     * One spinner adapter is shared by every student header, so setGrayedOut on it affects all
     * spinners.
     */
    private LevelSpinnerAdapter levelAdapter;
    private boolean collapsed;

    private List<Level> levels = new ArrayList<>();

    /**
     * Emptied by clear(), so only students from the latest setData call are iterated.
     */
    private Set<Student> students = new HashSet<>();

    // Rows implement Comparable against each other, so ordering is delegated to them
    private static int compareItems(IFlexible first, IFlexible second) {
        return ((Comparable) first).compareTo(second);
    }

    /**
     * Every insertion passes this comparator, so students sort by Student order and each student's
     * skill rows sort by Skill order.
     */
    private Comparator<IFlexible> comparator = (o1, o2) -> StudentSkillAdapter.compareItems(o1, o2);
    /**
     * Maps student to skill to value. A student's inner map is removed once it becomes empty, so
     * an entry exists only while at least one value is set.
     */
    private Map<Student, Map<Skill, ScaleValue>> skillValues = new HashMap<>();
    private Map<Student, Level> selectedLevels = new HashMap<>();

    public StudentSkillAdapter(LevelSpinnerAdapter levelAdapter) {
        super(null);
        this.levelAdapter = levelAdapter;
        setDisplayHeadersAtStartUp(true);
        setStickyHeaders(true);

    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        // Rebinds every row so headers and the level adapter reflect the new flag.
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        this.selectedIndexes.clear();
        this.levels.clear();
        this.selectedLevels.clear();
        this.skillValues.clear();
        this.students.clear();
        super.clear();
    }

    @Override
    public Iterator<Student> iterator() {
        // Iterates a HashSet, so students come back in no defined order and equal students appear
        // once.
        return students.iterator();
    }

    public void setData(List<Skill> skills, List<Student> students, List<Level> levels) {
        // Starts from a clean state, dropping the previous students, levels and choices.
        clear();
        // Keeps the caller's list itself, so the next clear() empties that list.
        this.levels = levels;
        for (Student student : students) {
            this.students.add(student);
            final StudentRow studentRow = new StudentRow(student);
            // With null or empty skills, each student still gets a header through addSection, with
            // no rows under it.
            if (skills != null && !skills.isEmpty()) {
                for (Skill skill : skills) {
                    addItemToSection(new SkillValueRow(studentRow, skill), studentRow, comparator);
                }
            } else {
                addSection(studentRow, comparator);
            }
        }
    }

    public Level getLevel(Student student) {
        return selectedLevels.get(student);
    }

    public Map<Skill, ScaleValue> getSkillValues(Student student) {
        Map<Skill, ScaleValue> skillValues = this.skillValues.get(student);
        // Returns a copy, or null when the student has no value set.
        return skillValues == null ? null : new HashMap<>(skillValues);
    }

    class StudentRow extends AbstractHeaderItem<StudentRow.StudentRowHolder> implements Comparable<IFlexible> {

        Student student;

        StudentRow(Student student) {
            this.student = student;
        }

        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof StudentRow) {
                return student.compareTo(((StudentRow) o).student);
            } else if (o instanceof SkillValueRow) {
                // Against a skill row, the student of that row's header decides, and for the same
                // student this returns 0.
                return student.compareTo(((SkillValueRow) o).getHeader().student);
            }
            return -1;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_student_selection_multiple;
        }

        @Override
        public StudentRowHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            return new StudentRowHolder(view, adapter);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, StudentRowHolder holder, int position, List<Object> payloads) {
            holder.binding.setStudent(student);
            // The binding's selected flag follows collapsed, not any per-student state.
            holder.binding.setSelected(collapsed);
            // The gray-out is applied to the shared adapter before it is attached to this spinner.
            levelAdapter.setGrayedOut(collapsed);
            holder.binding.spinner.setAdapter(levelAdapter);

            Integer selectedIndex = selectedIndexes.get(student);
            // A stored position is reused; a missing or non-positive one falls back to position 0.
            holder.binding.spinner.setSelection(selectedIndex != null && selectedIndex > 0 ? selectedIndex : 0);
            holder.binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A position without a grade drops the student's entries, so getLevel returns
                    // null for that student.
                    if (levelAdapter.isWithoutGrade(position)) {
                        selectedIndexes.remove(student);
                        selectedLevels.remove(student);
                    } else {
                        selectedIndexes.put(student, position);
                        selectedLevels.put(student, levelAdapter.getItem(position));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        }

        @Override
        public boolean equals(Object o) {
            return o instanceof StudentRow && student.equals(((StudentRow) o).student);
        }

        class StudentRowHolder extends FlexibleViewHolder {

            StudentSpinnerBinding binding;

            StudentRowHolder(View view, FlexibleAdapter adapter) {
                // The true flag marks this holder as a sticky header holder, matching
                // setStickyHeaders(true).
                super(view, adapter, true);
                binding = DataBindingUtil.bind(view);
            }

        }
    }

    class SkillValueRow extends AbstractSectionableItem<SkillValueRow.SkillValueHolder, StudentRow> implements Comparable<IFlexible> {

        Skill skill;

        SkillValueRow(StudentRow parent, Skill skill) {
            super(parent);
            this.skill = skill;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_selection_skill;
        }

        @Override
        public SkillValueHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            return new SkillValueHolder(view, adapter);
        }

        // Selecting the already chosen value clears it, otherwise it replaces the previous one
        private void toggleValue(ScaleValue scaleValue, View v) {
            // The inner map is created on demand and is stored only when a value is put into it.
            Map<Skill, ScaleValue> values = skillValues.get(getHeader().student);
            if (values == null) {
                values = new HashMap<>();
            }
            // Example: with A→v1 stored, tapping v1 on A removes it and then, since the map is
            // empty, removes the student; tapping v2 on A replaces v1.
            if (scaleValue.equals(values.get(skill))) {
                values.remove(skill);
                if (values.isEmpty()) {
                    skillValues.remove(getHeader().student);
                }
            } else {
                values.put(skill, scaleValue);
                skillValues.put(getHeader().student, values);
            }
            // Rebinds this row so the checked views follow the updated map.
            StudentSkillAdapter.this.notifyItemChanged(StudentSkillAdapter.this.getGlobalPositionOf(this));
        }

        @Override
        public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, SkillValueHolder holder, int position, List<Object> payloads) {
            Context context = holder.binding.getRoot().getContext();
            holder.binding.setSkill(skill);
            holder.binding.valuesContainer.removeAllViews();

            Scale scale = skill.getScale();
            if (scale != null) {
                for (ScaleValue scaleValue : scale.getScaleValues()) {
                    ScaleValueView scaleValueView = new ScaleValueView(context, scaleValue);
                    // Looked up for each value, and null when the student has no values yet.
                    Map<Skill, ScaleValue> values = skillValues.get(getHeader().student);
                    scaleValueView.setChecked(values != null && scaleValue.equals(values.get(skill)));
                    // Toggling updates the map and rebinds this row, so the checked state follows.
                    scaleValueView.setOnClickListener(v -> toggleValue(scaleValue, v));
                    holder.binding.valuesContainer.addView(scaleValueView);
                }
            }


        }

        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof SkillValueRow) {
                int compare = getHeader().compareTo(((SkillValueRow) o).getHeader());
                // Rows of the same student order by skill; otherwise the students decide.
                return compare == 0 ? skill.compareTo(((SkillValueRow) o).skill) : compare;
            } else if (o instanceof StudentRow) {
                return getHeader().compareTo(o);
            }
            return -1;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof SkillValueRow) {
                // A row is identified by its student and its skill.
                return getHeader().equals(((SkillValueRow) o).getHeader()) && skill.equals(((SkillValueRow) o).skill);
            }
            return false;
        }

        class SkillValueHolder extends FlexibleViewHolder {

            SkillSelectionBinding binding;

            SkillValueHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter);
                binding = DataBindingUtil.bind(view);
            }

        }
    }

}
