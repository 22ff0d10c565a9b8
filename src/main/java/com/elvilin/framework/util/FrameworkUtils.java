package com.elvilin.framework.util;

import android.text.TextUtils;

import com.elvilin.framework.Engine;

public class FrameworkUtils {

    public static class Toast {

        /**
         * Shows nothing for an empty or null message, since callers hand on server messages
         * unchecked.
         */
        public static void showShort(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                android.widget.Toast.makeText(Engine.getInstance().getContext(), msg, android.widget.Toast.LENGTH_SHORT).show();
            }
        }

        public static void showShort(int resId) {
            showShort(Engine.getInstance().getContext().getString(resId));
        }
    }
}
