/*
 * Drives the device search screen against the seeded server. It covers an empty query, two keyword
 * searches, switching the first result off or on through a confirm dialog, opening a result's
 * detail, and clearing the kept search history. The helpers searchFor and switchFirst read views
 * from the search field, so each test must open the screen and assign it first. The second test
 * closes the screen while a search is still outstanding and checks that its answer never reaches
 * the list.
 */
package com.elvilin.xun.mvp.ui.activity.search;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.adapter.AdapterSearchResult;
import com.elvilin.xun.mvp.ui.activity.ActivityDeviceHome;
import com.elvilin.xun.mvp.ui.activity.device.ActivityDeviceDetail;
import com.elvilin.xun.mvp.ui.widget.DialogCustom;
import com.elvilin.xun.mvp.ui.widget.DialogCustom2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchActivityTest extends AppTestCase {

    /**
     * Screen under test; each test assigns it before calling searchFor or switchFirst.
     */
    private SearchActivity search;

    /**
     * Types the keyword, taps the search button and lets pending work run. It returns the result
     * list after a layout pass, so its rows exist as child views.
     */
    private RecyclerView searchFor(String text) throws Exception {
        type(search.findViewById(R.id.et_search_content), text);
        click(search.findViewById(R.id.tv_right_function));
        settle();
        return laidOut(search.findViewById(R.id.rcv_content));
    }

    /** Long-presses the first result, then asks to switch it with the button and confirms. */
    private String switchFirst(RecyclerView results, int button) throws Exception {
        // The long press marks the first row as selected before the switch button acts on it; the
        // test below checks that selection.
        results.getChildAt(0).findViewById(R.id.ll_right).performLongClick();
        click(search.findViewById(button));
        click(shown(DialogCustom.class).findViewById(R.id.tv_sure));
        settle();
        // The outcome is read from the content of the DialogCustom shown once the confirmed
        // request has settled.
        return texts(shown(DialogCustom.class).findViewById(R.id.tv_content));
    }

    @Test
    public void searchSwitchAndKeepHistory() throws Exception {
        ActivityDeviceHome home = logInToDeviceManager();
        click(home.findViewById(R.id.rl_function_right1));
        search = next(SearchActivity.class);

        click(search.findViewById(R.id.tv_right_function));
        // With nothing typed, the search button only raises this toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        RecyclerView results = searchFor("金水");
        // The seed holds two devices matching this keyword, and the count label agrees with the
        // adapter.
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("共找到2条数据", texts(search.findViewById(R.id.tv_data_number)));
        results.getChildAt(0).findViewById(R.id.ll_right).performLongClick();
        assertTrue(results.getChildAt(0).findViewById(R.id.iv_select_lable).isSelected());
        ((AdapterSearchResult) results.getAdapter()).setSelectAll(false);
        assertFalse(laidOut(results).getChildAt(0).findViewById(R.id.iv_select_lable).isSelected());
        // Closing the first match of this keyword succeeds, while opening the first match of the
        // next keyword fails, so both dialog messages are covered.
        assertEquals("所选设备已成功关闭！", switchFirst(results, R.id.tv_close));

        click(search.findViewById(R.id.tv_cancel));
        results = searchFor("建设");
        assertEquals("所选设备未能成功打开  请重试！", switchFirst(results, R.id.tv_open));

        click(search.findViewById(R.id.tv_cancel));
        // A plain tap on a row, unlike the long press, opens that device's detail screen.
        click(results.getChildAt(0).findViewById(R.id.ll_right));
        next(ActivityDeviceDetail.class);

        // Emptying the field brings back the history list: both keywords, newest first.
        type(search.findViewById(R.id.et_search_content), "");
        RecyclerView history = laidOut(search.findViewById(R.id.recycler_view));
        assertEquals("建设 | 金水", texts(history));
        click(search.findViewById(R.id.delete));
        // With resolveRefs true, resourceId holds the colour resource that the dialog theme's
        // windowBackground points at.
        TypedValue background = new TypedValue();
        shown(DialogCustom2.class).getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        assertEquals(R.color.colorWhite, background.resourceId);   // the dialog style
        click(shown(DialogCustom2.class).findViewById(R.id.tv_sure));
        // Confirming empties the history and hides its whole section.
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    public void aSearchStillDueWhenTheScreenClosesIsDropped() throws Exception {
        logInToDeviceManager();
        // The screen is built directly rather than navigated to, so the test can drive its
        // lifecycle by hand.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        search = screen.get();
        type(search.findViewById(R.id.et_search_content), "金水");
        search.findViewById(R.id.tv_right_function).performClick();
        // The screen is paused, stopped and destroyed right after the search starts, before the
        // queued work is allowed to run.
        screen.pause().stop().destroy();
        settle();
        // After settling, the list is still empty, so a reply arriving after destroy is not
        // applied.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rcv_content)).getAdapter().getItemCount());
    }
}
