package com.elvilin.xun;

import android.os.Looper;

import com.elvilin.xun.app.Profile;
import com.elvilin.xun.utils.SharePreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StandInServer;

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
        Field prefs = SharePreUtil.class.getDeclaredField("sprefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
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
}
