/*
 * Drives the device manager's control tab: it picks a city and areas from wrapped lists and runs a
 * batch switch on them. The switch succeeds once, then fails on an offline device whose message
 * shows in both a toast and a tips dialog.
 */
package com.elvilin.xun.mvp.ui.fragment.home;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.activity.ActivityDeviceHome;
import com.elvilin.xun.mvp.ui.widget.DialogTips;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class ManageControlFragmentTest extends AppTestCase {

    /**
     * Shared by tap and operate; the test sets it after logging in.
     */
    private ActivityDeviceHome home;

    /** Taps the city or area of this name in the list. */
    private void tap(int list, String name) throws Exception {
        // Scans the wrapped children for a tv_city whose text equals the name, skipping children
        // without one. If none matches, the test fails.
        ViewGroup wrap = home.findViewById(list).findViewById(R.id.wrap_layout);
        for (int i = 0; i < wrap.getChildCount(); i++) {
            TextView city = wrap.getChildAt(i).findViewById(R.id.tv_city);
            if (city != null && name.contentEquals(city.getText())) {
                click(city);
                settle();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    private void operate(int row) throws Exception {
        // The batch button is found through the city list's parent; choose then picks the given
        // row of the option menu.
        click(((View) home.findViewById(R.id.vcs_city).getParent()).findViewById(R.id.tv_right_function));
        choose(row);
        settle();
    }

    @Test
    public void closeTheChosenAreasThenFailOnAnOfflineDevice() throws Exception {
        home = logInToDeviceManager();
        click(home.findViewById(R.id.tab_control));
        tap(R.id.vcs_city, "郑州市");
        assertEquals("郑州市", ((TextView) home.findViewById(R.id.tv_current_city)).getText().toString());
        tap(R.id.vcs_area, "金水区");
        operate(1);   // 关闭
        assertEquals("批量操作成功", ShadowToast.getTextOfLatestToast());

        // Tapping the first area again drops it, so the next operation covers the second area
        // alone.
        tap(R.id.vcs_area, "金水区");
        tap(R.id.vcs_area, "中原区");
        operate(0);   // 开启
        // The toast prefixes the server's message, while the dialog shows the message alone.
        assertEquals("操作失败:设备PL-0104离线，操作失败", ShadowToast.getTextOfLatestToast());
        assertEquals("设备PL-0104离线，操作失败", texts(shown(DialogTips.class).findViewById(R.id.tv_content)));
        TypedValue background = new TypedValue();
        shown(DialogTips.class).getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        assertEquals(R.color.colorWhite, background.resourceId);   // the dialog style
    }
}
