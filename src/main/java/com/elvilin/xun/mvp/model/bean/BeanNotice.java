/*
 * Holds one notice as public fields. toString serializes the whole object to JSON with Gson, so
 * the output keys follow the field names.
 */
package com.elvilin.xun.mvp.model.bean;

import com.google.gson.Gson;

public class BeanNotice {

    public String userId;
    public int ydFlag;
    public String remark;
    public String title;
    public int type;
    public String ydUserName;
    public String content;
    public String typeDesc;
    public String dataId;
    public String ydFlagDesc;
    public String createTime;
    public String ydTime;
    public String id;
    public String createTimeDesc;
    public String ydUserId;

    @Override
    public String toString() {
        // Builds a new Gson instance on every call.
        return new Gson().toJson(this);
    }
}
