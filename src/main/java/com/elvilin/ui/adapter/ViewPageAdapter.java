/*
 * Supplies a ViewPager with fragments from a list the caller passes in, plus optional page titles.
 * The title list can be replaced later through setTitles, which refreshes the pager. A null
 * fragment list gives zero pages.
 */
package com.elvilin.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> mTitles;

    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> mTitles){
        super(fm);
        this.fragments = fragments;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles wrap by modulo when there are fewer titles than pages, e.g. 3 titles and position
        // 4 give title 1. A null or empty list gives no title.
        return ((mTitles == null || mTitles.isEmpty()) ? null : mTitles.get(position % mTitles.size()));
    }

    public void setTitles(List<String> mTitles){
        this.mTitles = mTitles;
        notifyDataSetChanged();
    }
}
