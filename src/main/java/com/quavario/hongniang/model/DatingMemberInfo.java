/*
 * Holds one member's profile, participation status and evaluation for a dating event, and Dating
 * uses it for both the poster and the participant. Its numeric fields start at -1 and its strings
 * at null, so an instance built before any data arrives reads -1 for ids, age, statuses and score
 * rather than 0. It is Parcelable through a creator that builds a fresh instance and assigns
 * fields in the order writeToParcel wrote them.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DatingMemberInfo implements Parcelable {
    /**
     * 用户编号
     */
    public int memberId = -1;

    /**
     * 昵称
     */
    public String nickName = null;

    /**
     * 性别
     */
    public String gender = null;

    /**
     * 年龄
     */
    public int age = -1;

    /**
     * 个人小头像链接
     */
    public String avatarThumbnailLink = null;

    /**
     * 身份认证状态
     */
    public int idVerifyStatus = -1;

    /**
     * 参加活动状态
     */
    public int participateStatus = -1;

    /**
     * 创建时间
     */
    public String createTime = null;

    /**
     * 评价时间
     */
    public String evaluationTime = null;

    /**
     * 评价分数
     */
    public int evaluationScore = -1;

    /**
     * 评价文字
     */
    public String evaluationText = null;

    /**
     * 用户的珊瑚编号
     */
    public String gotyeAccount = null;

    /**
     * 用户的电子杂志编号(如果存在)
     */
    public int magazineId = -1;

    /**
     * 用户的人士(空,0:中娘,1:红娘,2:机构管理,3:代理人,4:巡逻员)
     */
    public int accRole;

    /**
     * 是否收取押金
     */
    public int deposit;

    /**
     * Returns 0 because no field is a file descriptor that would need the CONTENTS_FILE_DESCRIPTOR
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fourteen values, with ints and strings interleaved; createFromParcel below must
        // read exactly the same sequence.
        dest.writeInt(memberId);
        dest.writeString(nickName);
        dest.writeString(gender);
        dest.writeInt(age);
        dest.writeString(avatarThumbnailLink);
        dest.writeInt(idVerifyStatus);
        dest.writeInt(participateStatus);
        dest.writeString(createTime);
        dest.writeString(evaluationTime);
        // The score sits between evaluationTime and evaluationText; swapping it with a neighbour
        // puts an int into a string slot and corrupts every read after it.
        dest.writeInt(evaluationScore);
        dest.writeString(evaluationText);
        dest.writeString(gotyeAccount);
        dest.writeInt(magazineId);
        dest.writeInt(accRole);
    }

    public static final Parcelable.Creator<DatingMemberInfo> CREATOR
            = new Parcelable.Creator<DatingMemberInfo>() {
        @Override
        public DatingMemberInfo createFromParcel(Parcel source) {
            // Starts from a new instance, so the -1 and null initializers hold until each read
            // below overwrites them.
            DatingMemberInfo participateMemberInfo = new DatingMemberInfo();
            participateMemberInfo.memberId = source.readInt();
            participateMemberInfo.nickName = source.readString();
            participateMemberInfo.gender = source.readString();
            participateMemberInfo.age = source.readInt();
            participateMemberInfo.avatarThumbnailLink = source.readString();
            participateMemberInfo.idVerifyStatus = source.readInt();
            participateMemberInfo.participateStatus = source.readInt();
            participateMemberInfo.createTime = source.readString();
            participateMemberInfo.evaluationTime = source.readString();
            participateMemberInfo.evaluationScore = source.readInt();
            participateMemberInfo.evaluationText = source.readString();
            participateMemberInfo.gotyeAccount = source.readString();
            participateMemberInfo.magazineId = source.readInt();
            participateMemberInfo.accRole = source.readInt();
            return participateMemberInfo;
        }

        @Override
        public DatingMemberInfo[] newArray(int size) {
            return new DatingMemberInfo[size];
        }
    };
}
