package com.elvilin.xun.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A pay way: name is aliPay, weChatPay or zhangLingPay.
 */
public class PayBean {
    private String name;
    private String text;
    @SerializedName("switch")
    private boolean switchX;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public boolean isSwitchX() {
        return switchX;
    }
}
