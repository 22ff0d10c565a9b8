/*
 * Stores the application context in a static field when the process starts, so code without a
 * Context can use getContext; it returns null before onCreate.
 */
package com.elvilin.xun.app;

import android.app.Application;
import android.content.Context;

import com.elvilin.framework.Engine;

public class CustomApplication extends Application {

    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        Engine.getInstance().init(this);
    }
}
