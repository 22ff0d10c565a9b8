/*
 * An account's id, mobile, VIP flag, VIP state and expiry text, readable only through getters; the
 * expiry stays a string and is never parsed here.
 */
package com.elvilin.xun.mvp.model.bean;

/**
 * vip_state: 1 lifetime, 2 paid, 3 expired, 99 free trial.
 */
public class MineBean {
    private long id;
    private String mobile;
    private boolean is_vip;
    private int vip_state;
    private String vip_expire_at;

    public long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public int getVip_state() {
        return vip_state;
    }

    public String getVip_expire_at() {
        return vip_expire_at;
    }
}
