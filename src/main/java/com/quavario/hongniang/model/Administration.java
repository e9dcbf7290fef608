/*
 * Holds three permission values for an account, two flags and an activation-type code, and carries
 * them between Android components as a Parcelable that writes and reads them in one fixed order.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 是否为特殊权限账号
 */
public class Administration implements Parcelable {
    /**
     * 是否有发布官方视频
     */
    public boolean officalMoment;

    /**
     * 是否有发布精彩活动
     */
    public boolean eventAdmin;

    /**
     * 激活方式
     */
    public int type;

    public Administration() {
    }

    /**
     * Reads in the exact order writeToParcel writes: the two flags first, then type; reordering
     * either side shifts every later value.
     */
    protected Administration(Parcel in) {
        officalMoment = in.readByte() != 0;
        eventAdmin = in.readByte() != 0;
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (officalMoment ? 1 : 0));
        dest.writeByte((byte) (eventAdmin ? 1 : 0));
        dest.writeInt(type);
    }

    public static final Parcelable.Creator<Administration> CREATOR
            = new Parcelable.Creator<Administration>() {
        @Override
        public Administration createFromParcel(Parcel in) {
            return new Administration(in);
        }

        @Override
        public Administration[] newArray(int size) {
            return new Administration[size];
        }
    };
}
