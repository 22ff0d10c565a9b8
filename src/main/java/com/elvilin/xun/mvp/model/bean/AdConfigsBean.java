/*
 * Holds a configuration payload as private fields behind plain getters and setters: version and
 * download strings, three integer timing and offset values, a notice text, a pay app id, a refund
 * flag, a trajectory of TrackPoint values and two lists of AdsBean entries. No accessor checks or
 * converts its input, so each field keeps whatever a caller last set. Unset fields stay at Java
 * defaults of null, 0 or false. toString is the only method with logic, and it reports only part
 * of the state.
 */
package com.elvilin.xun.mvp.model.bean;

import java.util.List;

public class AdConfigsBean {

    private String download_url;
    private String latest_version;
    private int minimum_position_time;
    private int must_report_time;
    private int offset_m;
    private String update_notice;
    private String wechat_pay_appid;

    /**
     * Defaults to false until setRefund is called, and is read through isRefund rather than a
     * get-style accessor.
     */
    private boolean refund;


    /**
     * getTrajectory and setTrajectory pass this list by reference with no copy, so edits a caller
     * makes to the returned list show up in this object too.
     */
    private List<TrackPoint> trajectory;
    /**
     * ads and ads_index are separate lists of the same element type, so setting one leaves the
     * other unchanged.
     */
    private List<AdsBean> ads;
    private List<AdsBean> ads_index;


    public List<AdsBean> getAds() {
        return ads;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    public List<AdsBean> getAds_index() {
        return ads_index;
    }

    public void setAds_index(List<AdsBean> ads_index) {
        this.ads_index = ads_index;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getLatest_version() {
        return latest_version;
    }

    public void setLatest_version(String latest_version) {
        this.latest_version = latest_version;
    }

    public int getMinimum_position_time() {
        return minimum_position_time;
    }

    public void setMinimum_position_time(int minimum_position_time) {
        this.minimum_position_time = minimum_position_time;
    }

    public int getMust_report_time() {
        return must_report_time;
    }

    public void setMust_report_time(int must_report_time) {
        this.must_report_time = must_report_time;
    }

    public int getOffset_m() {
        return offset_m;
    }

    public void setOffset_m(int offset_m) {
        this.offset_m = offset_m;
    }

    public String getUpdate_notice() {
        return update_notice;
    }

    public void setUpdate_notice(String update_notice) {
        this.update_notice = update_notice;
    }

    public String getWechat_pay_appid() {
        return wechat_pay_appid;
    }

    public void setWechat_pay_appid(String wechat_pay_appid) {
        this.wechat_pay_appid = wechat_pay_appid;
    }

    public List<TrackPoint> getTrajectory() {
        return trajectory;
    }

    public boolean isRefund() {
        return refund;
    }

    public void setRefund(boolean refund) {
        this.refund = refund;
    }

    public void setTrajectory(List<TrackPoint> trajectory) {
        this.trajectory = trajectory;
    }

    @Override
    public String toString() {
        // Builds a Configs{...} text with single-quoted strings and raw numbers. refund, ads and
        // ads_index are left out, and trajectory is rendered by the list's own toString, or as
        // null when it is unset.
        return "Configs{" +
                "download_url='" + download_url + '\'' +
                ", latest_version='" + latest_version + '\'' +
                ", minimum_position_time=" + minimum_position_time +
                ", must_report_time=" + must_report_time +
                ", offset_m=" + offset_m +
                ", update_notice='" + update_notice + '\'' +
                ", wechat_pay_appid='" + wechat_pay_appid + '\'' +
                ", trajectory=" + trajectory +
                '}';
    }

}
