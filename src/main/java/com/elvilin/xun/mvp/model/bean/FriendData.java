/*
 * Holds a count, a prompt flag and a list of FriendBean entries, each read through a getter and
 * none with a setter.
 */
package com.elvilin.xun.mvp.model.bean;

import java.util.List;

public class FriendData {
    private int alarmcnt;
    private boolean prompt;
    private List<FriendBean> friendlist;

    public int getAlarmcnt() {
        return alarmcnt;
    }

    public boolean isPrompt() {
        return prompt;
    }

    public List<FriendBean> getFriendlist() {
        return friendlist;
    }
}
