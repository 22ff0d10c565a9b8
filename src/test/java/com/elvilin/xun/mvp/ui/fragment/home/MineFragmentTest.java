/*
 * Covers the device manager's account page: profile fields, cache size and clearing, the update
 * check, about, log-out and password change. It also removes the page while a cache clear is still
 * running.
 */
package com.elvilin.xun.mvp.ui.fragment.home;

import android.support.v4.app.Fragment;
import android.view.View;

import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;
import com.elvilin.xun.mvp.ui.activity.ActivityDeviceHome;
import com.elvilin.xun.mvp.ui.activity.user.ActivityAbout;
import com.elvilin.xun.mvp.ui.activity.user.ActivityModifyPwd;
import com.elvilin.xun.mvp.ui.widget.DialogCustom;
import com.elvilin.xun.mvp.ui.widget.DialogUpdate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineFragmentTest extends AppTestCase {

    @Test
    public void theAccountPage() throws Exception {
        // A 2048-byte file put in the cache before log-in shows on the page as 2048 / 1024 =
        // 2.0KB.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "tiles").toPath(), new byte[2048]);
        ActivityDeviceHome home = logInToDeviceManager();
        click(home.findViewById(R.id.tab_mine));
        assertEquals("张工 | 13900000001 | 运维部", texts((View) home.findViewById(R.id.tv_name).getParent()));
        assertEquals("2.0KB", texts(home.findViewById(R.id.tv_cache_size)));

        click(home.findViewById(R.id.rl_clear_cache));
        click(shown(DialogCustom.class).findViewById(R.id.tv_sure));
        // Polled because clearing runs asynchronously; once the label reads 0K, the cache
        // directory is empty.
        waitUntil(() -> "0K".equals(texts(home.findViewById(R.id.tv_cache_size))));
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);

        click(home.findViewById(R.id.rl_check_update));
        settle();
        // The update dialog carries the release note from the server.
        assertTrue(texts(shown(DialogUpdate.class).findViewById(R.id.tvUpdateMessage)).contains("修复已知问题"));

        click(home.findViewById(R.id.rl_about_us));
        next(ActivityAbout.class);

        click(home.findViewById(R.id.btn_login_out));
        click(shown(DialogCustom.class).findViewById(R.id.tv_sure));
        // Confirming log-out finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void leavingThePageWhileTheCacheClears() throws Exception {
        ActivityDeviceHome home = logInToDeviceManager();
        click(home.findViewById(R.id.tab_mine));
        click(home.findViewById(R.id.rl_clear_cache));
        click(shown(DialogCustom.class).findViewById(R.id.tv_sure));
        // The MineFragment is removed at once with commitNow while the clear is still running; the
        // success toast must still arrive.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof MineFragment) {
                home.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
            }
        }
        waitUntil(() -> "清理成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changeThePassword() throws Exception {
        ActivityDeviceHome home = logInToDeviceManager();
        click(home.findViewById(R.id.rl_modify_pwd));
        ActivityModifyPwd change = next(ActivityModifyPwd.class);
        type(change.findViewById(R.id.et_pwd_old), "123456");
        type(change.findViewById(R.id.et_pwd_new), "abcdef");
        type(change.findViewById(R.id.et_pwd_confirm), "abcdeg");
        click(change.findViewById(R.id.btn_pwd_save));
        // A mismatched confirmation is caught with a toast, and the screen stays open.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        type(change.findViewById(R.id.et_pwd_confirm), "abcdef");
        click(change.findViewById(R.id.btn_pwd_save));
        settle();
        // Matching values succeed and close the screen.
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
    }
}
