package eu.dalmelia.classevivadocente.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;

import java.util.Date;

import app.core.StringUtils;
import app.databinding.CalendarBinding;
import app.db.DataRepository;
import app.util.DateUtils2;
import calendar.WeekPagerAdapter;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.SendTimeFrames;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The weekly timetable: one tab per weekday, Monday first, opened on the day the caller passes
 * (0 for Monday). Save sends the whole week (E44); once the server has it the screen closes with
 * RESULT_OK, otherwise it stays open with a message.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calendar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_save) {
            return super.onOptionsItemSelected(item);
        }
        DataRepository repository = new DataRepository();
        SendTimeFrames week = new SendTimeFrames(repository.getTimeframesByHour(), DateUtils2.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        ((BaseApplication) getApplication()).getApiService()
                .sendTimeframesFromApp(StringUtils.stripOuterChars(repository.getUser().getIdentity()), week)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable error) {
                        Snackbar.make(binding.coordinatorLayout, R.string.error_timeframes_not_saved, Snackbar.LENGTH_LONG).show();
                    }
                });
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
