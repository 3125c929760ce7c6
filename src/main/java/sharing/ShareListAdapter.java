/*
 * Builds a sectioned, filterable list for choosing who to share with. Each class becomes an
 * expandable header whose sub-items are its students, and all teachers sit under one shared
 * teachers header. addClasses and addTeachers insert items through the comparator, so each item's
 * own compareTo decides where it lands. Bound views route taps to four optional listeners held by
 * the outer adapter, which the inner item classes read directly. A listener left null makes its
 * tap do nothing.
 */
package sharing;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Teacher;
import eu.dalmelia.classevivadocente.models.didattica.AllTeachers;
import eu.dalmelia.classevivadocente.models.student.Student;

import java.util.Comparator;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import app.databinding.ClassHeaderBinding;
import app.databinding.StudentItemBinding;
import app.databinding.TeacherItemBinding;
import app.databinding.TeachersHeaderBinding;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import app.viewholder.SelectableItemHolder;

public class ShareListAdapter extends FlexibleAdapter {
    /**
     * Any of these may stay null. Each click handler checks for null before calling, so an unset
     * listener just ignores the tap.
     */
    private StudentListener studentListener;
    private TeacherListener teacherListener;
    private ClassListener classListener;
    private AllTeachersListener allTeachersListener;

    /**
     * Casts every item to Comparable, so each item added with this comparator must implement
     * Comparable<IFlexible> or sorting throws ClassCastException.
     */
    private Comparator<IFlexible> comparator = (o1, o2) -> compareItems(o1, o2);

    /**
     * Shared by every TeacherItem created in addTeachers, which makes all teachers one section
     * under one header row.
     */
    private final TeachersHeader header = new TeachersHeader();
    /**
     * Starts with no items, so content arrives only through addClasses and addTeachers.
     */
    public ShareListAdapter() {
        super(null);
    }

    public void setStudentListener(StudentListener studentListener) {
        this.studentListener = studentListener;
    }

    public void setTeacherListener(TeacherListener teacherListener) {
        this.teacherListener = teacherListener;
    }

    public void setAllTeachersListener(AllTeachersListener allTeachersListener) {
        this.allTeachersListener = allTeachersListener;
    }

    /**
     * Adds one sorted section per class and attaches that class's students as sub-items. Passing
     * index i keeps the students in the order getStudents returns rather than sorting them.
     * Students are held by the expandable header rather than inserted as top-level items, so they
     * are shown through the header's expansion.
     */
    public void addClasses(List<Classe> classes) {
        getItemCountOfTypes(R.layout.item_share_didattica_class, R.layout.item_share_didattica_student);
        for (Classe x : classes) {
            ClassItem classItem = new ClassItem(x);
            addSection(classItem, comparator);

            List<Student> students = x.getStudents();
            for (int i = 0; i < students.size(); i++) {
                Student y = students.get(i);
                classItem.addSubItem(i, new StudentItem(classItem, y));
            }
        }
    }

    /**
     * Inserts each teacher under the shared header, placed by the comparator.
     * TeachersHeader.compareTo puts the header before every TeacherItem, and teachers order among
     * themselves by Teacher.compareTo. setHeadersShown(true) after the loop lets the section title
     * appear.
     */
    public void addTeachers(List<Teacher> teachers) {
        getItemCountOfTypes(R.layout.item_share_didattica_teacher);
        for (Teacher x : teachers) {
            addItemToSection(new TeacherItem(header, x), header, comparator);
        }
        setHeadersShown(true);
    }

    /**
     * Header row for one class. It cannot be dragged, swiped or selected; a tap on the row goes to
     * the holder's handleClick, while only the add button reports the class to classListener.
     */
    class ClassItem extends AbstractExpandableHeaderItem<ClassItem.ClassViewHolder, StudentItem> implements Comparable<IFlexible>, IFilterable<String> {
        class ClassViewHolder extends SelectableItemHolder {
            ClassHeaderBinding binding;
            public ClassViewHolder(View v, FlexibleAdapter sectionAdapter) {
                super(v, sectionAdapter);
                binding = (ClassHeaderBinding) DataBindingUtil.bind(v);
                v.setOnClickListener(this::onItemClicked);
            }

            private void onItemClicked(View v) {
                handleClick();
            }
        }

        Classe classe;
        ClassItem(Classe classe) {
            setDraggable(false);
            setSwipeable(false);
            setSelectable(false);
            this.classe = classe;
        }

        private void onClassClicked(View view) {
            if (classListener != null) {
                classListener.onSelected(classe);
            }
        }

        @Override
        public void bindViewHolder(FlexibleAdapter UP, ClassViewHolder TH, int position, List payloads) {
            TH.binding.setClasse(classe);
            TH.binding.addButton.setOnClickListener(this::onClassClicked);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_share_didattica_class;
        }

        @Override
        public ClassViewHolder createViewHolder(View v, FlexibleAdapter UP) {
            return new ClassViewHolder(v, UP);
        }

        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof ClassItem) {
                return classe.compareTo(((ClassItem) o).classe);
            }
            if (o instanceof StudentItem) {
                ClassItem classItem = ((StudentItem)o).getHeader();
                return classe.compareTo(classItem.classe);
            }
            return -1;
        }

        @Override
        public boolean filter(@NonNull String s) {
            return classe.getClassName().toLowerCase().contains(s);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (o instanceof ClassItem) {
                return classe.equals(((ClassItem)o).classe);
            }
            return false;
        }
    }

    /**
     * A student row whose section header is its class; the header passed to the constructor is
     * what getHeader returns in compareTo.
     */
    class StudentItem extends AbstractSectionableItem<StudentItem.StudentViewHolder, ClassItem> implements Comparable<IFlexible>, IFilterable<String> {
        class StudentViewHolder extends FlexibleViewHolder {
            StudentItemBinding binding;

            StudentViewHolder(View v, FlexibleAdapter UP) {
                super(v, UP);
                binding = (StudentItemBinding) DataBindingUtil.bind(v);
            }
        }

        Student student;
        StudentItem(ClassItem ClassItem, Student student) {
            super(ClassItem);
            this.student = student;
        }

        private void onStudentClicked(View view) {
            if (studentListener != null) {
                studentListener.onSelected(student);
            }
        }

        @Override
        public void bindViewHolder(FlexibleAdapter UP, StudentViewHolder SH, int position, List payloads) {
            SH.binding.setStudent(student);
            SH.binding.setAbsences(getSubPositionOf(this) + 1);
            SH.binding.studentPhoto.setOnClickListener(this::onStudentClicked);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_share_didattica_student;
        }

        @Override
        public StudentViewHolder createViewHolder(View v, FlexibleAdapter UP) {
            return new StudentViewHolder(v, UP);
        }

        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof StudentItem) {
                ClassItem item = getHeader();
                StudentItem other = (StudentItem)o;
                if (item.equals(other.getHeader())) {
                    return student.compareTo(other.student);
                }
                return getHeader().compareTo(other.getHeader());
            }
            if (o instanceof ClassItem) {
                return getHeader().classe.compareTo(((ClassItem)o).classe);
            }
            return -1;
        }

        @Override
        public boolean filter(@NonNull String s) {
            return student.getName() != null && student.getName().toLowerCase().contains(s);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (o instanceof StudentItem) {
                return student.equals(((StudentItem)o).student);
            }
            return false;
        }
    }

    /**
     * A teacher row attached to the single TeachersHeader; tapping the photo reports the teacher
     * to teacherListener.
     */
    class TeacherItem extends AbstractSectionableItem<TeacherItem.TeacherViewHolder, TeachersHeader> implements Comparable<IFlexible>, IFilterable<String> {
        class TeacherViewHolder extends FlexibleViewHolder {
            TeacherItemBinding binding;

            TeacherViewHolder(View v, FlexibleAdapter UP) {
                super(v, UP);
                binding = (TeacherItemBinding) DataBindingUtil.bind(v);
            }
        }

        Teacher teacher;
        TeacherItem(TeachersHeader header, Teacher teacher) {
            super(header);
            this.teacher = teacher;
        }

        private void onTeacherClicked(View view) {
            if (teacherListener != null) {
                teacherListener.onSelected(teacher);
            }
        }

        @Override
        public void bindViewHolder(FlexibleAdapter UP, TeacherViewHolder SH, int position, List payloads) {
            SH.binding.setTeacher(teacher);
            SH.binding.teacherPhoto.setOnClickListener(this::onTeacherClicked);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_share_didattica_teacher;
        }

        @Override
        public TeacherViewHolder createViewHolder(View v, FlexibleAdapter UP) {
            return new TeacherViewHolder(v, UP);
        }

        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof TeacherItem) {
                return teacher.compareTo(((TeacherItem)o).teacher);
            }
            if (o instanceof TeachersHeader) {
                return ((TeachersHeader) o).compareTo(getHeader());
            }
            return 1;
        }

        @Override
        public boolean filter(@NonNull String s) {
            return this.teacher.getName() != null && this.teacher.getName().toLowerCase().contains(s);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (o instanceof TeacherItem) {
                return teacher.equals(((TeacherItem)o).teacher);
            }
            return false;
        }
    }

    /**
     * Section header for all teachers. It carries no data, and tapping its headerView sends a
     * newly created AllTeachers to allTeachersListener.
     */
    class TeachersHeader extends AbstractHeaderItem<TeachersHeader.HeaderViewHolder> implements Comparable<IFlexible> {
        class HeaderViewHolder extends FlexibleViewHolder {
            TeachersHeaderBinding binding;
            public HeaderViewHolder(View v, FlexibleAdapter UP) {
                super(v, UP);
                binding = (TeachersHeaderBinding) DataBindingUtil.bind(v);
            }
        }

        TeachersHeader() {

        }

        private void onHeaderClicked(View view) {
            if (allTeachersListener != null) {
                allTeachersListener.onSelected(new AllTeachers());
            }
        }

        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof TeacherItem) {
                return -1;
            }
            return 1;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_share_didattica_teachers_header;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter UP, HeaderViewHolder x, int position, List payloadS) {
            x.binding.headerView.setOnClickListener(this::onHeaderClicked);
        }

        @Override
        public HeaderViewHolder createViewHolder(View v, FlexibleAdapter UP) {
            return new HeaderViewHolder(v, UP);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            return o instanceof TeachersHeader;
        }
    }

    public void setClassListener(ClassListener classListener) {
        this.classListener = classListener;
    }

    /**
     * Each callback receives the model behind the tapped view: a class, a student, a teacher or an
     * AllTeachers value.
     */
    public interface ClassListener {
        void onSelected(Classe classe);
    }

    public interface StudentListener {
        void onSelected(Student student);
    }

    public interface TeacherListener {
        void onSelected(Teacher teacher);
    }

    public interface AllTeachersListener {
        void onSelected(AllTeachers allTeachers);
    }

    /**
     * The raw cast hands ordering to the first argument's compareTo, so the result depends on a's
     * type. Comparing header against teacher and teacher against header run through different
     * methods.
     */
    private static int compareItems(IFlexible a, IFlexible b) {
        return ((Comparable)a).compareTo(b);
    }

}
