package com.elvilin.xun.mvp.ui.fragment.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.activity.ActivityDeviceHome;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InstallFragmentTest extends AppTestCase {

    @Test
    public void devicesByApprovalState() throws Exception {
        ActivityDeviceHome home = logInToDeviceManager();
        click(home.findViewById(R.id.tab_install));
        TabLayout tabs = home.findViewById(R.id.tabs);
        ViewPager pages = ((View) tabs.getParent()).findViewById(R.id.view_pager);
        int[] expected = {8, 6, 1};   // all, approved, waiting
        for (int tab = 0; tab < 3; tab++) {
            tabs.getTabAt(tab).select();
            settle();
            RecyclerView list = laidOut(pages.getChildAt(tab).findViewById(R.id.rcv_content));
            assertEquals(expected[tab], list.getAdapter().getItemCount());
        }
    }
}
