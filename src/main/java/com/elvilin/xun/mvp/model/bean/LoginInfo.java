/*
 * A token and a VIP flag, readable only through getters.
 */
package com.elvilin.xun.mvp.model.bean;

public class LoginInfo {
    private String token;
    private boolean is_vip;

    public String getToken() {
        return token;
    }

    public boolean isIs_vip() {
        return is_vip;
    }
}
