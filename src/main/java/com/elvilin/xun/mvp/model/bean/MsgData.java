/*
 * Wraps the list of MsgBean requests behind a single getter.
 */
package com.elvilin.xun.mvp.model.bean;

import java.util.List;

public class MsgData {
    private List<MsgBean> requests;

    public List<MsgBean> getRequests() {
        return requests;
    }
}
