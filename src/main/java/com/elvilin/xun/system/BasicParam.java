package com.elvilin.xun.system;

import com.elvilin.framework.util.DeviceUtils;
import com.elvilin.xun.app.CustomApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of a type 3 request. Every request carries the device id, and the platform, which is all that v3/dlogin and v3/local/conf send.
 */
public class BasicParam {

    private final Map<String, String> mParams = new HashMap<>();

    public BasicParam() {
        mParams.put("device_id", DeviceUtils.getDeviceId(CustomApplication.getContext()));
        mParams.put("platform", "android");
    }

    public BasicParam addParams(String key, Object value) {
        mParams.put(key, String.valueOf(value));
        return this;
    }

    public Map<String, String> getMap() {
        return mParams;
    }
}
