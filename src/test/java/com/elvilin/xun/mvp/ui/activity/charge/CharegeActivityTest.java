/*
 * Covers buying membership. orderYearly logs in a non-VIP account, opens the products from the
 * unlock prompt, and picks the second of three products and WeChat pay, which places an order on
 * the test server. The tests differ in how payment status arrives: a WeChat answer followed by
 * polling that fails, or an order marked paid followed by an event on the default EventBus. A
 * third test opens the purchase screen with no one logged in.
 */
package com.elvilin.xun.mvp.ui.activity.charge;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.ui.dialog.PaySuccessDialog;
import com.elvilin.xun.mvp.ui.dialog.PayWayDialog;
import com.elvilin.xun.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CharegeActivityTest extends AppTestCase {

    /** Chooses the yearly product, then WeChat pay, which orders it; no WeChat app is here. */
    private CharegeActivity orderYearly() throws Exception {
        startMain();
        logInAs("13800000002");
        click(main.findViewById(R.id.tv_unlock));
        CharegeActivity charge = next(CharegeActivity.class);
        settle();
        RecyclerView products = charge.findViewById(R.id.priceRecyclerView);
        laidOut(products);
        // Three products are laid out; clicking the second selects it alone and puts its price,
        // 99.00, on the pay button.
        assertEquals(3, products.getChildCount());
        click(products.getChildAt(1).findViewById(R.id.rl_root_product));
        laidOut(products);
        assertTrue(products.getChildAt(1).findViewById(R.id.rl_root_product).isSelected());
        assertFalse(products.getChildAt(0).findViewById(R.id.rl_root_product).isSelected());
        assertEquals("99.00", ((TextView) charge.findViewById(R.id.tv_pay_btn_price)).getText().toString());

        click(charge.findViewById(R.id.ll_btn_pay));
        PayWayDialog ways = shown(PayWayDialog.class);
        RecyclerView list = ways.findViewById(R.id.recyclerView);
        laidOut(list);
        // The first pay way is checked after the click, and settle lets the order request finish
        // before the activity is returned.
        click(list.getChildAt(0));
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cbPayWay)).isChecked());
        settle();
        return charge;
    }

    @Test
    public void weChatsPayAnswerPollsAndTheOrderStaysUnpaid() throws Exception {
        orderYearly();
        // Exactly one order exists on the server after orderYearly.
        assertEquals(1, serverList("mOrders").size());
        // WeChat, which is not here, says the payment went through; the server's status decides
        WXPayEntryActivity entry = Robolectric.setupActivity(WXPayEntryActivity.class);
        // The entry activity finishes during setup, yet its onResp is still called directly below.
        assertTrue(entry.isFinishing());
        entry.onResp(new PayResp());
        // Each check advances the main looper by one second so the app's timed status checks can
        // run, until the status-check failure toast appears.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "检查支付状态失败".equals(ShadowToast.getTextOfLatestToast());
        });
        // The server's unpaid status decides the outcome: membership stays off and no success
        // dialog was shown.
        assertFalse(SharedPreferencesManager.getInstance().isVip());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof PaySuccessDialog));
    }

    @Test
    public void withNoLogInTheDeviceLogsInAndThePricesLoad() throws Exception {
        CharegeActivity charge = Robolectric.setupActivity(CharegeActivity.class);
        RecyclerView products = charge.findViewById(R.id.priceRecyclerView);
        // The adapter appears only after the device log-in and the price load, so the test waits
        // for it; it then holds three products, as in orderYearly.
        waitUntil(() -> products.getAdapter() != null);
        assertEquals(3, products.getAdapter().getItemCount());
    }

    @Test
    public void aPaidOrderShowsSuccess() throws Exception {
        orderYearly();
        // only a test may say an order is paid
        serverList("mOrders").get(0).addProperty("paid", true);
        // Posting 103 after the order is marked paid leads to the success dialog being shown.
        EventBus.getDefault().post(103);
        settle();
        assertTrue(shown(PaySuccessDialog.class).isShowing());
    }
}
