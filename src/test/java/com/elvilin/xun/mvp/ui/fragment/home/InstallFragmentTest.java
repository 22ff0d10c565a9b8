/*
 * Checks the install page's three tabs against the seeded device counts per approval state. It
 * also checks that row badges on the all tab carry one distinct colour filter per state.
 */
package com.elvilin.xun.mvp.ui.fragment.home;

import android.graphics.ColorFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.activity.ActivityDeviceHome;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

public class InstallFragmentTest extends AppTestCase {

    @Test
    public void devicesByApprovalState() throws Exception {
        ActivityDeviceHome home = logInToDeviceManager();
        click(home.findViewById(R.id.tab_install));
        TabLayout tabs = home.findViewById(R.id.tabs);
        // The pager is looked up through the tab bar's parent.
        ViewPager pages = ((View) tabs.getParent()).findViewById(R.id.view_pager);
        int[] expected = {8, 6, 1};   // all, approved, waiting
        for (int tab = 0; tab < 3; tab++) {
            tabs.getTabAt(tab).select();
            settle();
            // The pager child at the tab's index is read as that tab's list.
            RecyclerView list = laidOut(pages.getChildAt(tab).findViewById(R.id.rcv_content));
            assertEquals(expected[tab], list.getAdapter().getItemCount());
        }
        // on 全部 each row's badge keeps the colour of its own state: approved, waiting, not approved
        tabs.getTabAt(0).select();
        RecyclerView all = laidOut(pages.getChildAt(0).findViewById(R.id.rcv_content));
        // The set keeps one entry per distinct filter across the rows laid out; three entries mean
        // three state colours.
        Set<ColorFilter> badges = new HashSet<>();
        for (int row = 0; row < all.getChildCount(); row++) {
            badges.add(all.getChildAt(row).findViewById(R.id.tv_status).getBackground().getColorFilter());
        }
        assertEquals(3, badges.size());
    }
}
