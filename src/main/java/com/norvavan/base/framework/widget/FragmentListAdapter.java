package com.norvavan.base.framework.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over a caller-owned fragment list. The caller may replace the list's contents and
 * call notifyDataSetChanged: every page is then rebuilt from the list.
 */
public class FragmentListAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The list holds new fragment instances after a rebuild, so no old page is kept.
        return POSITION_NONE;
    }
}
