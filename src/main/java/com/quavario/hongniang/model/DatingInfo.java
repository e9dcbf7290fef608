/*
 * Holds one dating event's details (type codes, charges, times, location, institution,
 * description, status and counters) and moves them between components as a Parcelable.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DatingInfo implements Parcelable {
    /**
     * 编号
     */
    public int datingId;

    /**
     * 活动类型
     */
    public int activityType;

    /**
     * 性别类型
     */
    public int genderType;

    /**
     * 是否允许带朋友
     */
    public boolean takeFriend;

    /**
     * 扣费类型
     */
    public int chargeType;

    /**
     * 花费单位
     */
    public int spendUnit;

    /**
     * 评论数量
     */
    public int commentCount;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 活动时间
     */
    public String datingTime;

    /**
     * 活动地址
     */
    public String datingLocation;

    /**
     * 活动机构
     */
    public int branchId;

    /**
     * 活动描述
     */
    public String datingComment;

    /**
     * 活动状态
     */
    public int datingStatus;

    /**
     * 当前用户状态
     */
    public int userStatus;

    /**
     * 花费上限
     */
    public int maxExpense;

    /**
     * 观看次数
     */
    public int readCount;

    /**
     * 申请数量
     */
    public int applyCount;

    /**
     * The public no-argument constructor leaves every field at its Java default for callers to
     * fill.
     */
    public DatingInfo() {
    }

    /**
     * Reads in writeToParcel's order, which differs from the declaration order: datingStatus comes
     * fourth and takeFriend comes near the end. A new field must therefore be added at the same
     * spot in both methods, not where it is declared.
     */
    protected DatingInfo(Parcel in) {
        datingId = in.readInt();
        activityType = in.readInt();
        genderType = in.readInt();
        datingStatus = in.readInt();
        chargeType = in.readInt();
        // Strings may be null; Parcel writes a null string as null and reads it back as null.
        createTime = in.readString();
        datingTime = in.readString();
        datingLocation = in.readString();
        branchId = in.readInt();
        datingComment = in.readString();
        spendUnit = in.readInt();
        maxExpense = in.readInt();
        commentCount = in.readInt();
        applyCount = in.readInt();
        userStatus = in.readInt();
        // takeFriend travels as a byte, and any nonzero value reads as true.
        takeFriend = in.readByte() != 0;
        readCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seventeen values go out, ints and strings in a fixed sequence, with takeFriend as a 1 or
        // 0 byte just before the final readCount.
        dest.writeInt(datingId);
        dest.writeInt(activityType);
        dest.writeInt(genderType);
        dest.writeInt(datingStatus);
        dest.writeInt(chargeType);
        dest.writeString(createTime);
        dest.writeString(datingTime);
        dest.writeString(datingLocation);
        dest.writeInt(branchId);
        dest.writeString(datingComment);
        dest.writeInt(spendUnit);
        dest.writeInt(maxExpense);
        dest.writeInt(commentCount);
        dest.writeInt(applyCount);
        dest.writeInt(userStatus);
        dest.writeByte((byte) (takeFriend ? 1 : 0));
        dest.writeInt(readCount);
    }

    public static final Parcelable.Creator<DatingInfo> CREATOR
            = new Parcelable.Creator<DatingInfo>() {
        @Override
        public DatingInfo createFromParcel(Parcel in) {
            return new DatingInfo(in);
        }

        @Override
        public DatingInfo[] newArray(int size) {
            return new DatingInfo[size];
        }
    };
}
