package com.elvilin.xun;

import android.app.Dialog;

import com.elvilin.xun.mvp.ui.activity.noble.ActivityLoading;
import com.elvilin.xun.mvp.ui.activity.user.ActivityPasswordLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start commands: each starts a launcher activity under Robolectric against the
 * server stand-in and prints what its first screen shows. Not part of the test suite; run with
 * mvn test -Dtest=StartApp#friendLocator (or #deviceManager, which also logs in).
 */
public class StartApp extends AppTestCase {

    private static void show(String title, android.app.Activity activity) {
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        System.out.println("screen: " + texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }

    @Test
    public void friendLocator() {
        show("friend-locator", Robolectric.buildActivity(ActivityLoading.class).setup().get());
    }

    @Test
    public void deviceManager() throws Exception {
        show("device manager", Robolectric.buildActivity(ActivityPasswordLogin.class).setup().get());
        show("after logging in as 13900000001 / 123456", logInToDeviceManager());
    }
}
