/*
 * The common member card fields, written to and rebuilt from an Android Parcel. Seventeen values
 * are written in a fixed order of ints, strings and one float, and the protected constructor reads
 * them back in that same order. HomeInfo.Member extends this class by calling this constructor and
 * this writeToParcel before handling its own fields, so the layout here is also the first part of
 * every parcelled Member. MemberSummaryCreator is the factory.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberSummary implements Parcelable {
    public int memberId;
    public String avatarThumbnailLink;
    public String nickName;
    public String gender;
    public int age;
    public int height;
    public String createTime;
    public String gpsLocation;
    public int memberLevel;
    public int magazineId;
    public int idVerifyStatus;
    public String gotyeAccount;
    public int accRole;
    public String lastLoginTime;

    /**
     * These three values are written after lastLoginTime, at the end of the base layout; the only
     * float is wealthValue.
     */
    public int haoValue;
    public int meiValue;
    public float wealthValue;

    public MemberSummary() {
    }

    /**
     * Reads the values in write order. Since subclasses call this constructor first, changing the
     * order here also shifts every HomeInfo.Member parcel.
     */
    protected MemberSummary(Parcel in) {
        memberId = in.readInt();
        avatarThumbnailLink = in.readString();
        nickName = in.readString();
        gender = in.readString();
        age = in.readInt();
        height = in.readInt();
        createTime = in.readString();
        gpsLocation = in.readString();
        memberLevel = in.readInt();
        magazineId = in.readInt();
        idVerifyStatus = in.readInt();
        gotyeAccount = in.readString();
        accRole = in.readInt();
        lastLoginTime = in.readString();

        haoValue = in.readInt();
        meiValue = in.readInt();
        // Read with readFloat to match writeFloat; reading it as an int would give a different
        // value.
        wealthValue = in.readFloat();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same sequence as the constructor. HomeInfo.Member writes its own fields right after
        // this method returns.
        dest.writeInt(memberId);
        dest.writeString(avatarThumbnailLink);
        dest.writeString(nickName);
        dest.writeString(gender);
        dest.writeInt(age);
        dest.writeInt(height);
        dest.writeString(createTime);
        dest.writeString(gpsLocation);
        dest.writeInt(memberLevel);
        dest.writeInt(magazineId);
        dest.writeInt(idVerifyStatus);
        dest.writeString(gotyeAccount);
        dest.writeInt(accRole);
        dest.writeString(lastLoginTime);

        dest.writeInt(haoValue);
        dest.writeInt(meiValue);
        dest.writeFloat(wealthValue);
    }

    /**
     * HomeInfo.Member declares its own CREATOR, so this one only rebuilds plain MemberSummary
     * objects.
     */
    public static final Creator<MemberSummary> CREATOR = new MemberSummaryCreator();
}
