/*
 * Carries one device record and moves it through an Android Parcel: install location, state codes
 * with matching description strings, a selection flag and float coordinates. writeToParcel and the
 * Parcel constructor walk all twenty fields in the same order with matching types (string, int,
 * byte, float). CREATOR calls that constructor when a parcel is read, and BeanOrder embeds this
 * type through the same mechanism. Changing the order or type on only one side shifts every read
 * after that point.
 */
package com.elvilin.xun.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanDevice implements Parcelable {

    public String id;
    /**
     * Stored as an int and written with writeInt, unlike the string-typed state fields around it.
     */
    public int sprayRunState;
    public String installAddress;
    public String installJzwmc;
    public String deviceNum;//设备编号
    public String disableFlag;
    public String disableFlagDesc;
    public String deviceType;
    public String deviceTypeDesc;
    public String deviceVersion;//设备版本号
    public String approveState;
    public String approveStateDesc;
    public String sprayRunStateDesc;
    public String sprayTime;
    public String createTime;
    public String createTimeDesc;
    /**
     * Defaults to false, and it travels through the parcel along with the rest of the record.
     */
    public boolean isSelect;
    public String name;
    /**
     * lat and lon go through writeFloat and readFloat, so they keep only float precision.
     */
    public float lat;
    public float lon;

    public BeanDevice() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.sprayRunState);
        dest.writeString(this.installAddress);
        dest.writeString(this.installJzwmc);
        dest.writeString(this.deviceNum);
        dest.writeString(this.disableFlag);
        dest.writeString(this.disableFlagDesc);
        dest.writeString(this.deviceType);
        dest.writeString(this.deviceTypeDesc);
        dest.writeString(this.deviceVersion);
        dest.writeString(this.approveState);
        dest.writeString(this.approveStateDesc);
        dest.writeString(this.sprayRunStateDesc);
        dest.writeString(this.sprayTime);
        dest.writeString(this.createTime);
        dest.writeString(this.createTimeDesc);
        // True is written as byte 1 and false as byte 0; the constructor treats any nonzero byte
        // as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeFloat(this.lat);
        dest.writeFloat(this.lon);
    }

    protected BeanDevice(Parcel in) {
        this.id = in.readString();
        this.sprayRunState = in.readInt();
        this.installAddress = in.readString();
        this.installJzwmc = in.readString();
        this.deviceNum = in.readString();
        this.disableFlag = in.readString();
        this.disableFlagDesc = in.readString();
        this.deviceType = in.readString();
        this.deviceTypeDesc = in.readString();
        this.deviceVersion = in.readString();
        this.approveState = in.readString();
        this.approveStateDesc = in.readString();
        this.sprayRunStateDesc = in.readString();
        this.sprayTime = in.readString();
        this.createTime = in.readString();
        this.createTimeDesc = in.readString();
        // Reading must stay between the createTimeDesc and name reads to match the write order.
        this.isSelect = in.readByte() != 0;
        this.name = in.readString();
        this.lat = in.readFloat();
        this.lon = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BeanDevice> CREATOR = new Creator<BeanDevice>() {
        @Override
        public BeanDevice createFromParcel(Parcel source) {
            return new BeanDevice(source);
        }

        @Override
        public BeanDevice[] newArray(int size) {
            return new BeanDevice[size];
        }
    };
}
