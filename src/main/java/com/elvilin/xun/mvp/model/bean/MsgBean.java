/*
 * One request's id, mobile, creation time as text and state; state is the only field with a
 * setter, so it can change after loading.
 */
package com.elvilin.xun.mvp.model.bean;

/**
 * A friend request; state 3 accepted, 4 ignored, anything else waiting.
 */
public class MsgBean {
    private int id;
    private String mobile;
    private String created_at;
    private int state;

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
