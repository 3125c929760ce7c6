/*
 * Drives a sectioned RecyclerView list with section headers and child rows for lessons, agenda
 * entries, grades, notes, annotations, a diary-contents pager and timeframe sign-state entries.
 * Each public show or add method first removes every item of one layout type. It then inserts
 * fresh children under the matching header from the sections map through addItemToSection and the
 * shared comparator, which hands ordering to each item's own compareTo. Headers sort by
 * SectionType order, each header comes before its children, and tips children sort by SignType.
 * Inner items read the adapter's context, contentsAdapter and listener fields when they bind or
 * are tapped, so those fields may be set or changed at any time after construction.
 */
package app.today;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Agenda;
import eu.dalmelia.classevivadocente.models.ContentsDiary;
import eu.dalmelia.classevivadocente.models.Grade;
import eu.dalmelia.classevivadocente.models.LessonWrapper;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.Timeframes;
import eu.dalmelia.classevivadocente.models.student.Student;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.AbsentSignBinding;
import app.databinding.AgendaItemBinding;
import app.databinding.ButtonBinding;
import app.databinding.TimeframeHeaderBinding;
import app.databinding.GradeItemBinding2;
import app.databinding.TwoTextBinding;
import app.databinding.LessonBase;
import app.databinding.NoteBinding2;
import app.databinding.NoteItemBindingBase;
import app.databinding.PagerLayoutBindingBase;
import app.databinding.TimeframesBinding;
import app.databinding.TimeframesBinding2;
import app.diary.DiaryPagerAdapter;
import app.drawable.PublicAnnotationDrawable;
import app.drawable.PrivateAnnotationDrawable;
import app.util.ColorUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * Adapter for {@link androidx.recyclerview.widget.RecyclerView} which shows today's data: {@link Agenda},
 * {@link LessonWrapper}, {@link Note}, {@link Grade}, and the signing state of daily {@link Timeframes}
 * <p>
 * Items are grouped under {@link TodayAdapter.SectionItem} headers and their child items.
 * They are bound to proper viewholders respectively.
 */

public class TodayAdapter extends FlexibleAdapter {

    /**
     * Called from the add button of NoPlannerItem; when no listener is set, the tap is ignored.
     */
    public interface OnPlannerListener {
        void onPlannerAdd();
    }

    /**
     * Listener when tapping *sign* button for a specific {@link Timeframes}.
     */
    public interface OnTimeframeClickListener {
        /**
         * Fired by CurrentSignItem from the sign button or from a tap on an already signed row,
         * and by FutureSignItem from a tap on its row.
         */
        void onTimeframeClick(Timeframes timeframe);
    }

    /**
     * Listener for tapping *hour* button for a specific {@link Timeframes}.
     */
    public interface OnHourClickListener {
        /**
         * Both callers pass timeframe.getHourPos() as hourPos, so the position always belongs to
         * the timeframe passed with it.
         */
        void onHourClick(Timeframes timeframe, int hourPos);
    }

    /**
     * Listener for tapping a specific lesson
     */
    public interface OnLessonClickListener {
        /**
         * Fired by a tap anywhere on a LessonItem row, with the lesson that row currently shows.
         */
        void onLessonClick(LessonWrapper lesson);
    }

    /**
     * Header of each section
     * Can be a titled header represented by {@code R.layout.item_today_header}
     * or the static tips header {@code R.layout.item_today_tips_header}
     */
    private abstract static class SectionItem<VH extends FlexibleViewHolder> extends AbstractHeaderItem<VH> implements Comparable<IFlexible> {
        /**
         * Determines which section this particular header represents
         */
        enum SectionType {
            /**
             * Declaration order is the on-screen section order, because headers compare by this
             * enum's natural order. TIPS sorts first and ANNOTATIONS last, so reordering these
             * constants reorders the list.
             */
            TIPS, CONTENTS, LESSONS, AGENDA, GRADES, NOTES, ANNOTATIONS
        }

        /**
         * Header equality and ordering rest on this value alone, so two headers with the same type
         * count as the same section.
         */
        final SectionType sectionType;

        SectionItem(SectionType sectionType) {
            this.sectionType = sectionType;
        }
    }

    /**
     * Child of the annotations section, built by showNotes only for notes whose event code is
     * NTTE.
     */
    class AnnotationItem extends AbstractSectionableItem<AnnotationItem.AnnotationHolder, HeaderItem> implements Comparable<IFlexible> {

        class AnnotationHolder extends FlexibleViewHolder {

            NoteBinding2 binding;

            AnnotationHolder(@NonNull View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);

                // The binding is made once per holder and reused each time a recycled view is
                // bound again.
                binding = DataBindingUtil.bind(itemView);
            }
        }

        Note note;

        AnnotationItem(HeaderItem header, Note note) {
            super(header);
            this.note = note;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, AnnotationHolder holder, int position, List payloads) {
            holder.binding.setNote(note);

            // Public notes get a PublicAnnotationDrawable and the rest get a
            // PrivateAnnotationDrawable, both tinted with the parsed color. When getParsedColor
            // returns null, the marker is not touched by this bind.
            boolean isPublic = note.isPublic();
            Integer color = note.getParsedColor();
            if (color != null) {
                PrivateAnnotationDrawable shape = isPublic ? new PublicAnnotationDrawable(color) : new PrivateAnnotationDrawable(color);
                holder.binding.marker.setImageDrawable(shape);
            }
        }

        @Override
        public AnnotationHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new AnnotationHolder(view, adapter);
        }

        @Override
        public boolean equals(Object o) {
            // Equality follows the wrapped note only; the header plays no part.
            return o instanceof AnnotationItem && note.equals(((AnnotationItem) o).note);
        }

        /**
         * Ordering shared by the section children: siblings of the same type go by their model's
         * order, and against its own header the item returns 1 so it follows it. Another header is
         * ordered by comparing section types, and any other child by comparing the two headers.
         * Example: an annotation against a grade ends in ANNOTATIONS compared with GRADES, which
         * is positive, so the annotation goes after the grade.
         */
        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof AnnotationItem)
                return note.compareTo(((AnnotationItem) o).note);
            if (o instanceof SectionItem && getHeader().equals(o))
                return 1;
            if (o instanceof SectionItem)
                return getHeader().compareTo(o);

            // Reached only for a non-header item of another type, and the cast expects it to be an
            // AbstractSectionableItem.
            return getHeader().compareTo(((AbstractSectionableItem) o).getHeader());
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_today_annotation;
        }
    }

    /**
     * Child of the notes section, built by showNotes for every note whose event code is not NTTE.
     */
    class NoteItem extends AbstractSectionableItem<NoteItem.NoteHolder, HeaderItem> implements Comparable<IFlexible> {

        class NoteHolder extends FlexibleViewHolder {

            NoteItemBindingBase binding;

            NoteHolder(@NonNull View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);

                binding = DataBindingUtil.bind(itemView);
            }
        }

        Note note;

        NoteItem(HeaderItem header, Note note) {
            super(header);
            this.note = note;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, NoteHolder holder, int position, List payloads) {
            holder.binding.setNote(note);
        }

        @Override
        public NoteHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new NoteHolder(view, adapter);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof NoteItem && note.equals(((NoteItem) o).note);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_today_note;
        }

        /**
         * Follows the same steps as AnnotationItem. A note against a lesson compares NOTES with
         * LESSONS, which is positive, so the note sorts after the lessons.
         */
        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof NoteItem)
                return note.compareTo(((NoteItem) o).note);
            if (o instanceof SectionItem && getHeader().equals(o))
                return 1;
            if (o instanceof SectionItem)
                return getHeader().compareTo(o);

            return getHeader().compareTo(((AbstractSectionableItem) o).getHeader());

        }
    }

    /**
     * Grade row of the grades section, one per grade passed to showGrades.
     */
    class GradeItem extends AbstractSectionableItem<GradeItem.GradeHolder, HeaderItem> implements Comparable<IFlexible> {

        class GradeHolder extends FlexibleViewHolder {

            GradeItemBinding2 binding;

            GradeHolder(@NonNull View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);
                binding = DataBindingUtil.bind(itemView);
            }
        }

        Grade grade;

        GradeItem(HeaderItem header, Grade grade) {
            super(header);
            this.grade = grade;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_today_grade;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, GradeHolder holder, int position, List payloads) {
            holder.binding.setGrade(grade);
            // The icon tint is the grade's color resolved with the row's context, and it is set on
            // every bind so a recycled holder takes the right color.
            holder.binding.icon.setColorFilter(grade.getColor(holder.itemView.getContext()));
        }

        @Override
        public GradeHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new GradeHolder(view, adapter);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GradeItem && grade.equals(((GradeItem) o).grade);
        }

        @Override
        public int compareTo(IFlexible o) {
            // Grades in one section are ordered by Grade's own compareTo, and the header and
            // cross-section cases below follow the shared pattern.
            if (o instanceof GradeItem)
                return grade.compareTo(((GradeItem) o).grade);
            if (o instanceof SectionItem && getHeader().equals(o))
                return 1;
            if (o instanceof SectionItem)
                return getHeader().compareTo(o);

            return getHeader().compareTo(((AbstractSectionableItem) o).getHeader());
        }
    }

    /**
     * Single child of the contents section, wrapping the diary pager. It holds no model of its own
     * and reads the adapter-wide contentsAdapter at bind time.
     */
    class ContentsItem extends AbstractSectionableItem<ContentsItem.ContentsHolder, HeaderItem> implements Comparable<IFlexible> {

        class ContentsHolder extends FlexibleViewHolder {

            PagerLayoutBindingBase binding;

            ContentsHolder(@NonNull View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);

                binding = DataBindingUtil.bind(itemView);
            }
        }

        ContentsItem(HeaderItem header) {
            super(header);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_content;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ContentsHolder holder, int position, List<Object> payloads) {
            // The pager and the dot indicator both read the contentsAdapter that showContents
            // fills, so the count here is the number of diaries loaded.
            holder.binding.pager.setAdapter(contentsAdapter);
            holder.binding.indicator.setCount(contentsAdapter.getCount());

            // if there are multiple diaries, then show dot selector and display content
            // with horizontal swiping to change date
            holder.binding.indicator.setVisibility(contentsAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
            holder.binding.separator.setVisibility(contentsAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
            // The indicator goes back to the first dot on every bind.
            holder.binding.indicator.setSelection(0);

            DisplayMetrics metrics = holder.itemView.getContext().getResources().getDisplayMetrics();
            // Converts the screen height from pixels to dp. For example, 2400 px at density 2.625
            // gives 914 dp and passes the 900 check, while 1920 px at density 3 gives 640 dp and
            // leaves the container as laid out.
            int dp = (int) (metrics.heightPixels / metrics.density);

            if (dp >= 900 && holder.binding.container.getLayoutParams() != null) {
                ViewGroup.LayoutParams params = holder.binding.container.getLayoutParams();
                // LayoutParams.height is in pixels, so the container becomes 500 px tall whatever
                // the density; the null check above skips this when the container has no params
                // yet.
                params.height = 500;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.binding.container.setLayoutParams(params);
            }
        }

        @Override
        public ContentsHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            return new ContentsHolder(view, adapter);
        }

        @Override
        public boolean equals(Object o) {
            // Every ContentsItem instance equals every other, in keeping with the one contents row
            // per list.
            return o instanceof ContentsItem;
        }

        // there is only one contents item, thus no need to compare children
        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof ContentsItem)
                return 1;
            // Unlike the other children, this skips the own-header case and relies on the final
            // fallthrough returning 1 against its own header.
            if (o instanceof SectionItem && !getHeader().equals(o))
                return getHeader().compareTo(o);
            // Covers children of other sections, including the tips entries. A tips child gives
            // CONTENTS against TIPS, which is positive, so the contents row sorts after them.
            if (o instanceof AbstractSectionableItem)
                return getHeader().compareTo(((AbstractSectionableItem) o).getHeader());

            // Only the item's own header reaches this point, and 1 places the row after that
            // header.
            return 1;
        }
    }

    /**
     * Lesson row of the lessons section, one per lesson passed to showLessons.
     */
    class LessonItem extends AbstractSectionableItem<LessonItem.LessonHolder, HeaderItem> implements Comparable<IFlexible> {

        class LessonHolder extends FlexibleViewHolder {

            LessonBase binding;

            LessonHolder(@NonNull View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);

                binding = DataBindingUtil.bind(itemView);
            }
        }

        LessonWrapper lesson;

        LessonItem(HeaderItem type, LessonWrapper lesson) {
            super(type);
            this.lesson = lesson;
        }

        /**
         * Reads lessonListener at tap time, so a listener set after binding still receives the
         * click.
         */
        private void onLessonClick(View view) {

            if (lessonListener != null)
                lessonListener.onLessonClick(lesson);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_today_lesson;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, LessonHolder holder, int position, List payloads) {

            Context context = holder.itemView.getContext();

            holder.binding.setLesson(lesson);
            // The flag is true only when the lesson has a class and that class reports
            // isSmartyRegistry; a missing class yields false instead of failing.
            holder.binding.setSmartyRegistry(lesson.getClasse() != null && lesson.getClasse().isSmartyRegistry());

            // The subject strip color is derived from the lesson's subject id through ColorUtils
            // and rebuilt on each bind.
            Drawable background = new ColorDrawable(ColorUtils.getSubjectColor(context, lesson.getSubjectId()));
            holder.binding.subjectColor.setImageDrawable(background);

            // Set on every bind, so a recycled holder always reports the lesson it now shows.
            holder.itemView.setOnClickListener(this::onLessonClick);
        }

        @Override
        public LessonHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new LessonHolder(view, adapter);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof LessonItem && lesson.equals(((LessonItem) o).lesson);
        }

        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof LessonItem)
                return lesson.compareTo(((LessonItem) o).lesson);
            if (o instanceof SectionItem && getHeader().equals(o))
                return 1;
            if (o instanceof SectionItem)
                return getHeader().compareTo(o);

            return getHeader().compareTo(((AbstractSectionableItem) o).getHeader());
        }
    }

    /**
     * Agenda row of the agenda section, one per entry passed to showAgenda.
     */
    class AgendaItem extends AbstractSectionableItem<AgendaItem.AgendaHolder, HeaderItem> implements Comparable<IFlexible> {

        class AgendaHolder extends FlexibleViewHolder {
            AgendaItemBinding binding;

            AgendaHolder(@NonNull View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);

                binding = DataBindingUtil.bind(itemView);
            }
        }

        Agenda agenda;

        AgendaItem(HeaderItem type, Agenda agenda) {
            super(type);
            this.agenda = agenda;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, AgendaHolder holder, int position, List payloads) {
            holder.binding.setAgenda(agenda);
        }

        @Override
        public AgendaHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new AgendaHolder(view, adapter);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof AgendaItem && agenda.equals(((AgendaItem) o).agenda);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_today_agenda;
        }

        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof AgendaItem)
                return agenda.compareTo(((AgendaItem) o).agenda);
            if (o instanceof SectionItem && getHeader().equals(o))
                return 1;
            if (o instanceof SectionItem)
                return getHeader().compareTo(o);

            return getHeader().compareTo(((AbstractSectionableItem) o).getHeader());
        }
    }


    /**
     * Holds header text for each section
     */
    class HeaderItem extends SectionItem<HeaderItem.HeaderHolder> {

        class HeaderHolder extends FlexibleViewHolder {

            TwoTextBinding binding;

            HeaderHolder(@NonNull View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);
                binding = DataBindingUtil.bind(itemView);
            }
        }

        /**
         * Title shown by this header, resolved once in the constructor. It stays null for any
         * section type with no case in the switch below, such as TIPS.
         */
        String label;

        HeaderItem(SectionType sectionType) {
            super(sectionType);
            // -1 marks that no case matched, which the check after the switch uses to skip loading
            // a string.
            int stringId = -1;

            switch (sectionType) {
                case LESSONS:
                    stringId = R.string.lbl_lessons;
                    break;
                case AGENDA:
                    stringId = R.string.lbl_agenda;
                    break;
                case GRADES:
                    stringId = R.string.lbl_grades;
                    break;
                case NOTES:
                    stringId = R.string.lbl_note;
                    break;
                case ANNOTATIONS:
                    stringId = R.string.lbl_annotations;
                    break;
                case CONTENTS:
                    stringId = R.string.lbl_contents;
                    break;
            }

            if (stringId >= 0) {
                // Uses the outer adapter's context field, so context must already be set when a
                // HeaderItem is built, as TodayAdapter's constructor does before filling sections.
                label = context.getString(stringId);
            }
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_today_header;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, HeaderHolder holder, int position, List payloads) {
            holder.binding.title.setText(label);
        }

        @Override
        public HeaderHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new HeaderHolder(view, adapter);
        }

        @Override
        public boolean equals(Object o) {
            // Two headers are equal when their section types match. The children's compareTo calls
            // getHeader().equals(o) to spot their own header, and this is what that call uses.
            return o instanceof HeaderItem && sectionType.equals(((HeaderItem) o).sectionType);
        }

        /**
         * Headers sort among themselves by SectionType order. Against a child, the header of the
         * child's own section returns -1 so it comes first, and any other header compares section
         * types. Example: the GRADES header against a lesson compares GRADES with LESSONS, which
         * is positive, so the header follows the lesson.
         */
        @Override
        public int compareTo(IFlexible o) {
            // The else branches cast o to AbstractSectionableItem and its header to SectionItem,
            // so they hold only for child items of this adapter.
            if (o instanceof SectionItem)
                return sectionType.compareTo(((SectionItem) o).sectionType);
            // a header sorts before the children of its own section
            else if (sectionType.equals(((SectionItem) ((AbstractSectionableItem) o).getHeader()).sectionType))
                return -1;
            else
                return sectionType.compareTo(((SectionItem) ((AbstractSectionableItem) o).getHeader()).sectionType);
        }
    }

    /**
     * Static header of the tips section
     */
    class TipsItem extends SectionItem<TipsItem.TipsHolder> {

        /**
         * Header of the tips section, which owns every SignItem child. Its layout binds no data,
         * so bindViewHolder is left empty.
         */
        class TipsHolder extends FlexibleViewHolder {
            TipsHolder(@NonNull View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);
            }
        }

        TipsItem() {
            super(SectionType.TIPS);
            // The tips header is flagged through setHidden(true) on creation, a flag that no other section
            // header gets.
            setHidden(true);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_today_tips_header;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, TipsHolder holder, int position, List payloads) {
        }

        @Override
        public TipsHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new TipsHolder(view, adapter);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TipsItem;
        }

        @Override
        public int compareTo(IFlexible o) {
            // Returns -1 against every item, another TipsItem included, so from its own side the
            // tips header always sorts ahead.
            return -1;
        }
    }

    /**
     * Tips child that prompts the user to add a planner. Its equals treats every instance as the
     * same item, and addNoPlanner and removePlanner rely on that for their lookups.
     */
    class NoPlannerItem extends SignItem<NoPlannerItem.NoPlannerHolder> {

        class NoPlannerHolder extends FlexibleViewHolder {

            ButtonBinding binding;

            NoPlannerHolder(@NonNull View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);

                binding = DataBindingUtil.bind(itemView);
            }
        }

        NoPlannerItem(TipsItem type) {
            super(type, SignType.NO_PLANNER);
        }

        private void onAddClick(View view) {
            if (plannerListener != null)
                plannerListener.onPlannerAdd();
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_today_no_planner;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, NoPlannerHolder holder, int position, List payloads) {
        }


        @Override
        public NoPlannerHolder createViewHolder(View view, FlexibleAdapter adapter) {
            NoPlannerHolder holder = new NoPlannerHolder(view, adapter);
            // The click listener is attached once when the holder is made, not on each bind, since
            // this row carries no per-item data.
            holder.binding.addButton.setOnClickListener(this::onAddClick);

            return holder;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof NoPlannerItem;
        }

        @Override
        public int compareTo(IFlexible o) {
            // Sorts after the tips header and before everything else, which puts it first among
            // tips children, in line with NO_PLANNER being first in SignType.
            if (o instanceof TipsItem)
                return 1;

            return -1;
        }
    }

    /**
     * Shows a {@link Timeframes} which has no sign yet
     */
    class NoSignItem extends SignItem<NoSignItem.NoSignHolder> {

        /**
         * Tips child for a timeframe that has no sign yet; a tap on the row goes to the hour
         * listener.
         */
        class NoSignHolder extends FlexibleViewHolder {

            TimeframesBinding2 binding;

            NoSignHolder(@NonNull View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);

                binding = DataBindingUtil.bind(itemView);
            }
        }

        Timeframes timeframe;

        NoSignItem(TipsItem type, Timeframes timeframe) {
            super(type, SignType.NO_SIGN);
            this.timeframe = timeframe;
        }


        private void onHourClick(View view) {
            // Returns quietly when no listener is set, or when the item was built with a null
            // timeframe, as the layout lookups in showNoSignHeader and addNoSigns do.
            if (hourListener == null || timeframe == null)
                return;

            hourListener.onHourClick(timeframe, timeframe.getHourPos());
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_today_no_sign;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, NoSignHolder holder, int position, List payloads) {

            Context context = holder.itemView.getContext();

            holder.binding.setTimeframes(timeframe);
            holder.binding.headerBinding.timeStart.setText(timeframe.getTimeStart());
            holder.binding.headerBinding.timeStop.setText(timeframe.getTimeStop());

            Drawable background = new ColorDrawable(ColorUtils.getSubjectColor(context, timeframe.getSubjectId()));
            holder.binding.headerBinding.subjectColor.setImageDrawable(background);

            // Set per bind, so the row reports the timeframe it currently shows.
            holder.itemView.setOnClickListener(this::onHourClick);
        }

        @Override
        public NoSignHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new NoSignHolder(view, adapter);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof NoSignItem && timeframe.equals(((NoSignItem) o).timeframe);
        }

        @Override
        public int compareTo(IFlexible o) {
            // Same-type entries go by timeframe and the own tips header comes first. Other tips
            // children are ranked by SignType, so NO_SIGN rows fall after CURRENT_SIGN and before
            // FUTURE_SIGN, and children of other sections are ranked by section.
            if (o instanceof NoSignItem)
                return timeframe.compareTo(((NoSignItem) o).timeframe);
            if (o instanceof SectionItem && getHeader().equals(o))
                return 1;
            if (o instanceof SectionItem)
                return getHeader().compareTo(o);

            // Matches any tips child of another type, NoPlannerItem included, and ranks the two by
            // signType ordinal.
            if (o instanceof SignItem && ((SignItem) o).getHeader() instanceof TipsItem)
                return signType.compareTo(((SignItem) o).signType);

            return getHeader().compareTo(((AbstractSectionableItem) o).getHeader());
        }
    }

    /**
     * Allows to sign current timeframe
     */
    class CurrentSignItem extends SignItem<CurrentSignItem.CurrentSignHolder> {

        /**
         * Tips child for the current timeframe. It shows the absent students and, while the
         * timeframe is unsigned, a sign button and an hour button.
         */
        class CurrentSignHolder extends FlexibleViewHolder {
            TimeframesBinding binding;

            CurrentSignHolder(@NonNull View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);
                binding = DataBindingUtil.bind(itemView);
            }
        }

        Timeframes timeframe;
        /**
         * Built lazily on the first bind and kept for the item's lifetime, so later binds reuse
         * the same list of names.
         */
        AbsentsAdapter absentsAdapter;

        CurrentSignItem(TipsItem type, Timeframes timeframe) {
            super(type, SignType.CURRENT_SIGN);
            this.timeframe = timeframe;
        }

        private void onTimeframeClick(View view) {

            if (timeframeListener == null)
                return;

            timeframeListener.onTimeframeClick(timeframe);
        }

        /**
         * Used once the timeframe is signed; it forwards the same timeframe to the same listener
         * as the sign button does.
         */
        private void onSignedClick(View view) {

            if (timeframeListener == null)
                return;

            timeframeListener.onTimeframeClick(timeframe);
        }

        private void onHourClick(View view) {
            if (hourListener == null)
                return;

            hourListener.onHourClick(timeframe, timeframe.getHourPos());
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_today_current_sign;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, CurrentSignHolder holder, int position, List payloads) {

            Context context = holder.itemView.getContext();

            if (absentsAdapter == null) {

                // Absents are refreshed through invalidateAbsents before getAbsents reads them.
                // This happens only on the first bind of the item, when absentsAdapter is still
                // null.
                timeframe.invalidateAbsents();

                List<Student> abses = timeframe.getAbsents();
                absentsAdapter = new AbsentsAdapter(abses);
                holder.binding.absentsList.setAdapter(absentsAdapter);
            }

            holder.binding.headerBinding.timeStart.setText(timeframe.getTimeStart());
            holder.binding.headerBinding.timeStop.setText(timeframe.getTimeStop());

            Drawable background = new ColorDrawable(ColorUtils.getSubjectColor(context, timeframe.getSubjectId()));
            holder.binding.headerBinding.subjectColor.setImageDrawable(background);

            // Click wiring follows the signed state: an unsigned timeframe attaches the two
            // buttons, and a signed one makes the whole row clickable. The two visibility lines
            // below hide both buttons once the timeframe is signed.
            if (!timeframe.isSigned()) {
                holder.binding.signButton.setOnClickListener(this::onTimeframeClick);
                holder.binding.hourButton.setOnClickListener(this::onHourClick);
            } else
                holder.itemView.setOnClickListener(this::onSignedClick);

            holder.binding.signButton.setVisibility(timeframe.isSigned() ? View.GONE : View.VISIBLE);
            holder.binding.hourButton.setVisibility(timeframe.isSigned() ? View.GONE : View.VISIBLE);

            holder.binding.setTimeframes(timeframe);
            // Passes the number of absent names to the binding's position variable.
            holder.binding.setPosition(absentsAdapter.getItemCount());
        }


        @Override
        public CurrentSignHolder createViewHolder(View view, FlexibleAdapter adapter) {
            Context context = view.getContext();
            CurrentSignHolder holder = new CurrentSignHolder(view, adapter);

            // The chips layout manager is built once per holder, in createViewHolder, so rebinding
            // never replaces it.
            ChipsLayoutManager manager = ChipsLayoutManager.newBuilder(context)
                    .setScrollingEnabled(true)
                    .setOrientation(1)
                    .withLastRow(true)
                    .build();
            holder.binding.absentsList.setLayoutManager(manager);

            return holder;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CurrentSignItem && timeframe.equals(((CurrentSignItem) o).timeframe);
        }

        @Override
        public int compareTo(IFlexible o) {
            // compare by timeframe
            if (o instanceof CurrentSignItem)
                return timeframe.compareTo(((CurrentSignItem) o).timeframe);
                // if it is this item's own section, sort after it
            else if (o instanceof SectionItem && getHeader().equals(o))
                return 1;

                // otherwise compare with section
            else if (o instanceof SectionItem)
                return getHeader().compareTo(o);

                // compare with other items of the tips section
            else if (o instanceof SignItem && ((SignItem) o).getHeader() instanceof TipsItem)
                return signType.compareTo(((SignItem) o).signType);

                // child of another section, compare sections
            return getHeader().compareTo(((AbstractSectionableItem) o).getHeader());
        }

        /**
         * Plain RecyclerView adapter over absent students' names. It copies each name when
         * constructed, so later changes to the student list do not reach it.
         */
        private class AbsentsAdapter extends RecyclerView.Adapter<AbsentsAdapter.AbsentViewHolder> {

            private List<String> names = new ArrayList<>();

            AbsentsAdapter(List<Student> students) {
                for (Student student : students) {
                    names.add(student.getName());
                }
            }

            @NonNull
            @Override
            public AbsentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());

                // The row binding is inflated without a parent; the holder keeps the binding so
                // each bind only sets the label.
                return new AbsentViewHolder(AbsentSignBinding.inflate(inflater));
            }

            @Override
            public void onBindViewHolder(@NonNull AbsentViewHolder holder, int position) {
                final String name = names.get(position);

                holder.binding.setLabel(name);
            }

            @Override
            public int getItemCount() {
                return names.size();
            }

            class AbsentViewHolder extends RecyclerView.ViewHolder {

                AbsentSignBinding binding;

                AbsentViewHolder(@NonNull AbsentSignBinding binding) {
                    super(binding.getRoot());

                    this.binding = binding;
                }
            }
        }
    }

    /**
     * Shows a future timeframe
     */
    class FutureSignItem extends SignItem<FutureSignItem.FutureSignHolder> {

        /**
         * Tips child for an upcoming timeframe; a tap on the row goes to the timeframe listener.
         */
        class FutureSignHolder extends FlexibleViewHolder {
            TimeframeHeaderBinding binding;

            FutureSignHolder(@NonNull View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);

                binding = DataBindingUtil.bind(itemView);
            }
        }

        Timeframes timeframe;

        FutureSignItem(TipsItem tipsItem, Timeframes timeframe) {
            super(tipsItem, SignType.FUTURE_SIGN);
            this.timeframe = timeframe;
        }

        private void onTimeframeClick(View view) {

            if (timeframeListener != null)
                timeframeListener.onTimeframeClick(timeframe);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_today_future_sign;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, FutureSignHolder holder, int position, List payloads) {

            Context context = holder.itemView.getContext();

            holder.binding.calendarItem.timeStart.setText(timeframe.getTimeStart());
            holder.binding.calendarItem.timeStop.setText(timeframe.getTimeStop());

            Drawable background = new ColorDrawable(ColorUtils.getSubjectColor(context, timeframe.getSubjectId()));
            holder.binding.calendarItem.subjectColor.setImageDrawable(background);

            // Set per bind so the click reports the timeframe currently shown.
            holder.itemView.setOnClickListener(this::onTimeframeClick);

            holder.binding.setTimeframe(timeframe);
        }


        @Override
        public FutureSignHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new FutureSignHolder(view, adapter);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof FutureSignItem && timeframe.equals(((FutureSignItem) o).timeframe);
        }

        /**
         * Uses the same steps as CurrentSignItem. Since FUTURE_SIGN is last in SignType, these
         * entries come last among the tips children.
         */
        @Override
        public int compareTo(IFlexible o) {
            // compare by timeframe
            if (o instanceof FutureSignItem)
                return timeframe.compareTo(((FutureSignItem) o).timeframe);
                // if it is this item's own section, sort after it
            else if (o instanceof SectionItem && getHeader().equals(o))
                return 1;

                // otherwise compare with section
            else if (o instanceof SectionItem && !getHeader().equals(o))
                return getHeader().compareTo(o);

                // compare with other items of the tips section
            else if (o instanceof SignItem && ((SignItem) o).getHeader() instanceof TipsItem)
                return signType.compareTo(((SignItem) o).signType);

                // child of another section, compare sections
            return getHeader().compareTo(((AbstractSectionableItem) o).getHeader());
        }
    }

    /**
     * Child item of the tips section, ordered by its {@link SignType}
     */
    private abstract static class SignItem<VH extends RecyclerView.ViewHolder> extends AbstractSectionableItem<VH, TipsItem> implements Comparable<IFlexible> {

        /**
         * Order of these constants sets the order of tips children of different types: NO_PLANNER,
         * then CURRENT_SIGN, NO_SIGN and FUTURE_SIGN.
         */
        enum SignType {
            NO_PLANNER,
            CURRENT_SIGN,
            NO_SIGN,
            FUTURE_SIGN
        }

        /**
         * Compared directly between tips children of different types in their compareTo methods.
         */
        final SignType signType;

        SignItem(TipsItem tipsItem, SignType signType) {
            super(tipsItem);
            this.signType = signType;
        }
    }

    /**
     * Read by HeaderItem's constructor to load section titles.
     */
    private Context context;
    // diary adapter for showing contents
    private DiaryPagerAdapter contentsAdapter;

    /**
     * Listener fields are read at tap time by the inner items. Any of them may be null, and then
     * the matching tap does nothing.
     */
    private OnHourClickListener hourListener;
    private OnTimeframeClickListener timeframeListener;
    private OnLessonClickListener lessonListener;
    private OnPlannerListener plannerListener;

    /**
     * Holds one header per SectionType, made once in the constructor. Every show and add method
     * fetches its header here, so children always attach to the same header instance.
     */
    private Map<SectionItem.SectionType, AbstractHeaderItem> sections;

    /**
     * Passed to every addItemToSection call, so each new item is inserted where its compareTo
     * places it.
     */
    private Comparator<IFlexible> comparator = (first, second) -> compareItems(first, second);

    public TodayAdapter(Context context, FragmentManager fragmentManager) {
        super(null);

        this.context = context;
        // Holds the diaries loaded by showContents. The single ContentsItem points its pager at
        // this adapter.
        contentsAdapter = new DiaryPagerAdapter(fragmentManager, 1);

        // Filled after context is assigned, because each HeaderItem constructor reads context to
        // load its label.
        sections = new HashMap<>();
        sections.put(SectionItem.SectionType.TIPS, new TipsItem());
        sections.put(SectionItem.SectionType.CONTENTS, new HeaderItem(SectionItem.SectionType.CONTENTS));
        sections.put(SectionItem.SectionType.LESSONS, new HeaderItem(SectionItem.SectionType.LESSONS));
        sections.put(SectionItem.SectionType.AGENDA, new HeaderItem(SectionItem.SectionType.AGENDA));
        sections.put(SectionItem.SectionType.GRADES, new HeaderItem(SectionItem.SectionType.GRADES));
        sections.put(SectionItem.SectionType.NOTES, new HeaderItem(SectionItem.SectionType.NOTES));
        sections.put(SectionItem.SectionType.ANNOTATIONS, new HeaderItem(SectionItem.SectionType.ANNOTATIONS));
    }

    public void setTimeframeClickListener(OnTimeframeClickListener listener) {
        this.timeframeListener = listener;
    }

    public void setHourClickListener(OnHourClickListener listener) {
        this.hourListener = listener;
    }

    public void setLessonClickListener(OnLessonClickListener listener) {
        this.lessonListener = listener;
    }

    public void setPlannerListener(OnPlannerListener planner) {
        this.plannerListener = planner;
    }

    /**
     * Adds the no-planner entry only when none is present yet, first clearing any item of that
     * layout. Calling it twice leaves a single entry.
     */
    public void addNoPlanner() {
        TipsItem tips = (TipsItem) sections.get(SectionItem.SectionType.TIPS);
        NoPlannerItem planner = new NoPlannerItem(tips);

        if (getGlobalPositionOf(planner) < 0) {
            int id = planner.getLayoutRes();
            removeItemsOfType(id);
            addItemToSection(planner, tips, comparator);
        }
    }

    public void removePlanner() {

        TipsItem tips = (TipsItem) sections.get(SectionItem.SectionType.TIPS);
        // A fresh instance works as the lookup key because NoPlannerItem's equals matches any
        // other NoPlannerItem.
        NoPlannerItem planner = new NoPlannerItem(tips);

        int pos = getGlobalPositionOf(planner);

        // A negative position means no entry is shown, and then nothing is removed.
        if (pos >= 0) {
            removeItem(pos);
        }
    }

    public void showNoSignHeader() {
        // Removes every no-sign entry. The throwaway instance only supplies the layout resource
        // passed to removeItemsOfType.
        int id = new NoSignItem(null, null).getLayoutRes();
        removeItemsOfType(id);
    }

    public void showFutureSignHeader() {
        // Removes the future-sign entry, using a throwaway instance to get its layout resource.
        int id = new FutureSignItem(null, null).getLayoutRes();
        removeItemsOfType(id);
    }

    public void showCurrentSignHeader() {
        // Removes the current-sign entry the same way, leaving the other tips children in place.
        int id = new CurrentSignItem(null, null).getLayoutRes();
        removeItemsOfType(id);
    }

    /**
     * Replaces all grade rows with one row per grade, each inserted at its sorted place. An empty
     * list only clears the section, and grades must not be null because the loop iterates it.
     */
    public void showGrades(List<Grade> grades) {
        HeaderItem type = (HeaderItem) sections.get(SectionItem.SectionType.GRADES);
        // The model is null because only getLayoutRes() is called on this instance.
        int id = new GradeItem(type, null).getLayoutRes();
        removeItemsOfType(id);

        for (Grade grade : grades) {
            GradeItem item = new GradeItem(type, grade);
            addItemToSection(item, type, comparator);
        }
        // Called after each refresh, like the other show methods, so headers are set to show.
        setDisplayHeadersAtStartUp(true);
    }

    /**
     * Refreshes two sections at once: NTTE notes become annotation rows and every other note
     * becomes a note row.
     */
    public void showNotes(List<Note> notes) {
        HeaderItem type = (HeaderItem) sections.get(SectionItem.SectionType.NOTES);
        HeaderItem annotations = (HeaderItem) sections.get(SectionItem.SectionType.ANNOTATIONS);

        // Both row types are cleared before any re-adding, so a note whose event code changed
        // cannot linger in its old section.
        int id = new AnnotationItem(null, null).getLayoutRes();
        removeItemsOfType(id);

        id = new NoteItem(null, null).getLayoutRes();
        removeItemsOfType(id);

        for (Note note : notes) {

            // annotation
            if (note.getEvtCode() == Note.EventCode.NTTE) {
                AnnotationItem item = new AnnotationItem(annotations, note);
                addItemToSection(item, annotations, comparator);
            }

            // just note
            else {
                NoteItem item = new NoteItem(type, note);
                addItemToSection(item, type, comparator);
            }
        }

        setDisplayHeadersAtStartUp(true);
    }

    /**
     * Replaces all lesson rows, inserting one per lesson in lesson order; lessons must not be
     * null.
     */
    public void showLessons(List<LessonWrapper> lessons) {
        HeaderItem type = (HeaderItem) sections.get(SectionItem.SectionType.LESSONS);
        int id = new LessonItem(type, null).getLayoutRes();
        removeItemsOfType(id);

        for (LessonWrapper lesson : lessons) {
            LessonItem item = new LessonItem(type, lesson);
            addItemToSection(item, type, comparator);
        }
        setDisplayHeadersAtStartUp(true);
    }

    /**
     * Replaces all agenda rows in the same way, one sorted row per entry; agenda must not be null.
     */
    public void showAgenda(List<Agenda> agenda) {
        HeaderItem type = (HeaderItem) sections.get(SectionItem.SectionType.AGENDA);
        int id = new AgendaItem(type, null).getLayoutRes();
        removeItemsOfType(id);

        for (Agenda agendaItem : agenda) {
            AgendaItem item = new AgendaItem(type, agendaItem);
            addItemToSection(item, type, comparator);
        }
        setDisplayHeadersAtStartUp(true);
    }

    /**
     * Rebuilds the contents section: it removes the old pager row, empties the pager adapter's
     * diary list, and adds a new row only when diaries is non-empty.
     */
    public void showContents(List<ContentsDiary> diaries) {
        HeaderItem type = (HeaderItem) sections.get(SectionItem.SectionType.CONTENTS);
        int id = new ContentsItem(type).getLayoutRes();
        removeItemsOfType(id);

        if (!contentsAdapter.getDiaries().isEmpty())
            contentsAdapter.getDiaries().clear();

        // With no diaries the method stops here, leaving the section without a pager row and the
        // pager adapter empty.
        if (diaries.isEmpty())
            return;

        // Sorts the caller's list in place before its diaries are copied into the pager adapter.
        Collections.sort(diaries, ContentsDiary::compareTo);
        // get & set new diaries
        contentsAdapter.getDiaries().addAll(diaries);
        ContentsItem contents = new ContentsItem(type);
        addItemToSection(contents, type, comparator);

        // The list is refreshed as a whole and then the pager, so a pager row that already exists
        // redraws with the new diaries.
        notifyDataSetChanged();
        // to trigger redraw pager adapter views
        contentsAdapter.notifyDataSetChanged();
        setDisplayHeadersAtStartUp(true);
    }

    /**
     * Replaces all no-sign entries with one per timeframe, each placed by timeframe order among
     * them.
     */
    public void addNoSigns(List<Timeframes> timeframes) {

        TipsItem tips = (TipsItem) sections.get(SectionItem.SectionType.TIPS);
        int id = new NoSignItem(tips, null).getLayoutRes();
        removeItemsOfType(id);

        for (Timeframes timeframe : timeframes) {
            addItemToSection(new NoSignItem(tips, timeframe), tips, comparator);
        }
    }

    /**
     * Replaces any existing future-sign entry, so exactly one FutureSignItem remains in the tips
     * section after the call.
     */
    public void addFutureSign(Timeframes timeframe) {
        TipsItem tips = (TipsItem) sections.get(SectionItem.SectionType.TIPS);
        FutureSignItem item = new FutureSignItem(tips, timeframe);
        int id = item.getLayoutRes();
        removeItemsOfType(id);
        addItemToSection(item, tips, comparator);
    }

    /**
     * Replaces any existing current-sign entry with one for this timeframe. The new item builds
     * its absents list afresh on its first bind.
     */
    public void addCurrentSign(Timeframes timeframe) {
        TipsItem tips = (TipsItem) sections.get(SectionItem.SectionType.TIPS);
        CurrentSignItem item = new CurrentSignItem(tips, timeframe);
        int id = item.getLayoutRes();
        removeItemsOfType(id);
        addItemToSection(item, tips, comparator);
    }

    /**
     * Every item added to this adapter implements Comparable over IFlexible, so the raw cast always
     * succeeds; an item type without compareTo would throw ClassCastException here when sorted.
     */
    private static int compareItems(IFlexible first, IFlexible second) {
        // The order is decided wholly by the first item's compareTo, so every item type's
        // compareTo must handle each other type it can meet in this list.
        return ((Comparable) first).compareTo(second);
    }
}
