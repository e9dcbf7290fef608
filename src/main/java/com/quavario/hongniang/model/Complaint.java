/*
 * Carries one complaint (target and attachment ids, two type codes, a nickname and the reason
 * text) between components as a Parcelable.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 投诉信息
 */
public class Complaint implements Parcelable {
    /**
     * 目标编号(赞动态/评论/评论回复时有用)
     */
    public int targetId;

    /**
     * 投诉对象
     */
    public int type;

    /**
     * 投诉类型
     */
    public int complaintType;

    /**
     * 编号
     */
    public int attachId;

    /**
     * 昵称
     */
    public String nickName;

    /**
     * 投诉理由
     */
    public String complaintReason;

    /**
     * The no-argument constructor lets callers fill the public fields directly before parceling.
     */
    public Complaint() {
    }

    /**
     * Reads the four ints and then the two strings in the order writeToParcel writes them; both
     * sides must change together, since a mismatch silently shifts values between fields.
     */
    protected Complaint(Parcel in) {
        targetId = in.readInt();
        type = in.readInt();
        complaintType = in.readInt();
        attachId = in.readInt();
        nickName = in.readString();
        complaintReason = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(targetId);
        dest.writeInt(type);
        dest.writeInt(complaintType);
        dest.writeInt(attachId);
        dest.writeString(nickName);
        dest.writeString(complaintReason);
    }

    public static final Creator<Complaint> CREATOR = new Creator<Complaint>() {
        @Override
        public Complaint createFromParcel(Parcel in) {
            return new Complaint(in);
        }

        @Override
        public Complaint[] newArray(int size) {
            return new Complaint[size];
        }
    };
}
