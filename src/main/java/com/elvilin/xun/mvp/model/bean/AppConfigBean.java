/*
 * Stores app settings as strings, plus two AdsBean lists, behind getters and setters that do no
 * validation.
 */
package com.elvilin.xun.mvp.model.bean;

import java.util.List;

public class AppConfigBean {

    /**
     * ad_switch, trial_switch and trial_days are strings rather than booleans or numbers, so
     * callers must compare or parse them as text. Each one is null until set.
     */
    private String ad_switch;
    private String privacy;

    public String getAd_switch() {
        return ad_switch;
    }

    public String getTrial_switch() {
        return trial_switch;
    }

    private String trial_days;
    private String trial_switch;


    public List<AdsBean> getAds() {
        return ads;
    }

    public List<AdsBean> getAds_index() {
        return ads_index;
    }

    /**
     * These fields are declared after the getters that read them, which Java allows for instance
     * fields. Both lists are stored and returned without copying.
     */
    private List<AdsBean> ads;
    private List<AdsBean> ads_index;
    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    public void setAds_index(List<AdsBean> ads_index) {
        this.ads_index = ads_index;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getTrial_days() {
        return trial_days;
    }

    public void setTrial_days(String trial_days) {
        this.trial_days = trial_days;
    }

    public void setAd_switch(String ad_switch) {
        this.ad_switch = ad_switch;
    }

    public void setTrial_switch(String trial_switch) {
        this.trial_switch = trial_switch;
    }
}
