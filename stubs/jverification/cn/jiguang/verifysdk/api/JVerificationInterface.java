/*
 * STAND-IN for the one-tap sign-in SDK, a sign-in service that is not here. One-tap is never
 * available: every attempt answers a failure code, so the app takes its own SMS log-in path.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    /** The SDK's code for "could not get the number's token". */
    private static final int CODE_GET_TOKEN_FAILED = 6001;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
    }

    /**
     * Answers on the main thread that no token could be had.
     */
    public static void loginAuth(Context context, final VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_GET_TOKEN_FAILED, "one-tap sign-in is not available", null);
            }
        });
    }

    public static void dismissLoginAuthActivity() {
    }
}
