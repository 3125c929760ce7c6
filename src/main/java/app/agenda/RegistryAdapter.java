/*
 * Builds a sectioned list for one class on one date using the FlexibleAdapter library. It has a
 * registry section with one row per student and a lessons section that addLessons fills. An
 * empty-header section is added when the class has students and removed once a non-empty lesson
 * list arrives. Every item implements Comparable<IFlexible>, so the shared comparator can place it
 * among headers and siblings on insertion. Student rows read the adapter's date and classe each
 * time they are bound, and reloadInBackground invalidates student data off the main thread before
 * posting a full rebind to the main looper.
 */
package app.agenda;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.util.ColorUtils;
import app.databinding.LessonItemBinding2;
import app.databinding.RelativeLayoutBinding;
import app.databinding.RelativeTextBinding;
import app.databinding.StatusItemBinding;
import app.databinding.StudentBinding;
import app.util.DateUtils2;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.LessonWrapper;
import eu.dalmelia.classevivadocente.models.student.Student;
import eu.dalmelia.classevivadocente.models.student.StudentHourStatus;
import eu.dalmelia.classevivadocente.models.student.StudentStatus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The type parameter names StudentItem, but header and lesson items live in the same list, so
 * methods that read .student from getItem expect the position to hold a student row.
 */
public class RegistryAdapter extends FlexibleAdapter<RegistryAdapter.StudentItem> {

    /**
     * The position passed is the adapter position the row was bound at, not an index into the
     * class's student list.
     */
    public interface StudentClickListener { void onStudentClick(Student student, View view, int position); }
    public interface LessonClickListener { void onLessonClick(LessonWrapper lesson); }

    private StudentClickListener studentClickListener;
    private LessonClickListener lessonClickListener;

    /**
     * One comparator is shared by every insertion. It relies on each item implementing
     * Comparable<IFlexible>, or compareItems throws ClassCastException.
     */
    private Comparator<IFlexible> comparator = (item1, item2) -> compareItems(item1, item2);
    /**
     * Created once in the constructor; because HeaderItem equality is by type, these instances
     * identify their sections for removeSection and getSectionItems.
     */
    private HeaderItem emptyHeader, registryHeader, lessonsHeader;
    private Date date;
    private Classe classe;

    /**
     * Type 0 is the registry header, 1 the lessons header and 2 the empty header; the number
     * drives ordering, layout and holder choice. Example: comparing the registry header (0) with a
     * LessonItem under the lessons header (1) gives Integer.compare(0, 1) = -1, so the registry
     * section sorts first.
     */
    static class HeaderItem extends AbstractHeaderItem<HeaderItem.HeaderHolder> implements Comparable<IFlexible> {
        static HeaderItem createRegistryHeader() { return new HeaderItem(0); }
        static HeaderItem createLessonsHeader() { return new HeaderItem(1); }
        static HeaderItem createEmptyHeader() { return new HeaderItem(2); }

        int type;

        private HeaderItem(int type) { this.type = type; }

        @Override
        public int compareTo(IFlexible other) {
            if (other instanceof HeaderItem)
                return Integer.compare(type, ((HeaderItem) other).type);
            // A child item that sits under a different header is ordered by its header's type. A
            // child under this same header always comes after it, because this returns -1. This
            // assumes any non-header item is a AbstractSectionableItem whose header is a HeaderItem.
            return type != ((HeaderItem) ((AbstractSectionableItem) other).getHeader()).type ? Integer.compare(type, ((HeaderItem) ((AbstractSectionableItem) other).getHeader()).type) : -1;
        }

        @Override
        public HeaderHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
            // Type 2 pairs with the empty_header layout from getLayoutRes, and bindViewHolder sets
            // no text on it.
            if (type == 2)
                return new EmptyHeaderHolder(itemView, adapter);
            return new SimpleHeaderHolder(itemView, adapter);
        }

        @Override
        public int getLayoutRes() {
            return type == 2 ? R.layout.empty_header : R.layout.simple_header_3;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // Equality uses only the type, so any two headers of the same type count as the same
            // section.
            return obj instanceof HeaderItem && type == ((HeaderItem) obj).type;
        }

        @Override
        public void bindViewHolder(@NonNull FlexibleAdapter<IFlexible> adapter, HeaderHolder holder, int position, @NonNull List<Object> payloads) {
            Context ctx = holder.itemView.getContext();
            // The cast holds because createViewHolder returns a SimpleHeaderHolder for every type
            // except 2.
            if (type != 2)
                ((SimpleHeaderHolder) holder).binding.titleText.setText(ctx.getString(type == 0 ? R.string.lbl_class_registry : R.string.lbl_lessons ));
        }


        abstract class HeaderHolder extends FlexibleViewHolder {
            HeaderHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter);
            }
        }

        class SimpleHeaderHolder extends HeaderHolder {

            RelativeTextBinding binding;

            SimpleHeaderHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter);
                // The binding class must match the simple_header_3 layout that getLayoutRes gives
                // these headers.
                binding = (RelativeTextBinding) DataBindingUtil.bind(view);
            }
        }

        class EmptyHeaderHolder extends HeaderHolder {

            EmptyHeaderHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter);
                RelativeLayoutBinding binding = (RelativeLayoutBinding) DataBindingUtil.bind(view);
            }
        }

    }

    /**
     * super(null) starts the adapter empty. Every row is then inserted through addItemToSection
     * with the shared comparator, so students land in sorted order under the registry header.
     */
    public RegistryAdapter(Classe classe, Date date) {
        super(null);

        setMode(0);

        registryHeader = HeaderItem.createRegistryHeader();
        lessonsHeader =  HeaderItem.createLessonsHeader();
        emptyHeader =    HeaderItem.createEmptyHeader();

        this.classe = classe;
        this.date = date;

        // The invalidation runs before getStudents, so the list read below is taken after it.
        classe.invalidateFields();

        List<Student> students = this.classe.getStudents();
        for (int i=0; i<students.size(); i++)
            addItemToSection(new StudentItem(registryHeader, students.get(i)), registryHeader, comparator);

        // With zero students nothing is inserted here, so neither the registry header nor the
        // empty header is present until a later call adds items.
        if (!students.isEmpty()) addSection(emptyHeader, comparator);

        // Headers are shown from the first layout, not only after an explicit setHeadersShown.
        setDisplayHeadersAtStartUp(true);
    }

    @NonNull
    public List<Student> getStudents() {
        List<Student> list = new ArrayList<>();
        for (Integer i: getSelectedPositions())
            list.add(getItem(i).student);
        return list;
    }

    /**
     * Callers can use isStudentItem first, because this reads .student from whatever item sits at
     * pos.
     */
    public Student getStudentAt(int pos) {
        return getItem(pos).student;
    }

    public boolean isStudentItem(int position) {
        return getItem(position) instanceof StudentItem;
    }

    public void setLessonClickListener(LessonClickListener lessonClickListener) {
        this.lessonClickListener = lessonClickListener;
    }

    public void setStudentClickListener(StudentClickListener studentClickListener) {
        this.studentClickListener = studentClickListener;
    }

    public void setDate(Date date) {
        // Unlike the constructor, this trims the date to the start of its day. It does not rebind
        // rows by itself; they pick up the new date on their next bind, for example after
        // reloadInBackground.
        this.date = DateUtils2.startOfDay(date);
    }

    private static int compareItems(IFlexible item1, IFlexible item2) {
        // This is an unchecked cast. Every item added through the comparator must implement
        // Comparable<IFlexible>.
        return ((Comparable<IFlexible>) item1).compareTo(item2);
    }

    public void showClassRegistry() {
        // bindViewHolder highlights rows only in mode 2, so rebinding every row after switching to
        // mode 0 clears any highlighted backgrounds.
        setMode(0);
        notifyItemRangeChanged(0, getItemCount(), 1);
    }

    public void showLessons() {
        // In mode 2, selected student rows get the selected background once the range is rebound.
        setMode(2);
        notifyItemRangeChanged(0, getItemCount(), 1);
    }

    @Override
    public void toggleSelection(int position) {
        super.toggleSelection(position);
        // The single row is rebound only in mode 2, which is the only mode where its background
        // reflects selection.
        if (getMode() == 2)
            notifyItemChanged(position, 1);
    }

    private void reloadData() {
        // Only students under the registry header are invalidated; lesson items are left as they
        // are.
        for (ISectionable item : getSectionItems(registryHeader))
            ((StudentItem) item).student.invalidateFields();
        refreshAdapter();
    }

    public void reloadInBackground() {
        // Starts a new thread on every call; invalidation runs there, and refreshAdapter hands the
        // notification back to the main thread.
        new Thread(()-> reloadData()).start();
    }

    private void refreshAdapter() {
        // RecyclerView notifications must run on the main thread, so the full-range rebind is
        // posted to the main looper rather than called from the worker thread.
        new Handler(Looper.getMainLooper()).post(() -> notifyItemRangeChanged(0, getItemCount(), 0));
    }

    /**
     * Replaces every lesson row: it removes all items using the lesson layout, inserts each new
     * lesson sorted under the lessons header, and drops the empty header if any lessons arrived.
     * An empty list clears the lessons and leaves the empty header as it was. It ends with a
     * background reload so student rows rebind against the current date and class.
     */
    public void addLessons(List<LessonWrapper> lessons) {
        removeItemsOfType(R.layout.item_lezione);

        for (LessonWrapper lesson: lessons)
            addItemToSection(new LessonItem(lessonsHeader, lesson), lessonsHeader, comparator);

        if (!lessons.isEmpty())
            removeSection(emptyHeader);

        setHeadersShown(true);

        reloadInBackground();
    }

    /**
     * An inner, non-static class, so binding reads the adapter's date, classe, selection mode and
     * click listeners directly.
     */
    class StudentItem extends AbstractSectionableItem<StudentItem.StudentHolder, HeaderItem> implements Comparable<IFlexible>, IFilterable<String> {

        Student student;

        StudentItem(HeaderItem header, Student student) {
            super(header);
            this.student = student;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_registry;
        }

        /**
         * Each matching case overwrites the icon and colour, so the last recognised status in the
         * list decides them, and an empty list keeps the AT00 defaults. Example: [ABA0, ABR1,
         * ABU0] counts 2 and shows the multi-event icon with the ABA4 colour, while [ABR1, ABA0]
         * counts 1 and ends on ABA0.
         */
        private void bindStatusIcon(StudentHolder holder) {
            // only late entries and early exits count towards the multi-event icon
            int count = 0;

            int iconRes = R.drawable.ic_presente_black_24dp;
            int colorRes = R.color.AT00;

            for (StudentStatus status : student.getStatusList(date, classe)) {
                // Null entries and null codes are skipped without touching the count; codes with
                // no case below also leave the current icon and colour.
                if (status == null || status.getStatus() == null) continue;

                switch(status.getStatus()) {
                    case AT01:
                        iconRes = R.drawable.ic_stage_black_24dp;
                        colorRes = R.color.AT01;
                        break;
                    case AT02:
                        iconRes = R.drawable.ic_visita_black_24dp;
                        colorRes = R.color.AT02;
                        break;
                    case NN01:
                        iconRes = R.drawable.ic_no_lezione_black_24dp;
                        colorRes = R.color.NN01;
                        break;
                    case ABR0:
                        iconRes = R.drawable.ic_ritardo_lungo_black_24dp;
                        colorRes = R.color.ABR0;
                        count++;
                        break;
                    case ABR1:
                        iconRes = R.drawable.ic_ritardo_breve_black_24dp;
                        colorRes = R.color.ABR1;
                        count++;
                        break;
                    case ABA0:
                        iconRes = R.drawable.ic_assente_black_24dp;
                        colorRes = R.color.ABA0;
                        break;
                    case ABU0:
                        iconRes = R.drawable.ic_uscita_black_24dp;
                        colorRes = R.color.ABU0;
                        count++;
                        break;
                    case ABA4:
                        iconRes = R.drawable.ic_ap;
                        colorRes = R.color.ABA4;
                        break;
                    case AT00:
                        iconRes = R.drawable.ic_presente_black_24dp;
                        colorRes = R.color.AT00;
                        break;
                }
            }

            if (count >= 2) {
                iconRes = R.drawable.ic_multi_event;
                colorRes = R.color.ABA4;
            }

            // SRC_IN keeps the icon's shape and fills it with the chosen colour.
            holder.binding.badgeIcon.setColorFilter(holder.itemView.getContext().getResources().getColor(colorRes), PorterDuff.Mode.SRC_IN);
            holder.binding.badgeIcon.setImageResource(iconRes);
        }
        
        /**
         * The section argument is the adapter position the row was bound with.
         */
        private void onClickStudent(int section, View v) {
            if (studentClickListener != null)
                studentClickListener.onStudentClick(student, v, section);
        }

        @Override
        public void bindViewHolder(@NonNull FlexibleAdapter adapter, StudentHolder holder, int section, @NonNull List payloads) {
            // Every field is rebound whatever payload arrived. setSelected receives the isDAD
            // result, while list selection is shown only through the background colour below.
            holder.binding.setCount(section);
            holder.binding.setStudent(student);
            holder.binding.setSelected(student.isDAD(date, classe));

            Context ctx = holder.itemView.getContext();
            boolean selected = getMode() == 2 && isSelected(section);

            holder.binding.avatar.setVisibility(student.hasPendingEvents(classe.getClassId()) ? View.VISIBLE : View.GONE);
            holder.binding.actionIcon.setVisibility(student.hasNTCLNote(classe, date) ? View.VISIBLE : View.GONE);
            bindStatusIcon(holder);

            // A fresh hour-status adapter is built on each bind, so the strip reflects the classe
            // and date at bind time; freezing the inner list stops it from scrolling or laying out
            // again.
            holder.binding.recyclerView.setAdapter(new HourStatusAdapter(student));
            holder.binding.recyclerView.setLayoutFrozen(true);

            // Only the badge icon is clickable, not the whole row.
            holder.binding.badgeIcon.setOnClickListener((v) -> onClickStudent(section, v));
            holder.itemView.setBackgroundColor(ContextCompat.getColor(ctx,
                    selected ? R.color.selected_background_row : R.color.colorBackground));
        }

        @Override
        public int compareTo(IFlexible other) {
            // Sorts after the registry header (type 0) and before any other header. Students are
            // ordered among themselves by Student.compareTo, and any other item gets -1, so
            // students sort before lessons.
            if (other instanceof HeaderItem)
                return ((HeaderItem) other).type == 0 ? 1 : -1;
            if (other instanceof StudentItem)
                return student.compareTo(((StudentItem) other).student);
            return -1;
        }

        @Override
        public StudentHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
            return new StudentHolder(itemView, adapter);
        }

        @Override
        public boolean filter(String query) {
            // Only the names are lower-cased, so matching ignores case only when the query is
            // already lower case.
            return this.student.getFirstName().toLowerCase().contains(query) ||
                   this.student.getLastName().toLowerCase().contains(query);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // Two items are equal when they wrap equal students, regardless of header.
            return obj instanceof StudentItem && student.equals(((StudentItem) obj).student);
        }

        class StudentHolder extends FlexibleViewHolder {

            StudentBinding binding;

            StudentHolder(View item, FlexibleAdapter adapter) {
                super(item, adapter);
                binding = (StudentBinding) DataBindingUtil.bind(item);
            }
        }
    }

    /**
     * Reads the student's hour statuses once, for the adapter's classe and date at construction
     * time.
     */
    private class HourStatusAdapter extends BaseListAdapter<HourStatusAdapter.HourStatusHolder, StudentHourStatus> {

        HourStatusAdapter(Student student) {
            super();
            setItems(student.getHourStatus(classe, date));
        }

        @Override
        public HourStatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new HourStatusHolder(StatusItemBinding.inflate(inflater));
        }

        @Override
        public void onBindViewHolder(HourStatusHolder vh, int position) {
            // Each hour cell only takes its status's colour; no text or click handling is bound.
            int color = get(position).getColor(vh.itemView.getContext());
            vh.binding.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        class HourStatusHolder extends RecyclerView.ViewHolder {

            StatusItemBinding binding;

            HourStatusHolder(StatusItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Lesson rows sort by LessonWrapper.compareTo and sit after every non-lesson item.
     */
    class LessonItem extends AbstractSectionableItem<LessonItem.LessonHolder, HeaderItem>
            implements Comparable<IFlexible>, IFilterable<String> {

        LessonWrapper lesson;

        LessonItem(HeaderItem header, LessonWrapper lesson) {
            super(header);

            this.lesson = lesson;
            // Lessons cannot be selected, which keeps getStudents and the mode 2 highlight limited
            // to student rows.
            setSelectable(false);
        }

        private void onItemClick(View v) {
            if (lessonClickListener != null)
                lessonClickListener.onLessonClick(lesson);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, LessonHolder holder, int position, List list) {
            Context ctx = holder.itemView.getContext();

            holder.binding.setSmartyRegistry(classe.isSmartyRegistry());
            holder.binding.setLesson(lesson);
            // The colour strip comes from the lesson's subject id, so lessons of one subject share
            // a colour.
            holder.binding.colorView.setImageDrawable(new ColorDrawable(ColorUtils.getSubjectColor(ctx, lesson.getSubjectId())));
            // A recycled row may have been disabled by an earlier lesson, so it is re-enabled
            // first. Only lessons marked as the user's get a click handler, and the others are
            // disabled.
            holder.itemView.setEnabled(true);
            if (lesson.isMine())
                holder.itemView.setOnClickListener((v) -> onItemClick(v));
            else
                holder.itemView.setEnabled(false);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_lezione;
        }

        @Override
        public int compareTo(IFlexible other) {
            // Any non-lesson item, headers included, compares as sorting before this lesson.
            if (other instanceof LessonItem)
                return lesson.compareTo(((LessonItem) other).lesson);
            return 1;
        }

        @Override
        public LessonHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
            return new LessonHolder(itemView, adapter);
        }

        @Override
        public boolean filter(String query) {
            // Null arguments or author names simply fail to match instead of being searched.
            return (lesson.getArgument() != null && lesson.getArgument().toLowerCase().contains(query)) ||
                   (lesson.getAuthorName() != null && lesson.getAuthorName().toLowerCase().contains(query));
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            return obj instanceof LessonItem && lesson.equals(((LessonItem) obj).lesson);
        }

        class LessonHolder extends FlexibleViewHolder {

            LessonItemBinding2 binding;

            LessonHolder(View item, FlexibleAdapter adapter) {
                super(item, adapter);
                binding = (LessonItemBinding2) DataBindingUtil.bind(item);
            }
        }
    }
}
