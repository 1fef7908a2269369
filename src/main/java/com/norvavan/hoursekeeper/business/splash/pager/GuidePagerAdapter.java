/*
 * Feeds a fixed list of onboarding fragments to a view pager, one page per list entry and in list
 * order.
 */
package com.norvavan.hoursekeeper.business.splash.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * <pre>
 *     desc  : 引导页面渲染Pager
 * </pre>
 */

public class GuidePagerAdapter extends FragmentPagerAdapter{
    private List<Fragment> fragments;

    public GuidePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is held by reference, so a position outside it makes List.get throw
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
