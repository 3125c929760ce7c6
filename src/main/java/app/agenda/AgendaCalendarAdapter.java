/*
 * Builds a scrolling agenda list for a fixed range of days, with one sticky date header per day
 * and, under it, either that day's agenda entries or one empty placeholder row. The constructor
 * fills the range with placeholders only, and loadAgenda clears everything and rebuilds the list
 * from a list of Agenda entries. daysByDate maps each start-of-day Date to its header, so entries
 * and placeholders for one day land in one section, and it also backs indexOfDate. Clicks on a
 * header's icon or on an entry row go to the registered listeners, if any are set.
 */
package app.agenda;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.AgendaBinding;
import app.databinding.CardBinding;
import app.databinding.DateItemBinding2;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Agenda;

import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import app.util.DateUtils2;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

public class AgendaCalendarAdapter extends FlexibleAdapter {
    private Date endDate;
    private Date startDate;
    /**
     * Used by addItemToSection to place a row within its section; every item type here implements
     * Comparable<IFlexible>, so the cast holds for the items this adapter adds.
     */
    private Comparator<IFlexible> comparator;
    /**
     * Keyed by start-of-day Date, so a lookup must use that exact value, because Date equality
     * compares milliseconds.
     */
    private Map<Date, DayItem> daysByDate;

    private AgendaSelectListener agendaListener;
    private DateSelectListener dateListener;

    public AgendaCalendarAdapter(Date startDate, Date endDate) {
        super(null);

        comparator = (a, b) -> ((Comparable) a).compareTo(b);
        // Both bounds are cut to the start of the day, so a range from Monday 15:00 to Wednesday
        // 09:00 covers Monday, Tuesday and Wednesday.
        this.startDate = DateUtils2.startOfDay(startDate);
        this.endDate = DateUtils2.startOfDay(endDate);

        daysByDate = new HashMap<>();

        DateTime date = new DateTime(this.startDate);

        // The end day is included; if endDate is before startDate, no rows are added.
        while (date.toDate().compareTo(this.endDate) <= 0) {
            DayItem dayItem = new DayItem(date.toDate());

            addItem(new EmptyDayItem(dayItem));

            daysByDate.put(date.toDate(), dayItem);
            date = date.plusDays(1);
        }

    }

    @Override
    public void clear() {
        // The map is emptied along with the items, so loadAgenda never reuses a header from an
        // earlier load.
        daysByDate.clear();
        super.clear();
    }

    public void loadAgenda(List<Agenda> agendaList) {
        clear();

        Set<Date> availableAgenda = new HashSet<>();

        for (Agenda agenda : agendaList) {
            Date date = DateUtils2.startOfDay(agenda.getEvtDatetimeBegin());
            DayItem dayItem;

            // Entries on the same day share the header already in the map and so fall into one
            // section; a day outside the range gets a new header.
            dayItem = daysByDate.get(date);
            if (dayItem == null) {
                dayItem = new DayItem(date);
            }

            addItemToSection(new AgendaItem(dayItem, agenda), dayItem, comparator);

            daysByDate.put(date, dayItem);
            // Marks days that have at least one entry, so the next loop gives them no placeholder.
            availableAgenda.add(date);
        }

        // Days in the range without any event get an empty placeholder row
        DateTime startDate = new DateTime(this.startDate);
        Date date = startDate.toDate();

        while (date.compareTo(this.endDate) <= 0) {
            if (!availableAgenda.contains(startDate.toDate())) {
                DayItem parent;

                parent = daysByDate.get(date);
                if (parent == null) {
                    parent = new DayItem(date);
                }

                // Days outside the range never get a placeholder, because this loop only walks
                // from startDate to endDate.
                addItemToSection(new EmptyDayItem(parent), parent, comparator);
                daysByDate.put(date, parent);
            }

            startDate = startDate.plusDays(1);
            date = startDate.toDate();
        }
        // Headers are shown and kept sticky, which getSelectedDate relies on to find the header
        // pinned at the top.
        setDisplayHeadersAtStartUp(true);
        setStickyHeaders(true);
    }

    public Date getSelectedDate() {
        // Position of the header currently pinned at the top; a negative value or a row that is
        // not a header gives null.
        int selPos = getStickyPosition();

        if(selPos >= 0 && getItem(selPos) instanceof DayItem) {
            return DateUtils2.startOfDay(((DayItem) getItem(selPos)).date);
        }

        return null;
    }

    public int indexOfDate(Date date) {
        // Gives the adapter position of the day's header, or -1 for a Date that is not one of the
        // start-of-day keys.
        return daysByDate.containsKey(date) ?  getGlobalPositionOf(daysByDate.get(date)) : -1;
    }

    public void setDateListener(DateSelectListener dateListener) {
        this.dateListener = dateListener;
    }

    public void setAgendaListener(AgendaSelectListener agendaListener) {
        this.agendaListener = agendaListener;
    }

    class DayItem extends AbstractHeaderItem<DayItem.DayViewHolder> implements Comparable<IFlexible> {
        Date date;

        DayItem(Date date) {
            this.date = date;
        }

        private void onHeaderClicked(View v) {
            // The listener is optional; clicks are dropped while none is set.
            if (dateListener != null) {
                dateListener.onDateSelected(date);
            }
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, DayItem.DayViewHolder holder, int position, List payloads) {
            holder.binding.setDate(date);

            // Today's header uses the primary colour, and every other day the normal text colour.
            holder.binding.dateText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    DateUtils2.isToday(date) ? R.color.primary : R.color.colorText));

            // Only the icon reacts to clicks, not the whole header row.
            holder.binding.iconView.setOnClickListener((v)-> onHeaderClicked(v));
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_agenda_header;
        }

        @Override
        public DayItem.DayViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new DayItem.DayViewHolder(view, adapter);
        }

        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof DayItem) {
                return date.compareTo(((DayItem) o).date);
            } else if (o instanceof EmptyDayItem) {
                return date.compareTo(((DayItem) ((EmptyDayItem) o).getHeader()).date);
            } else if (o instanceof AgendaItem) {
                return date.compareTo(((DayItem) ((AgendaItem) o).getHeader()).date);
            }

            return 1;
        }

        @Override
        public boolean equals(Object o) {
            // Two headers are equal when their dates are equal, even if they are different
            // instances.
            return o instanceof DayItem && date.equals(((DayItem) o).date);
        }

        class DayViewHolder extends FlexibleViewHolder {
            DateItemBinding2 binding;

            DayViewHolder(View root, FlexibleAdapter sectionAdapter) {
                // Only the header holder passes true to FlexibleViewHolder.
                super(root, sectionAdapter, true);

                binding = DataBindingUtil.bind(root);
            }
        }
    }

    class EmptyDayItem extends AbstractSectionableItem<EmptyDayItem.EmptyDayViewHolder, AgendaCalendarAdapter.DayItem> implements Comparable<IFlexible> {

        EmptyDayItem(AgendaCalendarAdapter.DayItem dayItem) {
            super(dayItem);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_agenda_empty;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, EmptyDayItem.EmptyDayViewHolder holder, int position, List payloads) {

        }

        @Override
        public EmptyDayViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new EmptyDayViewHolder(view, adapter);
        }

        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof EmptyDayItem) {
                return ((DayItem) getHeader()).compareTo(((EmptyDayItem) o).getHeader());
            }

            return ((DayItem) getHeader()).compareTo(o);
        }

        @Override
        public boolean equals(Object o) {
            // Equal when both belong to headers with the same date.
            return o instanceof EmptyDayItem && ((DayItem) getHeader()).equals(((EmptyDayItem) o).getHeader());
        }

        class EmptyDayViewHolder extends FlexibleViewHolder {

            EmptyDayViewHolder(View root, FlexibleAdapter sectionAdapter) {
                super(root, sectionAdapter);

                CardBinding binding = DataBindingUtil.bind(root);
            }
        }
    }

    class AgendaItem extends AbstractSectionableItem<AgendaItem.AgendaViewHolder, DayItem> implements Comparable<IFlexible> {

        final Agenda agenda;

        AgendaItem(DayItem parent, Agenda agenda) {
            super(parent);
            this.agenda = agenda;
        }

        private void onAgendaClicked(View v) {
            if (agendaListener != null) {
                agendaListener.onAgendaSelected(agenda);
            }
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_agenda;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, AgendaViewHolder holder, int position, List payloads) {
            holder.binding.setAgenda(agenda);

            // The whole row is clickable and reports this entry.
            holder.itemView.setOnClickListener((v) -> onAgendaClicked(v));
        }

        @Override
        public AgendaViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new AgendaViewHolder(view, adapter);
        }

        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof AgendaItem)
                return agenda.compareTo(((AgendaItem) o).agenda);

            return ((DayItem) getHeader()).compareTo(o);
        }

        public boolean equals(Object o) {
            // Equality follows Agenda.equals, not the day.
            return o instanceof AgendaItem && agenda.equals(((AgendaItem) o).agenda);
        }

        class AgendaViewHolder extends FlexibleViewHolder {
            AgendaBinding binding;

            AgendaViewHolder(View root, FlexibleAdapter sectionAdapter) {
                super(root, sectionAdapter);

                binding = DataBindingUtil.bind(root);
            }
        }
    }

    /**
     * Called on a click on a header's icon, with that header's start-of-day date.
     */
    public interface DateSelectListener {
        void onDateSelected(Date date);
    }

    /**
     * Called on a click on an entry row.
     */
    public interface AgendaSelectListener {
        void onAgendaSelected(Agenda agenda);
    }
}
