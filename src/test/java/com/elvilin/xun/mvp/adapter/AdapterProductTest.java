/*
 * Checks that AdapterProduct's per-row countdowns stay with their data when a view holder is
 * rebound to another row. Two price rows end one hour and two hours from now. Row 0 is bound to a
 * second holder, row 1 is then bound to the first holder, and two seconds of main-looper time
 * pass. Each holder must then show the countdown of the row it now holds.
 */
package com.elvilin.xun.mvp.adapter;

import android.os.Looper;
import android.widget.FrameLayout;

import com.elvilin.xun.mvp.model.bean.BuyBean;
import com.elvilin.xun.mvp.ui.activity.noble.ActivityTest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdapterProductTest {

    @Test
    public void aCountdownFollowsItsRowIntoANewView() {
        // time_end is in seconds, so the clock is divided by 1000. Row 0 ends 3600 s later and row
        // 1 ends 7200 s later.
        long now = System.currentTimeMillis() / 1000;
        List<BuyBean.PricesBean> prices = new Gson().fromJson("[{id: 1, name: '月度', discount: '8折', actual_price: '9.90', "
                + "original_price: '19.90', day: '30', time_end: '" + (now + 3600) + "'}, {id: 2, name: '年度', discount: '6折', "
                + "actual_price: '99.00', original_price: '168.00', day: '365', time_end: '" + (now + 7200) + "'}]",
                new TypeToken<List<BuyBean.PricesBean>>() { }.getType());
        FrameLayout list = new FrameLayout(Robolectric.setupActivity(ActivityTest.class));
        AdapterProduct adapter = new AdapterProduct(list.getContext(), prices, 3);

        AdapterProduct.ViewHolder first = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(first, 0);
        // the row scrolls off and back into another view, while its old view now shows the next row
        AdapterProduct.ViewHolder second = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(second, 0);
        adapter.onBindViewHolder(first, 1);
        // Two seconds of looper time let the running timers tick and write their text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        String shown = second.tv_count_down.getText().toString();
        // Row 0 started with 3600 s left, so it now shows 00:59:5x, which the pattern accepts. The
        // first holder now holds row 1, which started from 7200 s, so it shows 01:59:xx.
        assertTrue(shown, shown.matches("00:5\\d:\\d\\d后恢复原价"));
        shown = first.tv_count_down.getText().toString();
        assertTrue(shown, shown.matches("01:5\\d:\\d\\d后恢复原价"));
        // Stops every timer the adapter started, so none keeps posting after the test.
        adapter.cancelAllCountDownTimer();
    }
}
