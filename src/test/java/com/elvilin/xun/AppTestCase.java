package com.elvilin.xun;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvilin.xun.app.Profile;
import com.elvilin.xun.app.SharedPreferencesManager;
import com.elvilin.xun.mvp.ui.activity.ActivityDeviceHome;
import com.elvilin.xun.mvp.ui.activity.MainActivity;
import com.elvilin.xun.mvp.ui.activity.camera.AddCameraActivity;
import com.elvilin.xun.mvp.ui.activity.user.ActivityLogin;
import com.elvilin.xun.mvp.ui.activity.user.ActivityPasswordLogin;
import com.elvilin.xun.mvp.ui.widget.SingleSelectDialog;
import com.elvilin.xun.utils.LoginManager;
import com.elvilin.xun.utils.SharePreUtil;
import com.google.gson.JsonObject;

import com.lzy.imagepicker.ImagePicker;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the server stand-in on a free port of 127.0.0.1, points the app at it, and starts each
 * test with empty settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StandInServer server;
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();

    @Before
    public void startServer() throws Exception {
        // a new process: no settings opened yet, no one-tap attempt made yet, no subscribers, clicks
        // taken, no file roots read
        Field prefs = SharePreUtil.class.getDeclaredField("sprefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        Field lastTry = LoginManager.class.getDeclaredField("lastClickTime");
        lastTry.setAccessible(true);
        lastTry.set(null, 0L);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Field fileRoots = FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((Map<?, ?>) fileRoots.get(null)).clear();
        Profile.mUser = null;
        server = new StandInServer(new PrintStream(serverLog, true, "UTF-8"));
        Profile.setServer("http://127.0.0.1:" + server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The code in the last SMS the server sent to this number.
     */
    protected String smsCode(String mobile) throws Exception {
        Matcher m = Pattern.compile("SMS to " + mobile + ": \\D*(\\d{6})").matcher(serverLog.toString("UTF-8"));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /**
     * The server's records held in this field (mOrders, mInvites, mDevices), as they stand.
     */
    @SuppressWarnings("unchecked")
    protected List<JsonObject> serverList(String field) {
        try {
            Field records = StandInServer.class.getDeclaredField(field);
            records.setAccessible(true);
            return (List<JsonObject>) records.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the main looper run until the condition holds, for ten seconds at most.
     */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /**
     * Taps the view and lets the main looper run.
     */
    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The texts of the visible text views under root, joined by " | ".
     */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Starts the activity that was asked for last, which must be of this class.
     */
    protected static <T extends Activity> T next(Class<T> type) {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The last dialog of this class that was shown.
     */
    protected static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                found = type.cast(dialog);
            }
        }
        assertNotNull("no " + type.getSimpleName() + " shown", found);
        return found;
    }

    protected MainActivity main;

    /** Starts the map screen as a later launch would: privacy agreed, guide seen, location allowed. */
    protected void startMain() throws Exception {
        SharedPreferencesManager.getInstance().saveIsAgreePrivacy(true);
        SharedPreferencesManager.getInstance().saveIsFirstEnter(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    /** Lets the app's requests answer and its timers run. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
    }

    protected static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    /** Opens the log-in screen from the drawer, where one-tap is unavailable. */
    protected ActivityLogin openLogIn() throws Exception {
        // one-tap attempts less than two seconds apart are ignored
        Field lastTry = LoginManager.class.getDeclaredField("lastClickTime");
        lastTry.setAccessible(true);
        Thread.sleep(Math.max(0, 2100 - (System.currentTimeMillis() - (long) lastTry.get(null))));
        click(main.findViewById(R.id.ll_login));
        settle();
        return next(ActivityLogin.class);
    }

    /** Logs in with the code the SMS carries. */
    protected ActivityLogin logInAs(String mobile) throws Exception {
        ActivityLogin login = openLogIn();
        type(login.findViewById(R.id.et_username), mobile);
        click(login.findViewById(R.id.cb_agree));
        click(login.findViewById(R.id.btnSend));
        settle();
        type(login.findViewById(R.id.et_code), smsCode(mobile));
        click(login.findViewById(R.id.btn_login));
        settle();
        return login;
    }

    /**
     * Lays the view out on a large screen, so that its lists show their rows.
     */
    protected static <T extends View> T laidOut(T view) {
        view.measure(0, 0);
        view.layout(0, 0, 2000, 2000);
        return view;
    }

    /**
     * The friend strip of the map screen once it holds count entries, laid out.
     */
    protected RecyclerView friendStrip(int count) throws InterruptedException {
        RecyclerView strip = main.findViewById(R.id.rc_friend);
        waitUntil(() -> strip.getAdapter().getItemCount() == count);
        return laidOut(strip);
    }

    /**
     * Logs in to the spray-device manager as its seeded operator and returns its home.
     */
    protected static ActivityDeviceHome logInToDeviceManager() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityPasswordLogin login = Robolectric.buildActivity(ActivityPasswordLogin.class).setup().get();
        type(login.findViewById(R.id.et_login_phone), "13900000001");
        type(login.findViewById(R.id.et_login_password), "123456");
        click(login.findViewById(R.id.btn_password_login));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityDeviceHome home = next(ActivityDeviceHome.class);
        settle();
        return home;
    }

    /**
     * Chooses a row of the drop-down menu that is showing.
     */
    protected static void choose(int row) {
        ListView menu = laidOut(shown(SingleSelectDialog.class).findViewById(R.id.lv_content));
        menu.performItemClick(menu.getChildAt(row), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags a finger dy pixels down (up when negative) across the view.
     */
    protected static void pull(View view, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 600 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, 600 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Plays the camera app: writes a photo where the app asked and answers OK.
     */
    protected static void takePhoto(Activity activity) throws Exception {
        Intent capture = startedFor(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        Files.write(ImagePicker.getInstance().getTakeImageFile().toPath(), "photo".getBytes(StandardCharsets.UTF_8));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the add-camera form with this number and ip, takes its photo and submits it.
     */
    protected static void addCamera(AddCameraActivity add, String number, String ip) throws Exception {
        type(add.findViewById(R.id.et_camera_number), number);
        type(add.findViewById(R.id.et_camera_ip), ip);
        type(add.findViewById(R.id.et_camera_address), "DS-2CD");
        click(laidOut((RecyclerView) add.findViewById(R.id.rcv_picture)).getChildAt(0).findViewById(R.id.iv_image));
        takePhoto(add);
        click(add.findViewById(R.id.tv_add_camera));
        settle();
    }

    /**
     * The last activity asked to start with this action (or of this class), passing over the
     * others asked before it.
     */
    protected static Intent startedFor(Activity activity, String actionOrClass) {
        Intent found = null;
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            Intent intent = started.intent;
            if (actionOrClass.equals(intent.getAction())
                    || (intent.getComponent() != null && actionOrClass.equals(intent.getComponent().getClassName()))) {
                found = intent;
            }
        }
        assertNotNull("nothing started for " + actionOrClass, found);
        return found;
    }
}
