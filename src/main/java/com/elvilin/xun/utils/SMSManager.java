package com.elvilin.xun.utils;

import android.telephony.SmsManager;

import com.elvilin.framework.util.FrameworkUtils;

import java.util.ArrayList;

/**
 * Sends text messages from this phone's SIM.
 */
public class SMSManager {

    private static final SMSManager mInstance = new SMSManager();

    public static SMSManager getInstance() {
        return mInstance;
    }

    /**
     * Sends content to phone, split into as many messages as it needs: the texts are Chinese, so
     * each part of a long message carries 67 characters.
     */
    public void sendMessage(String phone, String content) {
        ArrayList<String> parts = new ArrayList<>();
        for (int i = 0; i < content.length(); i += 67) {
            parts.add(content.substring(i, Math.min(content.length(), i + 67)));
        }
        try {
            SmsManager.getDefault().sendMultipartTextMessage(phone, null, parts, null, null);
            FrameworkUtils.Toast.showShort("邀请短信已发送");
        } catch (RuntimeException e) {
            FrameworkUtils.Toast.showShort("短信发送失败");
        }
    }
}
