/*
 * Holds the same set of values as Friend: ids, remark, mobile, a LocationBean, power, alarm and
 * is_me flags, address, post_at and a history list of LocationBean. The accessors have no checks
 * and keep objects by reference.
 */
package com.elvilin.xun.mvp.model.bean;

import java.util.List;

public class FriendBean {

    private int id;
    private int user_id;
    private String remark;
    private String mobile;
    /**
     * getLocation returns the same LocationBean object that was set, not a copy.
     */
    private LocationBean location;
    private int power;
    private boolean alarm;
    private boolean is_me;
    private String address;
    private long post_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public boolean isIs_me() {
        return is_me;
    }

    /**
     * Writes is_me; the reading side is isIs_me, so both names must be updated together.
     */
    public void setIsMe(boolean is_me) {
        this.is_me = is_me;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getPost_at() {
        return post_at;
    }

    public void setPost_at(long post_at) {
        this.post_at = post_at;
    }

    /**
     * Declared after the other accessors, which Java allows; it stays null until setHistory is
     * called.
     */
    private List<LocationBean> history;

    public List<LocationBean> getHistory() {
        return history;
    }

    public void setHistory(List<LocationBean> history) {
        this.history = history;
    }

}
