/*
 * Carries one order record and moves it through an Android Parcel: its state codes, their
 * descriptions, and two nested objects, a BeanDevice and a BeanRepair. writeToParcel writes the
 * scalar fields first, then device, then repairLog. The Parcel constructor reads them in exactly
 * that order, and CREATOR wraps that constructor. The nested objects use writeParcelable, which
 * records each object's class so readParcelable can rebuild it through that class's own CREATOR.
 */
package com.elvilin.xun.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanOrder implements Parcelable {

    public String id;
    public String orderNum;
    public String installAddress;
    public String installJzwmc;
    public String deviceNum;
    public String orderDesc;
    /**
     * orderType and handlerState are ints written with writeInt, and each has a string Desc field
     * beside it.
     */
    public int orderType;
    public String orderTypeDesc;
    public int handlerState;
    public String handlerStateDesc;
    public String appointUserName;
    public String approveState;
    public String approveStateDesc;
    public String createTime;
    public String createTimeDesc;
    public BeanDevice device;
    public BeanRepair repairLog;

    public BeanOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.orderNum);
        dest.writeString(this.installAddress);
        dest.writeString(this.installJzwmc);
        dest.writeString(this.deviceNum);
        dest.writeString(this.orderDesc);
        dest.writeInt(this.orderType);
        dest.writeString(this.orderTypeDesc);
        dest.writeInt(this.handlerState);
        dest.writeString(this.handlerStateDesc);
        dest.writeString(this.appointUserName);
        dest.writeString(this.approveState);
        dest.writeString(this.approveStateDesc);
        dest.writeString(this.createTime);
        dest.writeString(this.createTimeDesc);
        // flags is passed on unchanged, so the nested objects are written in the same context as
        // this one.
        dest.writeParcelable(this.device, flags);
        dest.writeParcelable(this.repairLog, flags);
    }

    protected BeanOrder(Parcel in) {
        this.id = in.readString();
        this.orderNum = in.readString();
        this.installAddress = in.readString();
        this.installJzwmc = in.readString();
        this.deviceNum = in.readString();
        this.orderDesc = in.readString();
        this.orderType = in.readInt();
        this.orderTypeDesc = in.readString();
        this.handlerState = in.readInt();
        this.handlerStateDesc = in.readString();
        this.appointUserName = in.readString();
        this.approveState = in.readString();
        this.approveStateDesc = in.readString();
        this.createTime = in.readString();
        this.createTimeDesc = in.readString();
        // The class loader lets Parcel find BeanDevice and BeanRepair when it resolves the
        // recorded class names. These two reads must stay in the same order as the writes.
        this.device = in.readParcelable(BeanDevice.class.getClassLoader());
        this.repairLog = in.readParcelable(BeanRepair.class.getClassLoader());
    }

    public static final Creator<BeanOrder> CREATOR = new Creator<BeanOrder>() {
        @Override
        public BeanOrder createFromParcel(Parcel source) {
            return new BeanOrder(source);
        }

        @Override
        public BeanOrder[] newArray(int size) {
            return new BeanOrder[size];
        }
    };
}
