/*
 * STAND-IN for the Alibaba feedback SDK, a service that is not here: opening the feedback page
 * only says that feedback is unavailable.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;

public interface IActivityCallback {
    void onCreate(Activity activity);
}
