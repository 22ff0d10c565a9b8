package com.elvilin.xun.utils;

import android.telephony.SmsManager;

import com.elvilin.framework.util.FrameworkUtils;

/**
 * Sends text messages from this phone's SIM.
 */
public class SMSManager {

    private static final SMSManager mInstance = new SMSManager();

    public static SMSManager getInstance() {
        return mInstance;
    }

    /**
     * Sends content to phone, split into as many messages as it needs.
     */
    public void SendMessage2(String phone, String content) {
        try {
            SmsManager manager = SmsManager.getDefault();
            manager.sendMultipartTextMessage(phone, null, manager.divideMessage(content), null, null);
            FrameworkUtils.Toast.showShort("邀请短信已发送");
        } catch (RuntimeException e) {
            FrameworkUtils.Toast.showShort("短信发送失败");
        }
    }
}
