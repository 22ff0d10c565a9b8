/*
 * Exercises the main screen through its UI: the automatic device log-in on first start, SMS log-in
 * and its rate limit, the friends strip, the side drawer, account deletion, the update dialog and
 * a forced log-in. Each test begins with startMain, acts through click, type and settle, and reads
 * results from toasts, views, started intents and SharedPreferencesManager. Phone numbers pick
 * accounts on the test server. As the assertions show, 13800000001 is used where VIP content is
 * expected and 13800000002 where it is not.
 */
package com.elvilin.xun.mvp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.ui.activity.user.ActivityAbout;
import com.elvilin.xun.mvp.ui.activity.user.ActivityLogin;
import com.elvilin.xun.mvp.ui.activity.user.DestroyAcountActivity;
import com.elvilin.xun.mvp.ui.activity.user.DestroySuccessActivity;
import com.elvilin.xun.mvp.ui.dialog.DestroyDialog;
import com.elvilin.xun.mvp.ui.dialog.DestroySmsDialog;
import com.elvilin.xun.mvp.ui.widget.DialogUpdate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    @Test
    public void theFirstStartLogsTheDeviceIn() throws Exception {
        startMain();
        // The log-in result is not there at once, so the test waits for the stored flag instead of
        // checking once; the flag must not be marked as a phone log-in.
        waitUntil(() -> SharedPreferencesManager.getInstance().isLogin());
        assertFalse(SharedPreferencesManager.getInstance().isPhoneLogin());
    }

    @Test
    public void logInWithAnSmsCode() throws Exception {
        startMain();
        ActivityLogin login = openLogIn();

        // The checks run in a fixed order: log-in first requires a code, and sending a code first
        // requires the agreement box, then a user name.
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.btnSend));
        assertEquals("您需要勾选同意和阅读隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.cb_agree));
        click(login.findViewById(R.id.btnSend));
        assertEquals("请输入用户名!", ShadowToast.getTextOfLatestToast());

        type(login.findViewById(R.id.et_username), "13800000001");
        click(login.findViewById(R.id.btnSend));
        settle();
        assertEquals("验证码发送成功，请注意查收", ShadowToast.getTextOfLatestToast());
        // After a successful send the button shows a countdown label instead of its normal text.
        assertTrue(((TextView) login.findViewById(R.id.btnSend)).getText().toString().endsWith("秒后重新获取"));

        String code = smsCode("13800000001");
        // Picks a code that surely differs from the real one: if the server's code is 000000 the
        // wrong one is 111111, otherwise it is 000000.
        type(login.findViewById(R.id.et_code), code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.btn_login));
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(login.findViewById(R.id.et_code), code);
        click(login.findViewById(R.id.btn_login));
        settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A successful log-in closes the log-in screen and stores a phone log-in, and this account
        // is also VIP.
        assertTrue(login.isFinishing());
        assertTrue(SharedPreferencesManager.getInstance().isPhoneLogin());
        assertTrue(SharedPreferencesManager.getInstance().isVip());
    }

    @Test
    public void aSecondCodeWithinAMinuteIsRefused() throws Exception {
        startMain();
        // Two rounds each open a fresh log-in screen and send a code to the same number; the
        // second send, within the minute, yields the refusal toast read below.
        for (int i = 0; i < 2; i++) {
            ActivityLogin login = openLogIn();
            type(login.findViewById(R.id.et_username), "13800000002");
            click(login.findViewById(R.id.cb_agree));
            click(login.findViewById(R.id.btnSend));
            settle();
        }
        assertEquals("验证码发送过于频繁，请1分钟后再重新发送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendsStripShowsMeFirstAndAddressesOnlyForVip() throws Exception {
        startMain();
        logInAs("13800000001");
        // The VIP account's strip starts with the user's own entry and includes a street address.
        RecyclerView strip = friendStrip(2);
        String friends = texts(strip);
        assertTrue(friends, friends.startsWith("我自己"));
        assertTrue(friends, friends.contains("上海市黄浦区"));

        click(main.findViewById(R.id.rlLogout));
        logInAs("13800000002");
        // The same strip view is kept across log-out and log-in, so the test waits for its adapter
        // to reach two rows for the new account before laying it out again.
        waitUntil(() -> strip.getAdapter().getItemCount() == 2);
        laidOut(strip);
        // For the non-VIP account, the unlock prompt appears where the address was.
        assertTrue(texts(strip), texts(strip).contains(main.getString(R.string.str_unlock_see)));
    }

    @Test
    public void drawerShowsTheAccountAndLogsOut() throws Exception {
        startMain();
        logInAs("13800000001");
        click(main.findViewById(R.id.iv_main_user));
        settle();
        // Opening the drawer shows the VIP expiry date of account 13800000001.
        assertEquals("会员有效期至2027-12-31", ((TextView) main.findViewById(R.id.tv_vipdate)).getText().toString());

        click(main.findViewById(R.id.rl_about_us));
        next(ActivityAbout.class);
        click(main.findViewById(R.id.rlPrivacy));
        Intent privacy = shadowOf(main).getNextStartedActivity();
        // The privacy page is checked through the TAG extra of the started intent rather than by
        // running the web view.
        assertEquals(WebViewActivity.TAG_PRIVACY_POLICY, privacy.getIntExtra("TAG", 0));
        click(main.findViewById(R.id.rlQuestion));
        // Feedback is not offered; only a toast appears.
        assertEquals("意见反馈服务暂不可用", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.rlShare));   // no WeChat here: nothing is sent

        click(main.findViewById(R.id.rlLogout));
        settle();
        // Log-out clears the stored token to an empty string and resets the drawer's label to the
        // log-in prompt.
        assertEquals("", SharedPreferencesManager.getInstance().getToken());
        assertEquals(main.getString(R.string.str_mine_login), ((TextView) main.findViewById(R.id.tv_login)).getText().toString());
    }

    @Test
    public void deleteTheAccountWithAnSmsCode() throws Exception {
        startMain();
        logInAs("13800000003");
        click(main.findViewById(R.id.rl_destory_account));
        // Deletion needs these steps in order: tick the box, press the button, confirm the first
        // dialog, then type the SMS code into the second dialog, reading that code from the server
        // for this number.
        DestroyAcountActivity destroy = next(DestroyAcountActivity.class);
        click(destroy.findViewById(R.id.cbDestroy));
        click(destroy.findViewById(R.id.tvDestoryBtn));
        click(shown(DestroyDialog.class).findViewById(R.id.tvConfirm));
        settle();
        Dialog sms = shown(DestroySmsDialog.class);
        type(sms.findViewById(R.id.editVerifyCode), smsCode("13800000003"));
        click(sms.findViewById(R.id.tvConfirmDestroy));
        settle();
        next(DestroySuccessActivity.class);
        // Success opens the confirmation screen and clears the stored token.
        assertEquals("", SharedPreferencesManager.getInstance().getToken());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        startMain();
        // The update dialog appears on its own at start, with the release notes in its window.
        Dialog update = shown(DialogUpdate.class);
        assertTrue(texts(update.getWindow().getDecorView()).contains("修复已知问题"));
        click(update.findViewById(R.id.btnUpdate));
        // The install intent may arrive later, so the test waits until one is queued; peek leaves
        // it in place for the get on the next line.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent carries the APK MIME type and a data URI for the downloaded file.
        assertNotEquals(null, install.getData());
        // kept in the app's own folder, where other apps can't replace it
        assertTrue(new File(main.getExternalFilesDir(null), "easyfind/" + main.getPackageName() + ".apk").exists());
    }

    @Test
    public void aFailedDownloadCanBeTriedAgain() throws Exception {
        startMain();
        Dialog update = shown(DialogUpdate.class);
        // Stopping the server before the click makes the download fail.
        server.stop();
        click(update.findViewById(R.id.btnUpdate));
        // The test waits for the update button to become clickable again after the failure; a
        // network-error toast follows.
        waitUntil(() -> update.findViewById(R.id.btnUpdate).isClickable());
        assertEquals(main.getString(R.string.str_error_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aForcedLogInOpensTheLogIn() throws Exception {
        // The flag is saved before the activity starts, so start-up sees it.
        SharedPreferencesManager.getInstance().saveNeedForceLogin(true);
        startMain();
        // Waits until the next started intent carries forceLogin set to true, then consumes it and
        // checks that it targets the log-in screen.
        waitUntil(() -> {
            Intent started = shadowOf(main).peekNextStartedActivity();
            return started != null && started.getBooleanExtra("forceLogin", false);
        });
        assertEquals(ActivityLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
