/*
 * Lists lessons grouped under one date header per day, newest day first and lessons within a day
 * by hour, on top of FlexibleAdapter. setLessons builds the headers on the fly from each lesson's
 * start-of-day date. It inserts every lesson into its section through the shared comparator, which
 * relies on the compareTo methods of both item types agreeing. The fast-scroll bubble shows the
 * date of the row under it, and tapping a lesson's add button hands that lesson to the click
 * listener.
 */
package sharing;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.databinding.DataBindingUtil;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Lesson;

import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ColorUtils;
import app.util.DateUtils2;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import app.databinding.DateItemBinding;
import app.databinding.LessonItemBinding;

public class LessonSectionAdapter extends FlexibleAdapter {
    
    /**
     * Casts every item to Comparable, so each item added with this comparator must implement
     * Comparable<IFlexible>; both item types here do.
     */
    private Comparator<IFlexible> comparator = (it1, it2) -> ((Comparable)it1).compareTo(it2);
    /**
     * Optional; when it is null, the add button does nothing.
     */
    private OnLessonClickListener clickListener;
    
    public LessonSectionAdapter() {
        super(null);
    }
    
    
    @Override
    public String onCreateBubbleText(int position) {
        // Any item that is not a header is cast to LessonItem; both branches format the date as
        // day/month/year.
        IFlexible item = getItem(position);
        if(item instanceof DateHeaderItem) {
            DateHeaderItem sectionItem = (DateHeaderItem) item;
            return DateUtils2.format(sectionItem.date, "dd/MM/yyyy");
        }else{
            LessonItem logItem = (LessonItem) item;
            return DateUtils2.format(logItem.lesson.getEvtDate(), "dd/MM/yyyy");
        }
    }
    
    public void setLessons(List<Lesson> lessons){
        // Existing items are cleared first, so each call replaces the whole list.
        clear();
        Map<Date, DateHeaderItem> dateItemMap = new HashMap<>();
    
        // Group lessons under one header per day
        for (Lesson lesson : lessons) {
            // Keys are normalized to start of day, so lessons at different times of the same day
            // share one header; e.g. two lessons on one date land under a single DateHeaderItem.
            Date date = DateUtils2.startOfDay(lesson.getEvtDate());
            DateHeaderItem dateItem = dateItemMap.get(date);
            if(dateItem == null){
                dateItem = new DateHeaderItem(date);
                dateItemMap.put(date, dateItem);
            }
            LessonItem logItem = new LessonItem(dateItem, lesson);
            // The comparator decides where the lesson lands: after its own header, and among
            // same-day lessons by hour.
            addItemToSection(logItem, dateItem, comparator);
        }
        
        // Headers are switched on only after all items are added, and are also shown from the
        // first display.
        setDisplayHeadersAtStartUp(true);
        setHeadersShown(true);
    }
    
    public void setClickListener(OnLessonClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    public interface OnLessonClickListener {
        void onLessonClick(Lesson lesson);
    }
    
    /**
     * Header for one day; it implements Comparable so the adapter's comparator can order it
     * against both headers and lessons.
     */
    class DateHeaderItem extends AbstractHeaderItem<DateHeaderItem.DateHeaderViewHolder> implements
            Comparable<IFlexible> {
        
        Date date;
        
        DateHeaderItem(Date date) {
            // Normalizing here makes equals and compareTo work per day, even if a caller passes a
            // time of day.
            this.date = DateUtils2.startOfDay(date);
        }
    
        // Newest dates first; a header precedes the lessons of its own day
        @Override
        public int compareTo(IFlexible item) {
            // Example: a 10 March header against a 9 March header compares positive, and the final
            // negation makes it negative, so 10 March comes first. Against a lesson of its own day
            // it returns -1 directly, skipping the negation.
            int r;
            if(item instanceof DateHeaderItem){
                DateHeaderItem dateItem = (DateHeaderItem) item;
                r = date.compareTo(dateItem.date);
            }else{
                LessonItem logItem = (LessonItem) item;
                Date logDate = DateUtils2.startOfDay(logItem.lesson.getEvtDate());
                
                if(date.equals(logDate)){
                    return -1;
                }else{
                    r = date.compareTo(logDate);
                }
            }
            
            return r * -1;
        }
    
        @Override
        public DateHeaderItem.DateHeaderViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new DateHeaderItem.DateHeaderViewHolder(view, adapter);
        }
    
        @Override
        public boolean equals(Object o) {
            if(o instanceof DateHeaderItem){
                DateHeaderItem headerItem = (DateHeaderItem) o;
                
                // Two headers are equal when their normalized days match, whatever the instance.
                return date.equals(headerItem.date);
            }
            return false;
        }
    
        @Override
        public void bindViewHolder(FlexibleAdapter adapter, DateHeaderItem.DateHeaderViewHolder holder, int position, List payloads) {
            holder.binding.setDate(date);
        }
    
        @Override
        public int getLayoutRes() {
            return R.layout.item_attach_didattica_header;
        }
        
        class DateHeaderViewHolder extends FlexibleViewHolder {
        
            DateItemBinding binding;
        
            DateHeaderViewHolder(View itemView, FlexibleAdapter adapter) {
                // The third argument marks this holder as a sticky header, unlike the lesson
                // holder.
                super(itemView, adapter, true);
                binding = DataBindingUtil.bind(itemView);
            }
        
        }
    
    }
    
    /**
     * Row for one lesson, sectioned under its day's header; it implements Comparable for the
     * shared comparator and IFilterable for search.
     */
    class LessonItem extends AbstractSectionableItem<LessonItem.LessonViewHolder, DateHeaderItem> implements
            Comparable<IFlexible>, IFilterable<String> {
    
        Lesson lesson;
        
        LessonItem(DateHeaderItem parent, Lesson lesson) {
            super(parent);
            
            this.lesson = lesson;
        }
    
        private void onItemClicked(View v) {
            if (clickListener != null)
                clickListener.onLessonClick(lesson);
        }
        
        @Override
        public void bindViewHolder(FlexibleAdapter adapter, LessonItem.LessonViewHolder holder, int position, List payloads) {
            Context context = holder.itemView.getContext();
            
            holder.binding.setLesson(lesson);
            
            // The subject color is looked up on each bind from the lesson's subject id and shown
            // as a flat ColorDrawable.
            @ColorInt int color = ColorUtils.getSubjectColor(context, lesson.getSubjectId());
            ColorDrawable colorDrawable = new ColorDrawable(color);
            holder.binding.color.setImageDrawable(colorDrawable);
            
            // Only the add button triggers the click callback, not the whole row.
            holder.binding.add.setOnClickListener(this::onItemClicked);
        }
    
        // Newest dates first; lessons of the same day by hour
        @Override
        public int compareTo(IFlexible item) {
            // Example: two lessons on the same day with hour positions 2 and 4 compare negative,
            // so hour 2 comes first. A lesson against its own day's header returns 1, so it
            // follows the header.
            Date thisDate = DateUtils2.startOfDay(lesson.getEvtDate());
            if(item instanceof LessonItem) {
                LessonItem logItem = (LessonItem) item;
                Date logDate = DateUtils2.startOfDay(logItem.lesson.getEvtDate());
                
                if (thisDate.equals(logDate)) {
                    Integer thisLessonPosition = lesson.getHourPosition();
                    Integer otherLessonPosition = logItem.lesson.getHourPosition();
                    
                    return thisLessonPosition.compareTo(otherLessonPosition);
                } else {
                    return thisDate.compareTo(logDate) * -1;
                }
            }else{
                DateHeaderItem dateItem = (DateHeaderItem) item;
                if(thisDate.equals(dateItem.date)){
                    return 1;
                }else{
                    return thisDate.compareTo(dateItem.date) * -1;
                }
            }
        }
    
        @Override
        public LessonItem.LessonViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new LessonItem.LessonViewHolder(view, adapter);
        }
    
        @Override
        public boolean filter(String query) {
            // A lesson matches when its subject description, argument or notes contain the query
            // after lowercasing; null fields never match.
            return (lesson.getSubjectDescription() != null && lesson.getSubjectDescription().toLowerCase().contains(query)) ||
                    (lesson.getArgument() != null && lesson.getArgument().toLowerCase().contains(query)) ||
                    (lesson.getNotes() != null && lesson.getNotes().toLowerCase().contains(query));
        }
    
        @Override
        public boolean equals(Object o) {
            if(o instanceof LessonItem){
                LessonItem item = (LessonItem) o;
                
                // Equality rests only on the wrapped lesson, so a new wrapper around an equal
                // lesson counts as the same item.
                return lesson.equals(item.lesson);
            }
            return false;
        }
    
        @Override
        public int getLayoutRes() {
            return R.layout.item_attach_didattica;
        }
        
        class LessonViewHolder extends FlexibleViewHolder {
    
            LessonItemBinding binding;
        
            LessonViewHolder(View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);
            
                binding = DataBindingUtil.bind(itemView);
            }
        
        }
    
    }
}
