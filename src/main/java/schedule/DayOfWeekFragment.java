package schedule;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ListBinding2;
import app.db.DataRepository;
import app.dradavo.BrowserBaseFragment;
import calendar.TimeframeAdapter;
import eu.dalmelia.classevivadocente.R;

/**
 * The timetable of one weekday (1 = Monday … 7 = Sunday): twelve hour slots, each filled with the
 * timeframe saved for that hour.
 */
public class DayOfWeekFragment extends BrowserBaseFragment<ListBinding2> {

    private static final String BUNDLE_DAY = "BUNDLE_DAY";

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
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new TimeframeAdapter(new DataRepository().getTimeframesForDay(dayOfWeek)));
    }
}
