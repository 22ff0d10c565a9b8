/*
 * Carries one camera record as public string fields and lets it pass through an Android Parcel.
 * writeToParcel writes the eight strings in a fixed order, and the Parcel constructor reads them
 * back in that same order; CREATOR calls that constructor when a parcel is unpacked. A field added
 * to one side must be added at the same position on the other, or every later value lands in the
 * wrong field.
 */
package com.elvilin.xun.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 摄像头
 */
public class BeanCamera implements Parcelable {

    public String id;
    public String ip;
    public String phone;
    public String bh;//摄像头编号
    public String describe;//描述
    public String remark;//备注
    public String cameraPics;//摄像头图片
    public String xh;//摄像头型号

    public BeanCamera() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.ip);
        dest.writeString(this.phone);
        dest.writeString(this.bh);
        dest.writeString(this.describe);
        dest.writeString(this.remark);
        dest.writeString(this.cameraPics);
        dest.writeString(this.xh);
    }

    protected BeanCamera(Parcel in) {
        this.id = in.readString();
        this.ip = in.readString();
        this.phone = in.readString();
        this.bh = in.readString();
        this.describe = in.readString();
        this.remark = in.readString();
        this.cameraPics = in.readString();
        this.xh = in.readString();
    }

    public static final Creator<BeanCamera> CREATOR = new Creator<BeanCamera>() {
        @Override
        public BeanCamera createFromParcel(Parcel source) {
            return new BeanCamera(source);
        }

        @Override
        public BeanCamera[] newArray(int size) {
            // Parcel calls this when reading arrays of cameras; the new array starts filled with
            // nulls.
            return new BeanCamera[size];
        }
    };
}
