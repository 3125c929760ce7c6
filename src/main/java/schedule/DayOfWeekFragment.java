/*
 * Shows one weekday's saved timeframes in a list and lets the user fill or empty an hour.
 * setupViews builds the adapter from the repository for the day in the arguments. Picking a slot
 * opens a single-choice subject dialog whose extras carry the hour, and onResult turns the chosen
 * subject into a timeframe. store rewrites the whole saved week with that day and hour replaced,
 * and the adapter is updated by hand to match.
 */
package schedule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ListBinding2;
import app.db.DataRepository;
import app.dradavo.BrowserBaseFragment;
import calendar.TimeframeAdapter;
import dialogs.SubjectsDialog;
import eltos.simpledialogfragment.SimpleDialog;
import eltos.simpledialogfragment.list.CustomListDialog;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.Timeframes;

/**
 * The timetable of one weekday (1 = Monday … 7 = Sunday): twelve hour slots, each filled with the
 * timeframe saved for that hour. Tapping an empty hour (or a filled hour's subject) picks one of
 * the teacher's subjects for it; a filled hour's second action empties it. Changes are kept in
 * DataRepository until CalendarActivity sends them.
 */
public class DayOfWeekFragment extends BrowserBaseFragment<ListBinding2> implements SimpleDialog.OnDialogResultListener {

    private static final String BUNDLE_DAY = "BUNDLE_DAY";
    private static final String BUNDLE_HOUR = "BUNDLE_HOUR";
    private static final String DIALOG_SUBJECT = "DIALOG_SUBJECT";

    private final DataRepository repository = new DataRepository();
    private TimeframeAdapter adapter;
    private List<Subject> subjects;

    /**
     * The day is kept in the arguments so it survives recreation; setupViews, onResult and store
     * all read it from there.
     */
    public static DayOfWeekFragment newInstance(int dayOfWeek) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_DAY, dayOfWeek);
        DayOfWeekFragment fragment = new DayOfWeekFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        int dayOfWeek = getArguments().getInt(BUNDLE_DAY);
        adapter = new TimeframeAdapter(repository.getTimeframesForDay(dayOfWeek));
        adapter.setClickListener((position, timeframe) -> {
            // Only empty rows open the picker here, and the row's index stands for the hour:
            // position 0 becomes hour 1.
            if (timeframe == null) chooseSubject(position + 1);
        });
        adapter.setActionListener(new TimeframeAdapter.ActionListener() {
            @Override
            public void onPrimaryAction(int position, Timeframes timeframe) {
                chooseSubject(timeframe.getHourPos());
            }

            @Override
            public void onSecondaryAction(int position, Timeframes timeframe) {
                // Passing null drops this day's entry at that hour from the saved week without
                // adding a new one.
                store(timeframe.getHourPos(), null);
                adapter.addEmptyAt(position);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    private void chooseSubject(int hourPos) {
        // Kept in a field because onResult maps the dialog's selected id to an index in this same
        // list.
        subjects = new ArrayList<>(repository.getOwnSubjects());
        Bundle hour = new Bundle();
        hour.putInt(BUNDLE_HOUR, hourPos);
        SubjectsDialog.newInstance().setSubjects(subjects).choiceMode(CustomListDialog.SINGLE_CHOICE_DIRECT)
                .extra(hour).show(this, DIALOG_SUBJECT);
    }

    @Override
    public boolean onResult(@NonNull String dialogTag, int which, @NonNull Bundle extras) {
        // Other dialogs and non-positive buttons are left unhandled, so the method returns false.
        if (!DIALOG_SUBJECT.equals(dialogTag) || which != SimpleDialog.BUTTON_POSITIVE) {
            return false;
        }
        // After recreation the field is null, so the list is rebuilt from the repository before it
        // is indexed.
        if (subjects == null) subjects = new ArrayList<>(repository.getOwnSubjects());
        // The selected id is used directly as the position in subjects.
        Subject subject = subjects.get((int) extras.getLong(CustomListDialog.SELECTED_SINGLE_ID));
        int hourPos = extras.getInt(BUNDLE_HOUR);
        Timeframes timeframe = new Timeframes();
        timeframe.setDayPos(getArguments().getInt(BUNDLE_DAY));
        timeframe.setHourPos(hourPos);
        timeframe.setClassId(subject.getClasse().getClassId());
        timeframe.setClassType(subject.getClasse().getClassType().name());
        timeframe.setClassDesc(subject.getClasse().getClassName());
        timeframe.setSubjectId(subject.getId());
        timeframe.setSubjectDesc(subject.getDescription());
        // the hour keeps the times it has on the other days; a new hour starts at 7 + its position
        timeframe.setTimeStart(String.format("%02d:00", 7 + hourPos));
        timeframe.setTimeStop(String.format("%02d:00", 8 + hourPos));
        // If several saved timeframes share the hour, the last one in this order sets the times;
        // for example, hour 2 with no match keeps 09:00 to 10:00.
        for (Timeframes other : repository.getTimeframesByHour()) {
            if (other.getHourPos() == hourPos) {
                timeframe.setTimeStart(other.getTimeStart());
                timeframe.setTimeStop(other.getTimeStop());
            }
        }
        store(hourPos, timeframe);
        adapter.addTimeframe(timeframe);
        return true;
    }

    /** Replaces the stored timeframe of this day at the hour with the given one (none when null). */
    private void store(int hourPos, Timeframes timeframe) {
        // For example, for day 3 and hour 2 every entry except those with dayPos 3 and hourPos 2
        // is kept, so other days and hours are untouched.
        List<Timeframes> week = new ArrayList<>();
        for (Timeframes other : repository.getTimeframesByHour()) {
            if (other.getDayPos() != getArguments().getInt(BUNDLE_DAY) || other.getHourPos() != hourPos) {
                week.add(other);
            }
        }
        // Because all matching entries were filtered out first, this leaves exactly one entry for
        // this day and hour.
        if (timeframe != null) week.add(timeframe);
        repository.saveTimeframes(week);
    }
}
