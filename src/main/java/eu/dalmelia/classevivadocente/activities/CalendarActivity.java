package eu.dalmelia.classevivadocente.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import app.databinding.CalendarBinding;
import calendar.WeekPagerAdapter;
import eu.dalmelia.classevivadocente.R;

/**
 * The weekly timetable: one tab per weekday, Monday first, opened on the day the caller passes
 * (0 for Monday).
 */
public class CalendarActivity extends BaseDialogActivity<CalendarBinding> {

    private static final String BUNDLE_POSITION = "BUNDLE_POSITION";

    public static Intent newIntent(Context context, int dayOfWeek) {
        Intent intent = new Intent(context, CalendarActivity.class);
        intent.putExtra(BUNDLE_POSITION, dayOfWeek);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The layout has a container for the pager; the pager needs an id to keep its pages
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        binding.fragmentContainer.addView(pager);
        pager.setAdapter(new WeekPagerAdapter(getSupportFragmentManager()));
        binding.tabs.setupWithViewPager(pager);
        if (savedInstanceState == null) {
            pager.setCurrentItem(getIntent().getIntExtra(BUNDLE_POSITION, 0));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
