/*
 * STAND-IN for the Alibaba feedback SDK, a service that is not here: opening the feedback page
 * only says that feedback is unavailable.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.widget.Toast;

public class FeedbackAPI {

    private static Application sApplication;

    public static void init(Application application, String appKey, String appSecret) {
        sApplication = application;
    }

    public static void setActivityCallback(IActivityCallback callback) {
    }

    public static void setTranslucent(boolean translucent) {
    }

    public static void setBackIcon(int resId) {
    }

    public static void setDefaultUserContactInfo(String contact) {
    }

    public static void openFeedbackActivity() {
        Toast.makeText(sApplication, "意见反馈服务暂不可用", Toast.LENGTH_SHORT).show();
    }
}
