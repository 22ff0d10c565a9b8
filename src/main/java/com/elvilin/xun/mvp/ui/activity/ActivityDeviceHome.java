/*
 * Hosts five fragment pages in a ViewPager and a bar of five tab views, and keeps the two in step
 * both ways: a tab click moves the pager, and a page change highlights the tab. It is registered
 * on the default EventBus from onCreate to onDestroy. In that time it fetches the unread count
 * from the server, once after the first layout and again on each matching event, and hands the
 * count to the home fragment.
 */
package com.elvilin.xun.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.elvilin.framework.frame.BaseActivity;
import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.adapter.AdapterViewPager;
import com.elvilin.xun.mvp.model.Api;
import com.elvilin.xun.mvp.model.bean.BeanCount;
import com.elvilin.xun.mvp.ui.fragment.home.HomeDeviceFragment;
import com.elvilin.xun.mvp.ui.fragment.home.InstallFragment;
import com.elvilin.xun.mvp.ui.fragment.home.ManageControlFragment;
import com.elvilin.xun.mvp.ui.fragment.home.MineFragment;
import com.elvilin.xun.mvp.ui.fragment.home.WorkOrderFragment;
import com.elvilin.xun.system.MyRequestCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The spray-device manager's home: its five pages with a tab bar, and the unread notice count on
 * the map page, refreshed when a notice is read (event 10004).
 */
public class ActivityDeviceHome extends BaseActivity {

    /**
     * Index i here is page i in the list built in onCreate, so the two orders must match.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_control, R.id.tab_work_order, R.id.tab_install, R.id.tab_mine};

    private ViewPager mViewPager;
    /**
     * Kept as a field because getUnreadCount writes the count into this instance.
     */
    private final HomeDeviceFragment mHomeFragment = new HomeDeviceFragment();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_home);
        setStatusBar();
        List<Fragment> pages = new ArrayList<>(Arrays.asList(mHomeFragment, new ManageControlFragment(),
                new WorkOrderFragment(), new InstallFragment(), new MineFragment()));
        mViewPager = findViewById(R.id.view_pager);
        // With five pages the limit is 4, so every page stays created while another is shown.
        mViewPager.setOffscreenPageLimit(pages.size() - 1);
        mViewPager.setAdapter(new AdapterViewPager(getSupportFragmentManager(), pages));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Copying i into a final local gives each click listener its own page index.
        for (int i = 0; i < TABS.length; i++) {
            final int page = i;
            findViewById(TABS[i]).setOnClickListener(v -> mViewPager.setCurrentItem(page, false));
        }
        // Called by hand because the page listener does not fire for the page shown at start.
        selectTab(0);
        EventBus.getDefault().register(this);
        // after the first layout, when the pages' views exist
        mViewPager.post(this::getUnreadCount);
    }

    private void selectTab(int position) {
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == position);
        }
    }

    @Subscribe
    public void onNoticeRead(Integer event) {
        // Any other Integer posted on the bus is ignored.
        if (event == 10004) {
            getUnreadCount();
        }
    }

    private void getUnreadCount() {
        Api.getInstance().getUnreadMsgCount(this, new MyRequestCallback<BeanCount>() {
            @Override
            public void onSuccess(BeanCount count, Response response) {
                super.onSuccess(count, response);
                // A result that arrives before the home fragment has a view is dropped, not
                // retried.
                if (count != null && mHomeFragment.getView() != null) {
                    mHomeFragment.setUnreadCount(count.count);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
