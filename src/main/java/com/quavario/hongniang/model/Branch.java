/*
 * Describes one partner institution (id, name, address, GPS string, phone list, and coded type,
 * cooperation and activity levels) and makes it Parcelable. writeToParcel and the CREATOR's
 * createFromParcel are a matched pair: the creator builds an empty Branch and fills its fields in
 * the order they were written, so the two must change together.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Branch implements Parcelable {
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
     * 详细链接
     */
    public String branchDetailLink;

    /**
     * Returns 0 because no field is a file descriptor or other special object that needs a flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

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
        dest.writeString(branchDetailLink);
    }

    public static final Parcelable.Creator<Branch> CREATOR
            = new Parcelable.Creator<Branch>() {
        @Override
        public Branch createFromParcel(Parcel source) {
            // Uses the implicit no-argument constructor and public fields, so a new field needs
            // one read here and one write above, at the same position.
            Branch branch = new Branch();
            branch.branchId = source.readInt();
            branch.branchName = source.readString();
            branch.branchAddress = source.readString();
            branch.branchGps = source.readString();
            branch.branchType = source.readInt();
            branch.branchTelephone = source.readString();
            branch.branchCooperationType = source.readInt();
            branch.branchLevel = source.readInt();
            branch.branchDescription = source.readString();
            branch.branchDetailLink = source.readString();
            return branch;
        }

        @Override
        public Branch[] newArray(int size) {
            return new Branch[size];
        }
    };
}
