/*
 * STAND-IN for the one-tap sign-in SDK, a sign-in service that is not here. One-tap is never
 * available: every attempt answers a failure code, so the app takes its own SMS log-in path.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
