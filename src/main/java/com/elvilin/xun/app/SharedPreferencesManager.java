/*
 * Reads and writes app settings and session values through SharePreUtil, passing the application
 * context from CustomApplication and one key constant per setting. A single instance is created
 * when the class loads. Each getter supplies its own default: strings read as empty and longs as
 * 0, while ints and booleans use the default chosen for that setting. Every call goes to
 * SharePreUtil, so it works only after CustomApplication.onCreate has stored the context.
 */
package com.elvilin.xun.app;

import android.text.TextUtils;

import com.elvilin.xun.utils.SharePreUtil;

/**
 * The app's settings and session, kept in SharePreUtil's preferences.
 */
public class SharedPreferencesManager {

    /**
     * Stored key names: renaming one leaves the values already saved under the old name unread.
     */
    private static final String TOKEN = "token";
    private static final String UID = "uid";
    private static final String PHONE = "phone";
    private static final String IS_VIP = "isVip";
    private static final String PHONE_LOGIN = "phoneLogin";
    private static final String NEED_FORCE_LOGIN = "needForceLogin";
    private static final String AGREE_PRIVACY = "agreePrivacy";
    private static final String FIRST_ENTER = "firstEnter";
    private static final String NEGTIVE_GPS_TIME = "negtiveGPSTime";
    private static final String NEGTIVE_PER_TIME = "negtivePerTime";
    private static final String FORCE_UPDATE = "forceUpdate";
    private static final String LOCATION_TIME = "locationTime";
    private static final String REPORT_TIME = "reportTime";
    private static final String OFFSET = "offset";
    private static final String WECHAT_APPID = "wechatAppid";
    private static final String IS_REFUND = "isRefund";
    private static final String TRACK_OPTIMIZE = "trackOptimize";
    private static final String ADS_JSON = "adsJson";
    private static final String ADS_INDEX_JSON = "adsIndexJson";
    private static final String AD_SWITCH = "adSwitch";
    private static final String PRIVACY_URL = "privacyUrl";

    /**
     * Built eagerly; the class holds no fields besides constants, so sharing one instance carries
     * no state.
     */
    private static final SharedPreferencesManager mInstance = new SharedPreferencesManager();

    private SharedPreferencesManager() {}

    public static SharedPreferencesManager getInstance() {
        return mInstance;
    }

    private String getString(String key) {
        // A missing string reads as empty, which isLogin treats as logged out.
        return SharePreUtil.getString(CustomApplication.getContext(), key, "");
    }

    private void saveString(String key, String value) {
        SharePreUtil.putString(CustomApplication.getContext(), key, value);
    }

    private boolean getBoolean(String key, boolean defValue) {
        return SharePreUtil.getBoolean(CustomApplication.getContext(), key, defValue);
    }

    private void saveBoolean(String key, boolean value) {
        SharePreUtil.putBoolean(CustomApplication.getContext(), key, value);
    }

    private void saveInt(String key, int value) {
        SharePreUtil.putInt(CustomApplication.getContext(), key, value);
    }

    private int getInt(String key, int defValue) {
        return SharePreUtil.getInt(CustomApplication.getContext(), key, defValue);
    }

    /**
     * An unset time reads as 0, the epoch, so the current time minus it is very large.
     */
    private long getLong(String key) {
        return SharePreUtil.getLong(CustomApplication.getContext(), key, 0L);
    }

    /**
     * Stores the wall-clock time in milliseconds at the moment of the call, not a value passed in.
     */
    private void saveNow(String key) {
        SharePreUtil.putLong(CustomApplication.getContext(), key, System.currentTimeMillis());
    }

    public String getToken() {
        return getString(TOKEN);
    }

    public void saveToken(String token) {
        saveString(TOKEN, token);
    }

    /**
     * Logged in by device or by phone: a token is held.
     */
    public boolean isLogin() {
        // TextUtils.isEmpty is true for null or empty, so a token saved as either counts as logged
        // out.
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isDeviceAndrPhoneLogin() {
        // The same token test as isLogin; it does not tell device login from phone login, which
        // isPhoneLogin does.
        return isLogin();
    }

    public boolean isPhoneLogin() {
        // A separate flag from the token: it can read true while isLogin is false if the token was
        // cleared alone.
        return getBoolean(PHONE_LOGIN, false);
    }

    public void savePhoneLogin(boolean phoneLogin) {
        saveBoolean(PHONE_LOGIN, phoneLogin);
    }

    public boolean isNeedForceLogin() {
        return getBoolean(NEED_FORCE_LOGIN, false);
    }

    public void saveNeedForceLogin(boolean needForceLogin) {
        saveBoolean(NEED_FORCE_LOGIN, needForceLogin);
    }

    public String getPhone() {
        return getString(PHONE);
    }

    public void savePhone(String phone) {
        saveString(PHONE, phone);
    }

    public void saveUid(String uid) {
        saveString(UID, uid);
    }

    public boolean isVip() {
        return getBoolean(IS_VIP, false);
    }

    public void saveIsVip(boolean isVip) {
        saveBoolean(IS_VIP, isVip);
    }

    /**
     * Seconds between two location fixes; 10 until the config gives it.
     */
    public int getLocationTime() {
        // Ints are stored as given; a default applies only while the key has never been saved.
        return getInt(LOCATION_TIME, 10);
    }

    public void saveLocationTime(int seconds) {
        saveInt(LOCATION_TIME, seconds);
    }

    /**
     * Seconds between two reports of my location; 60 until the config gives it.
     */
    public int getReportTime() {
        return getInt(REPORT_TIME, 60);
    }

    public void saveReportTime(int seconds) {
        saveInt(REPORT_TIME, seconds);
    }

    /**
     * Metres I must move before a new fix counts.
     */
    public int getOffset() {
        // 0 while unset, so any movement counts.
        return getInt(OFFSET, 0);
    }

    public void saveOffset(int meters) {
        saveInt(OFFSET, meters);
    }

    public String getWechatAppid() {
        return getString(WECHAT_APPID);
    }

    public void saveWechatAppid(String appid) {
        saveString(WECHAT_APPID, appid);
    }

    public void saveIsRefund(boolean isRefund) {
        saveBoolean(IS_REFUND, isRefund);
    }

    public String getTrackOptimize() {
        // Kept as a raw string; parsing is left to the caller.
        return getString(TRACK_OPTIMIZE);
    }

    public void saveTrackOptimize(String json) {
        saveString(TRACK_OPTIMIZE, json);
    }

    public void saveAdsJson(String json) {
        saveString(ADS_JSON, json);
    }

    public void saveAdsIndexJson(String json) {
        saveString(ADS_INDEX_JSON, json);
    }

    public void saveAdSwitch(String adSwitch) {
        saveString(AD_SWITCH, adSwitch);
    }

    public String getPrivacyUrl() {
        return getString(PRIVACY_URL);
    }

    public void savePrivacyUrl(String url) {
        saveString(PRIVACY_URL, url);
    }

    public boolean isAgreePrivacy() {
        return getBoolean(AGREE_PRIVACY, false);
    }

    public void saveIsAgreePrivacy(boolean agree) {
        saveBoolean(AGREE_PRIVACY, agree);
    }

    /**
     * True until the guide has been gone through once.
     */
    public boolean isFirstEnter() {
        // Defaults to true, unlike the other flags, so a fresh install reads as the first entry.
        return getBoolean(FIRST_ENTER, true);
    }

    public void saveIsFirstEnter(boolean firstEnter) {
        saveBoolean(FIRST_ENTER, firstEnter);
    }

    public void setFirstOpenOver() {
        // Same as saveIsFirstEnter(false).
        saveIsFirstEnter(false);
    }

    public long getNegtiveGPSTime() {
        // 0 until saveNegtiveGPSTime has run once.
        return getLong(NEGTIVE_GPS_TIME);
    }

    public void saveNegtiveGPSTime() {
        saveNow(NEGTIVE_GPS_TIME);
    }

    public long getNegtivePerTime() {
        // 0 until saveNegtivePerTime has run once.
        return getLong(NEGTIVE_PER_TIME);
    }

    public void saveNegtivePerTime() {
        saveNow(NEGTIVE_PER_TIME);
    }

    public boolean isForceUpdate() {
        // This class has no setter for this key, so it reads false unless the key is written
        // elsewhere.
        return getBoolean(FORCE_UPDATE, false);
    }
}
