/*
 * Holds a fuller institution record than Branch: the same base fields plus a logo image link and
 * counts of active and closed dating events, moved between components as a Parcelable. The creator
 * rebuilds an instance by reading the fields back in the order writeToParcel wrote them.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BranchInfo implements Parcelable {
    /**
     * 机构编号
     */
    public int branchId;

    /**
     * 机构名称
     */
    public String branchName;

    /**
     * 机构地址
     */
    public String branchAddress;

    /**
     * 经度(25.00012121342(16位长度))
     */
    public String branchGps;

    /**
     * 机构等级
     * 0: 一般合作机构
     * 1: 优级合作机构
     */
    public int branchType;

    /**
     * 机构电话号码(多个用分号分隔)
     */
    public String branchTelephone;

    /**
     * 合作类型
     * 0: 暂无合作
     * 1: 展示交友活动
     * 2: 提供交友活动
     * 3: 完全合作
     */
    public int branchCooperationType;

    /**
     * 活跃度
     * 0: 冷淡
     * 1: 一般
     * 2: 活跃
     */
    public int branchLevel;

    /**
     * 简单描述
     */
    public String branchDescription;

    /**
     * 主图链接地址
     */
    public String branchLogoImageLink;

    /**
     * 详细链接
     */
    public String branchDetailLink;

    /**
     * 活动数量
     */
    public int activeDatingCount;

    /**
     * 结束活动数量
     */
    public int closedDatingCount;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes Branch's fields in the same order up to branchDescription, then inserts
     * branchLogoImageLink before branchDetailLink and appends the two counts. A parcel written by
     * Branch therefore cannot be read by this creator, or the reverse, without misaligned fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(branchId);
        dest.writeString(branchName);
        dest.writeString(branchAddress);
        dest.writeString(branchGps);
        dest.writeInt(branchType);
        dest.writeString(branchTelephone);
        dest.writeInt(branchCooperationType);
        dest.writeInt(branchLevel);
        dest.writeString(branchDescription);
        dest.writeString(branchLogoImageLink);
        dest.writeString(branchDetailLink);
        // activeDatingCount then closedDatingCount: createFromParcel must read them in this order,
        // because both are ints and a swap would go unnoticed while exchanging the two values.
        dest.writeInt(activeDatingCount);
        dest.writeInt(closedDatingCount);
    }

    public static final Parcelable.Creator<BranchInfo> CREATOR
            = new Parcelable.Creator<BranchInfo>() {
        @Override
        public BranchInfo createFromParcel(Parcel source) {
            // Builds through the implicit constructor and direct field writes; each read consumes
            // the next value, so a missing or extra read shifts every later field.
            BranchInfo branchInfo = new BranchInfo();
            branchInfo.branchId = source.readInt();
            branchInfo.branchName = source.readString();
            branchInfo.branchAddress = source.readString();
            branchInfo.branchGps = source.readString();
            branchInfo.branchType = source.readInt();
            branchInfo.branchTelephone = source.readString();
            branchInfo.branchCooperationType = source.readInt();
            branchInfo.branchLevel = source.readInt();
            branchInfo.branchDescription = source.readString();
            branchInfo.branchLogoImageLink = source.readString();
            branchInfo.branchDetailLink = source.readString();
            branchInfo.activeDatingCount = source.readInt();
            branchInfo.closedDatingCount = source.readInt();
            return branchInfo;
        }

        @Override
        public BranchInfo[] newArray(int size) {
            return new BranchInfo[size];
        }
    };
}
