/*
 * Holds one repair log entry, made up only of string fields, and moves it through an Android
 * Parcel; BeanOrder carries it as repairLog. writeToParcel writes the ten strings in declaration
 * order, the Parcel constructor reads them in that order, and CREATOR calls the constructor.
 */
package com.elvilin.xun.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanRepair implements Parcelable {

    public String id;
    public String repairPics;
    public String repairVideo;
    public String remark;
    public String approveState;
    public String approveStateDesc;
    public String createTime;
    public String createTimeDesc;
    public String approveTime;
    public String approveTimeDesc;

    public BeanRepair() {
    }


    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.repairPics);
        dest.writeString(this.repairVideo);
        dest.writeString(this.remark);
        dest.writeString(this.approveState);
        dest.writeString(this.approveStateDesc);
        dest.writeString(this.createTime);
        dest.writeString(this.createTimeDesc);
        dest.writeString(this.approveTime);
        dest.writeString(this.approveTimeDesc);
    }

    protected BeanRepair(Parcel in) {
        this.id = in.readString();
        this.repairPics = in.readString();
        this.repairVideo = in.readString();
        this.remark = in.readString();
        this.approveState = in.readString();
        this.approveStateDesc = in.readString();
        this.createTime = in.readString();
        this.createTimeDesc = in.readString();
        this.approveTime = in.readString();
        this.approveTimeDesc = in.readString();
    }

    public static final Creator<BeanRepair> CREATOR = new Creator<BeanRepair>() {
        @Override
        public BeanRepair createFromParcel(Parcel source) {
            return new BeanRepair(source);
        }

        @Override
        public BeanRepair[] newArray(int size) {
            // Parcel calls this when reading arrays of this type; the array starts filled with
            // nulls.
            return new BeanRepair[size];
        }
    };
}
