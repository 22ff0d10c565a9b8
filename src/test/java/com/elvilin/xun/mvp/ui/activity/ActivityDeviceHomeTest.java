/*
 * Drives the device-manager home through its UI: a refused password log-in, the home's tab labels
 * and unread badge, and opening a notice. The badge helper reads the same home view before and
 * after a notice is opened. The count falling from 3 to 2 therefore ties the notice list to the
 * home screen's own state.
 */
package com.elvilin.xun.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.activity.notice.ActivityNotices;
import com.elvilin.xun.mvp.ui.activity.user.ActivityPasswordLogin;
import com.elvilin.xun.mvp.ui.activity.workorder.ActivityWorkOrderDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityDeviceHomeTest extends AppTestCase {

    /**
     * Returns the badge text only while the view is shown, and an empty string when it is hidden,
     * so a hidden badge never matches a count such as "3".
     */
    private static String badge(ActivityDeviceHome home) {
        TextView badge = home.findViewById(R.id.tv_function_left_num);
        return badge.isShown() ? badge.getText().toString() : "";
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        ActivityPasswordLogin login = Robolectric.buildActivity(ActivityPasswordLogin.class).setup().get();
        type(login.findViewById(R.id.et_login_phone), "13900000001");
        type(login.findViewById(R.id.et_login_password), "654321");
        click(login.findViewById(R.id.btn_password_login));
        settle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHomeShowsFiveTabsAndTheUnreadCount() throws Exception {
        ActivityDeviceHome home = logInToDeviceManager();
        // The five tab labels come last, in this order, in the joined texts of the whole window,
        // so endsWith tolerates any text above them.
        assertTrue(texts(home.findViewById(R.id.tab_mine).getRootView()).endsWith("首页 | 电源管理 | 工单 | 安装 | 我的"));
        assertEquals("3", badge(home));
        click(home.findViewById(R.id.tab_mine));
        assertTrue(home.findViewById(R.id.tab_mine).isSelected());
    }

    @Test
    public void readingANoticeOpensItsWorkOrderAndDropsTheBadge() throws Exception {
        ActivityDeviceHome home = logInToDeviceManager();
        click(home.findViewById(R.id.rl_function_left));
        ActivityNotices notices = next(ActivityNotices.class);
        settle();
        RecyclerView list = laidOut(notices.findViewById(R.id.rcv_content));
        // Three notices, matching the badge of 3 read before the list was opened.
        assertEquals(3, list.getAdapter().getItemCount());
        click(list.getChildAt(0));
        settle();
        assertEquals("201", next(ActivityWorkOrderDetail.class).getIntent().getStringExtra("id"));
        // The home activity stays alive behind the notice screens, so its badge is re-read in
        // place: reading one notice takes it from 3 to 2.
        assertEquals("2", badge(home));
    }
}
