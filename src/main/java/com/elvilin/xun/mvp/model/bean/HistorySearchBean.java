package com.elvilin.xun.mvp.model.bean;

/**
 * One search the user made, kept by GreenDaoHelper.
 */
public class HistorySearchBean {
    public Long _id;
    public String content;
    public long create_time;
}
