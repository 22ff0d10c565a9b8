/*
 * Carries one payment record, made up only of string fields, through an Android Parcel. CREATOR
 * builds instances from the Parcel constructor.
 */
package com.elvilin.xun.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanPaymentInfo implements Parcelable {

    /**
     * The fields are declared in a different order from the one the parcel uses; only the order
     * inside writeToParcel matters for parceling.
     */
    public String id;
    public String amount;
    public String month;
    public String remark;
    public String pics;
    public String accountNumber;
    public String type;
    public String deviceId;
    public String propertyDep;
    public String money;
    public String userId;
    public String depId;
    public String userName;
    public String typeDesc;
    public String createTimeDesc;
    public String createTime;

    public BeanPaymentInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, deviceId, propertyDep, type, month, amount, money, accountNumber,
        // pics, remark, depId, userId, userName, createTime, typeDesc, createTimeDesc, and the
        // constructor must read in this same sequence.
        dest.writeString(this.id);
        dest.writeString(this.deviceId);
        dest.writeString(this.propertyDep);
        dest.writeString(this.type);
        dest.writeString(this.month);
        dest.writeString(this.amount);
        dest.writeString(this.money);
        dest.writeString(this.accountNumber);
        dest.writeString(this.pics);
        dest.writeString(this.remark);
        dest.writeString(this.depId);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.createTime);
        dest.writeString(this.typeDesc);
        dest.writeString(this.createTimeDesc);
    }

    protected BeanPaymentInfo(Parcel in) {
        // Every value is a string, so swapping two reads raises no error. Instead it silently puts
        // one value into the other field, for example amount into money.
        this.id = in.readString();
        this.deviceId = in.readString();
        this.propertyDep = in.readString();
        this.type = in.readString();
        this.month = in.readString();
        this.amount = in.readString();
        this.money = in.readString();
        this.accountNumber = in.readString();
        this.pics = in.readString();
        this.remark = in.readString();
        this.depId = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.createTime = in.readString();
        this.typeDesc = in.readString();
        this.createTimeDesc = in.readString();
    }

    public static final Creator<BeanPaymentInfo> CREATOR = new Creator<BeanPaymentInfo>() {
        @Override
        public BeanPaymentInfo createFromParcel(Parcel source) {
            return new BeanPaymentInfo(source);
        }

        @Override
        public BeanPaymentInfo[] newArray(int size) {
            return new BeanPaymentInfo[size];
        }
    };
}
