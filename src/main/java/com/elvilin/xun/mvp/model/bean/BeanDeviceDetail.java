/*
 * Holds the full record of one device as public fields, mostly strings, plus two nested groups of
 * values. No method is defined, so all data is set and read directly. remark, createTimeDesc and
 * deviceDepName are typed Object and need a type check or cast before use.
 */
package com.elvilin.xun.mvp.model.bean;

/**
 * 设备详情
 */
public class BeanDeviceDetail {

    public String propertyPhone;
    public String installAddress;
    public String installCityId;
    public String ownerPhone;
    public String ownerPerson;
    public String ownerDep;
    public String userId;
    public String approveUserId;
    public String ip;
    public String deviceType;
    public String approveUserName;
    public String approveDepId;
    public String approveTime;
    public String repairPhone;
    public String repairPerson;
    public String approveState;
    public String depId;
    public String propertyName;
    public String deviceState;
    /**
     * Coordinates here are strings, unlike the float lat and lon in BeanDevice, so they must be
     * parsed before any arithmetic.
     */
    public String lon;
    public String dataSource;
    public String lat;
    public String deviceNum;
    public String installJzwmc;
    public String id;
    public String deviceVersion;
    public String deviceTypeDesc;
    public String approveStateDesc;
    public String disableFlagDesc;
    public String createTime;
    public String disableFlag;
    public String userName;
    public String installPics;
    public Object remark;
    public Object createTimeDesc;
    public String devicePhone;//设备手机号

    public Object deviceDepName;

    public SprayRunData sprayRunData;

    /**
     * A non-static inner class, so an instance can only be created with an enclosing
     * BeanDeviceDetail. Each state code is paired with a separate Desc text.
     */
    public class SprayParam{
        public String plcHours;//PLC开机时间
        public String sprayStopTime;//喷洒 停
        public String sprayOneTime;//一次喷洒
        public String sprayTime;//喷洒时间

        public String startOrStop;//启停状态
        public String startOrStopDesc;
        public String inWaterState;//进水状态
        public String inWaterStateDesc;
        public String outWaterState;
        public String outWaterStateDesc;
    }

    public SprayParam sprayParam;


    /**
     * Static nested, so it can be created without a BeanDeviceDetail; every value is a string.
     */
    public static class SprayRunData{
        public String jybYxzsc;
        public String ylz;
        public String ywz;
        public String jybYxzt;
        public String jybPl;
        public String sprayRunState;
        public String sprayRunStateDesc;
    }
}
