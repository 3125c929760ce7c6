/*
 * Builds a scrolling detail list for one student in one class on one day from sectioned
 * FlexibleAdapter items. The constructor appends items in a fixed order. First comes a single
 * hours item whose nested HourAdapter lists the day's hour statuses. Next comes one item per shown
 * note under a shared notes header, then one item per open justification entry, grouped under a
 * header per status. Later calls rebuild one part at a time: refreshHours swaps only the nested
 * rows, while refreshNotes and reloadJustifications remove items by layout and re-add them from
 * the student. Each section's equals decides which items compare as the same.
 */
package app.schoolbook;

import android.content.Context;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Justification;
import eu.dalmelia.classevivadocente.models.Note;
import eu.dalmelia.classevivadocente.models.student.Student;
import eu.dalmelia.classevivadocente.models.student.StudentHourStatus;
import eu.dalmelia.classevivadocente.models.student.StudentStatus;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.HoursListBinding;
import app.databinding.JustificationBase;
import app.databinding.NoteBinding;
import app.databinding.StudentStatusBinding;
import app.databinding.TwoTextBinding;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;

public class ClassSummaryAdapter extends FlexibleAdapter {
    /**
     * Read when a justify button is pressed, not when the row is bound, so it can be set or
     * replaced after the list is already shown.
     */
    private OnJustificationClickListener justifyListener;

    /**
     * Stays null when the day had no hour statuses at construction; hasHourItems, refreshHours and
     * setHourItemListener all check it, and no later call creates it.
     */
    private HoursSection hoursSection;

    /**
     * classe, student and date are kept so the refresh methods can query the student again with
     * the same arguments.
     */
    private Classe classe;
    private Student student;
    private Date date;

    public ClassSummaryAdapter(Context context, Classe classe, Student student,
                               Date date) {
        // No initial item list; every section is added below through addSection. Stable ids (set
        // here, before FlexibleAdapter registers its observer) rely on the section equals methods
        // below, so those must stay consistent.
        super(null, null, true);
        this.classe = classe;
        this.student = student;
        this.date = date;

        // Queried before any section is built; refreshHours later invalidates this on the student
        // before asking again.
        List<StudentHourStatus> hoursStatus = student.getHourStatus(classe, date);

        // addItem appends, so hours come first, then notes, then justifications.
        addHoursSection(context, hoursStatus);
        addNotes(context, this.student.getNotes(classe));
        addJustifications(this.student.getJustifications(classe));
    }

    private void addHoursSection(Context context, List<StudentHourStatus> hoursStatus) {
        // An empty day adds neither header nor section and leaves hoursSection null.
        if(hoursStatus.isEmpty())
            return;

        // The header title is the lbl_lessons_date string formatted with the date as DateUtils
        // shows it with FORMAT_SHOW_DATE.
        HeaderSection hoursHeader = new HeaderSection(
                context.getString(R.string.lbl_lessons_date,
                        DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_DATE)));
        // The assignment inside addItem keeps a handle on the single hours item so the refresh and
        // listener methods can reach its nested adapter.
        addItem((this.hoursSection = new HoursSection(hoursHeader, hoursStatus)));
    }

    private void addJustifications(List<Justification> justifications) {
        // The header map is local, so each call builds new header objects.
        Map<StudentStatus.Status, StatusHeaderSection> headers = new HashMap<>();

        for(Justification justification : justifications) {
            StudentStatus.Status status = justification.getEvtCode();

            // Entries with no event code and entries already justified produce no row.
            if(status == null || justification.isJustified())
                continue;

            // ABR1 is grouped under the same header as ABR0
            if(status == StudentStatus.Status.ABR1)
                status = StudentStatus.Status.ABR0;

            // Within one call, entries of the same status share one header object; for example an
            // ABR0 and an ABR1 entry both hang under the same ABR0 header.
            StatusHeaderSection header = headers.get(status);
            if(header == null)
                headers.put(status, header = new StatusHeaderSection(status));

            // Each row is added with its header as parent; since header equality is by status, a
            // header built in a later call equals an earlier one with the same status.
            addItem(new JustificationSection(header, justification));
        }
    }

    private void addNotes(Context context, List<Note> notes) {
        // With no notes at all, neither a header nor any rows are added.
        if(notes.isEmpty())
            return;

        // One header object is shared by every note row of this call, and it is created even if
        // every note is then skipped.
        HeaderSection notesHeader = new HeaderSection(
                context.getString(R.string.lbl_note));

        for(int i = 0; i < notes.size(); i++) {
            // Codes are compared by their toString forms, ignoring case, against the NTTE
            // constant.
            Note note = notes.get(i);
            // NTTE notes are not shown
            if(note.getEvtCode().toString().equalsIgnoreCase(Note.EventCode.NTTE.toString()))
                continue;
            addItem(new NoteSection(notesHeader, note));
        }
    }

    public void setJustifyListener(OnJustificationClickListener listener) {
        this.justifyListener = listener;
    }

    /**
     * Replaces the earlier justification sections and their headers.
     */
    public void reloadJustifications(List<Justification> justifications) {
        // simple_header_1 is the StatusHeaderSection layout, so only justification rows and their
        // status headers are removed; the hours and notes headers use simple_header_2 and stay.
        removeItemsOfType(R.layout.item_detail_justify, R.layout.simple_header_1);
        addJustifications(justifications);
    }

    public boolean hasHourItems() {
        // True both when no hours section was ever created and when its nested adapter has at
        // least one row; false only for an existing hours list that is now empty.
        return hoursSection == null || hoursSection.hoursAdapter.getItemCount() > 0;
    }

    public void refreshHours() {
        if(hoursSection != null) {
            // The student's hour status is invalidated first so the following query is made again
            // rather than reusing the earlier result.
            student.invalidateHourStatus();
            // Only the nested rows change; the outer hours item and its header keep their place.
            hoursSection.hoursAdapter.replaceItems(student.getHourStatus(classe, date));
        }
    }

    public void refreshNotes(Context context) {
        // Rows go first, then the header found by title, and addItem puts the rebuilt header and
        // rows at the end, after any justification items.
        removeItemsOfType(R.layout.item_detail_note);
        // The notes header equals any header with its title; the hours header keeps its place.
        removeItem(getGlobalPositionOf(new HeaderSection(context.getString(R.string.lbl_note))));
        addNotes(context, student.getNotes(classe));
    }

    public void setHourItemListener(HourAdapter.OnHourClickListener listener) {
        // Does nothing when the day had no hours section.
        if(hoursSection != null)
            hoursSection.hoursAdapter.setHourClickListener(listener);
    }

    class StatusHeaderSection extends AbstractHeaderItem<StatusHeaderSection.StatusHeaderViewHolder> {

        StudentStatus.Status status;

        StatusHeaderSection(StudentStatus.Status status) {
            this.status = status;
        }

        @Override
        public StatusHeaderViewHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
            return new StatusHeaderViewHolder(itemView, adapter);
        }

        @Override
        public boolean equals(Object obj) {
            // Equality by status only, so headers made in separate addJustifications calls match
            // whenever their status matches.
            return obj instanceof StatusHeaderSection
                    && status == ((StatusHeaderSection) obj).status;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, StatusHeaderViewHolder holder,
                                   int position, List payloads) {
            // The binding receives the status value itself; no text is prepared here.
            holder.binding.setStatus(status);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.simple_header_1;
        }

        class StatusHeaderViewHolder extends FlexibleViewHolder {

            StudentStatusBinding binding;

            StatusHeaderViewHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter, true);
                binding = DataBindingUtil.bind(view);
            }
        }
    }

    class HeaderSection extends AbstractHeaderItem<HeaderSection.HeaderViewHolder> {

        String title;
        String subtitle;

        HeaderSection(String title) {
            this.title = title;
        }

        @Override
        public HeaderViewHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
            return new HeaderViewHolder(itemView, adapter);
        }

        @Override
        public boolean equals(Object obj) {
            // Two headers with the same title compare equal whatever their subtitle holds.
            return obj instanceof HeaderSection
                    && title.equals(((HeaderSection) obj).title);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, HeaderViewHolder holder,
                                   int position, List payloads) {
            // Null or empty text hides the view instead of leaving a blank line.
            holder.binding.title.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
            holder.binding.subtitle.setVisibility(subtitle == null || subtitle.isEmpty() ?
                    View.GONE : View.VISIBLE);
            // The title is parsed as HTML, so markup in the string resources is rendered; the
            // subtitle is set as plain text.
            holder.binding.title.setText(Html.fromHtml(title));
            holder.binding.subtitle.setText(subtitle);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.simple_header_2;
        }

        class HeaderViewHolder extends FlexibleViewHolder {

            TwoTextBinding binding;

            HeaderViewHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }

    class JustificationSection extends AbstractSectionableItem<JustificationSection.JustificationViewHolder,
            StatusHeaderSection> {

        Justification justification;

        JustificationSection(StatusHeaderSection parentSection, Justification justification) {
            super(parentSection);
            this.justification = justification;
        }

        /**
         * Looks up justifyListener at click time, so it uses whichever listener is current when
         * the button is pressed.
         */
        private void onJustifyClick(View view) {
            if(justifyListener != null)
                justifyListener.onJustificationClick(justification);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, JustificationViewHolder holder,
                                   int position, List payloads) {
            holder.binding.setJustification(justification);
            // Every bind sets the handler again, so a recycled holder reports the justification it
            // now shows.
            holder.binding.justifyButton.setOnClickListener(this::onJustifyClick);
        }

        @Override
        public JustificationViewHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
            return new JustificationViewHolder(itemView, adapter);
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof JustificationSection
                    && justification.equals(((JustificationSection) obj).justification);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_detail_justify;
        }

        class JustificationViewHolder extends FlexibleViewHolder {

            JustificationBase binding;

            JustificationViewHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }

    class HoursSection extends AbstractSectionableItem<HoursSection.HoursViewHolder, HeaderSection> {

        /**
         * Lives as long as this item, so replacing the hour rows needs no new outer item.
         */
        HourAdapter hoursAdapter;

        HoursSection(HeaderSection header, List<StudentHourStatus> hours) {
            super(header);
            hoursAdapter = new HourAdapter(hours);
        }

        @Override
        public HoursViewHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
            return new HoursViewHolder(itemView, adapter);
        }

        @Override
        public boolean equals(Object obj) {
            // Any two hours items compare equal; the adapter holds at most one, created in
            // addHoursSection.
            return obj instanceof HoursSection;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, HoursViewHolder holder, int position,
                                   List payloads) {
            // Each bind attaches the same HourAdapter, so any holder showing this item lists its
            // current rows.
            holder.binding.recyclerView.setAdapter(hoursAdapter);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_detail_hours;
        }

        class HoursViewHolder extends FlexibleViewHolder {

            HoursListBinding binding;

            HoursViewHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }

    class NoteSection extends AbstractSectionableItem<NoteSection.NoteViewHolder, HeaderSection> {

        Note note;

        NoteSection(HeaderSection header, Note note) {
            super(header);
            this.note = note;
        }

        @Override
        public NoteViewHolder createViewHolder(View itemView, FlexibleAdapter adapter) {
            return new NoteViewHolder(itemView, adapter);
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof NoteSection && note.equals(((NoteSection) obj).note);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, NoteViewHolder holder, int position,
                                   List payloads) {
            holder.binding.setNote(note);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_detail_note;
        }

        class NoteViewHolder extends FlexibleViewHolder {

            NoteBinding binding;

            NoteViewHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }

    /**
     * Receives the justification of the row whose justify button was pressed.
     */
    public interface OnJustificationClickListener {
        void onJustificationClick(Justification justification);
    }
}
