/*
 * Shows lessons grouped under one header per day in a list with sticky headers. setLessons clears
 * the list and creates a DateHeaderItem for each distinct start-of-day date. It then inserts each
 * LessonItem into its header's section, and the compareTo methods of the two item types decide the
 * position: newest day first, each header before its own lessons, and lessons ordered by hour.
 * Bound rows read the adapter's compact mode and click listener, and an attached refresh layout is
 * stopped when lessons arrive.
 */
package lessons;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.DateItemBinding;
import app.databinding.LessonItemBinding2;

import eu.davidea.viewholders.FlexibleViewHolder;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.LessonWrapper;

import app.util.ColorUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DateUtils2;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFlexible;

public class LessonAdapter extends FlexibleAdapter {
    /**
     * Read by each LessonItem when it is bound, so a new value applies to rows bound after
     * setLessons.
     */
    private boolean compactMode;

    /**
     * Every item added to a section is compared as a Comparable, so each item must implement
     * Comparable<IFlexible>.
     */
    private Comparator<IFlexible> comparator = (item1, item2) -> compareItems(item1, item2);


    private LessonClickListener lessonClickListener;

    private SwipeRefreshLayout refreshLayout;


    public LessonAdapter() {
        // Starts with no items; setLessons fills it.
        super(null);
    }

    private static int compareItems(IFlexible item1, IFlexible item2) {
        return ((Comparable) item1).compareTo(item2);
    }

    @Override
    public String onCreateBubbleText(int position) {
        IFlexible item = getItem(position);
        // Headers show their own date. Any other item is treated as a LessonItem and shows its
        // lesson's date; both use the dd/MM/yyyy format.
        if (item instanceof DateHeaderItem) {
            return DateUtils2.format(((DateHeaderItem) item).date, "dd/MM/yyyy");
        }
        return DateUtils2.format(((LessonItem) item).lesson.getEvtDate(), "dd/MM/yyyy");
    }


    public void setLessons(List<LessonWrapper> lessonWrappers, boolean compactMode) {
        this.clear();
        // Keyed by start of day, so all lessons of one day share a single header item.
        Map<Date, DateHeaderItem> headerItemMap = new HashMap<>();
        this.compactMode = compactMode;
        for (LessonWrapper lesson : lessonWrappers) {
            Date date = DateUtils2.startOfDay(lesson.getEvtDate());
            DateHeaderItem headerItem = headerItemMap.get(date);
            if (headerItem == null) {
                headerItem = new DateHeaderItem(date);
                headerItemMap.put(date, headerItem);
            }
            // Passing the comparator makes each insertion keep the section order defined by the
            // compareTo methods.
            addItemToSection(new LessonItem(headerItem, lesson), headerItem, comparator);
        }
        setDisplayHeadersAtStartUp(true);
        setStickyHeaders(true);
        // Stops the progress started by attachRefreshLayout; without an attached layout nothing
        // happens.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The layout shows its progress from now until the next lessons are set.
     */
    public void attachRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        refreshLayout.setRefreshing(true);
    }

    public void setOnLessonClickListener(LessonClickListener lessonClickListener) {
        this.lessonClickListener = lessonClickListener;
    }

    public interface LessonClickListener {
        void onLessonClick(LessonWrapper lesson);
    }

    class LessonItem extends AbstractSectionableItem<LessonItem.LessonViewHolder, DateHeaderItem>
            implements Comparable<IFlexible>, IFilterable<String> {
        LessonWrapper lesson;

        LessonItem(DateHeaderItem parent, LessonWrapper lesson) {
            super(parent);
            this.lesson = lesson;
        }

        private void onLessonClicked(View view) {
            // The listener is read at click time, so it may be set after the rows are bound; when
            // none is set, clicks are ignored.
            if (lessonClickListener != null) {
                lessonClickListener.onLessonClick(lesson);
            }
        }

        @Override
        public void bindViewHolder(FlexibleAdapter sectionAdapter, LessonViewHolder holder, int
                position, List payloads) {
            Context context = holder.itemView.getContext();
            holder.binding.setCompactMode(compactMode);
            holder.binding.setLesson(lesson);
            holder.binding.subjectColorView.setImageDrawable(new ColorDrawable(ColorUtils
                    .getSubjectColor(context, lesson.getSubjectId())));
            // The click handler is replaced at each bind, so a recycled view reports the lesson it
            // now shows.
            holder.binding.getRoot().setOnClickListener(view -> onLessonClicked(view));
        }

        // Newest days first; lessons of the same day are ordered by hour
        @Override
        public int compareTo(IFlexible item) {


            Date date1 = DateUtils2.startOfDay(lesson.getEvtDate());
            if (item instanceof LessonItem) {
                LessonItem lessonItem = (LessonItem) item;
                Date date2 = DateUtils2.startOfDay(lessonItem.lesson.getEvtDate());
                if (date1.equals(date2)) {
                    // Same day: the lower hour position comes first, so hour 1 sorts before hour
                    // 3.
                    return Integer.compare(lesson.getHourPosition(), lessonItem.lesson.getHourPosition());
                } else {
                    // Different days: the date comparison is negated, so a lesson of a later day
                    // sorts before a lesson of the day before.
                    return date1.compareTo(date2) * -1;
                }
            } else {
                DateHeaderItem dateHeaderItem = (DateHeaderItem) item;
                // Against the header of its own day the lesson sorts after it; against any other
                // header the same newest-first rule applies.
                if (date1.equals(dateHeaderItem.date))
                    return 1;
                return date1.compareTo(dateHeaderItem.date) * -1;
            }
        }

        // Provides a new ViewHolder to display each item
        @Override
        public LessonViewHolder createViewHolder(View view, FlexibleAdapter sectionAdapter) {
            return new LessonViewHolder(view, sectionAdapter);
        }

        @Override
        public boolean filter(String data) {
            // Only the lesson's text is lowercased, so the query must already be lowercase to
            // match. A match in either the author name or the argument is enough.
            return (lesson.getAuthorName() != null
                    && lesson
                    .getAuthorName()
                    .toLowerCase()
                    .contains(data))
                    || (lesson.getArgument() !=
                    null && lesson.getArgument().toLowerCase()
                    .contains(data));
        }

        @Override
        public boolean equals(Object o) {
            // Two items are equal when their lessons are equal, whatever their headers.
            return o instanceof LessonItem && ((LessonItem) o).lesson.equals(lesson);
                   
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_lezione;
        }

        // View holder for this IFlexible's layout
        class LessonViewHolder extends FlexibleViewHolder {
            LessonItemBinding2 binding;

            LessonViewHolder(View itemView, FlexibleAdapter sectionAdapter) {
                super(itemView, sectionAdapter);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }

    /**
     * One header per day. Headers with the same date are equal, which lets setLessons group
     * lessons and lets the comparators order them by day.
     */
    public class DateHeaderItem extends AbstractHeaderItem<DateHeaderItem.DateHeaderViewHolder>
            implements Comparable<IFlexible> {

        Date date;

        DateHeaderItem(Date date) {
            // Normalised to start of day, so equals and compareTo, which also normalise lesson
            // dates, see one value per day.
            this.date = DateUtils2.startOfDay(date);
        }

        // Newest days first; a header comes before the lessons of its own day
        @Override
        public int compareTo(IFlexible item) {

            int comparisonResult;
            if (item instanceof DateHeaderItem)
                comparisonResult = date.compareTo(((DateHeaderItem) item).date);
            else {
                Date dateLesson = DateUtils2.startOfDay(((LessonItem) item).lesson.getEvtDate());
                // Returning -1 for its own day keeps the header above that day's lessons,
                // mirroring LessonItem.compareTo returning 1 in the same case.
                if (date.equals(dateLesson))
                    return -1;
                comparisonResult = date.compareTo(dateLesson);
            }
            // Negated so later days come first: a header compared with the header of the day
            // before gives -1.
            return comparisonResult * -1;
        }

        @Override
        public DateHeaderViewHolder createViewHolder(View view, FlexibleAdapter sectionAdapter) {
            return new DateHeaderViewHolder(view, sectionAdapter);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof DateHeaderItem && date.equals(((DateHeaderItem) o).date);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter sectionAdapter, DateHeaderViewHolder sh1Holder, int
                position, List payloads) {
            sh1Holder.binding.setDate(date);
            // Masks the night bits out of uiMode to tell whether the dark theme is on.
            int currentNightMode = sh1Holder.itemView.getContext().getResources().getConfiguration
                    ().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            boolean isNightOn = currentNightMode == Configuration.UI_MODE_NIGHT_YES;
            // Today's header uses the primary colour. Other days use white in night mode and the
            // normal text colour otherwise.
            sh1Holder.binding.dateText.setTextColor(ContextCompat.getColor(sh1Holder.itemView.getContext(),
                    DateUtils2.isToday(date) ? R.color.primary : isNightOn ? R
                            .color.md_white_1000 : R.color.colorText));
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_lesson_header;
        }

        // View holder for this IFlexible's layout
        class DateHeaderViewHolder extends FlexibleViewHolder {

            DateItemBinding binding;

            DateHeaderViewHolder(View itemView, FlexibleAdapter sectionAdapter) {
                // The third argument marks this holder as a sticky header, matching
                // setStickyHeaders in setLessons.
                super(itemView, sectionAdapter, true);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }
}
