/*
 * Pages through a list of diaries, one fragment per entry, built from the diary at that position.
 * getDiaries returns the live list, so callers change it in place and then notify the adapter.
 * Returning POSITION_NONE makes the pager rebuild every page on each notify, so edits at any
 * position show up.
 */
package app.diary;

import app.ui.diary.ContentsDiaryFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import eu.dalmelia.classevivadocente.models.ContentsDiary;

import java.util.ArrayList;
import java.util.List;

public class DiaryPagerAdapter extends FragmentStatePagerAdapter {

    private List<ContentsDiary> diaries = new ArrayList<>();

    public DiaryPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return diaries.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ContentsDiaryFragment.newInstance(diaries.get(position));
    }

    public List<ContentsDiary> getDiaries() {
        return diaries;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
