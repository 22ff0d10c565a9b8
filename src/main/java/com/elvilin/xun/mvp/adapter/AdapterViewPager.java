/*
 * Feeds a ViewPager a fixed list of fragments by position, with optional page titles.
 */
package com.elvilin.xun.mvp.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class AdapterViewPager extends FragmentPagerAdapter {
    /**
     * Held by reference, and the page count is its size, so the pager must be notified after the
     * list changes.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public AdapterViewPager(FragmentManager fm, List<Fragment> listFragments) {
        super(fm);
        this.mFragments = listFragments;
    }

    public AdapterViewPager(FragmentManager fm, List<Fragment> listFragments, List<String> listTitles) {
        super(fm);
        this.mFragments = listFragments;
        this.mTitles = listTitles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Only the three-argument constructor sets mTitles, so titles need that constructor and at
        // least one title per fragment.
        return mTitles.get(position);
    }
}
