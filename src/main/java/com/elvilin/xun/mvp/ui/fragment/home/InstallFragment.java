/*
 * Shows three device install lists in tabs: all devices, approval state 1 and approval state 0.
 * Titles and fragments are built as parallel lists, so index i of one belongs to index i of the
 * other. The toolbar's right button opens the add-device screen.
 */
package com.elvilin.xun.mvp.ui.fragment.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvilin.framework.frame.BaseFragment;
import com.elvilin.ui.adapter.ViewPageAdapter;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.activity.device.ActivityAddDevice;
import com.elvilin.xun.mvp.ui.fragment.FragmentInstallList;
import com.elvilin.xun.mvp.ui.widget.ToolBar;

import java.util.ArrayList;
import java.util.List;

public class InstallFragment extends BaseFragment {

    Unbinder unbinder;

    @BindView(R.id.toolbar)
    ToolBar mToolbar;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private ViewPageAdapter mAdapter;
    private List<String> mTitles;
    private List<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_install;
    }

    /**
     * 初始化tab布局
     */
    private void initTabs() {
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();

        mTitles.add(getString(R.string.str_all));
        mTitles.add(getString(R.string.str_check));
        mTitles.add(getString(R.string.str_uncheck));

        // -1 makes the list send no approveState; 1 and 0 are sent as the filter.
        mFragments.add(FragmentInstallList.getInstance(-1));
        mFragments.add(FragmentInstallList.getInstance(1));
        mFragments.add(FragmentInstallList.getInstance(0));

        // The child fragment manager is used because the pages live inside this fragment.
        mAdapter = new ViewPageAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        // With three pages this keeps every page alive, so each keeps its loaded list and its
        // EventBus subscription while tabs change.
        mViewPager.setOffscreenPageLimit(3);
        // Tab labels come from the adapter's page titles.
        mTabs.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        initTabs();
        mToolbar.setOnRightClickedListener(type -> startActivity(new Intent(mContext, ActivityAddDevice.class)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
