/*
 * A member's identity and display data, which can be written to and rebuilt from an Android
 * Parcel. Nine fields go through writeToParcel and come back through the protected constructor in
 * the same order, and MemberInfoCreator calls that constructor. The static int constants sit
 * beside the fields.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberInfo implements Parcelable {
    public int memberId;
    public String gotyeAccount;
    public String nickName;
    public String gender;
    public int age;
    public String avatarThumbnailLink;
    public int idVerifyStatus;
    public int magazineId;
    public int accRole;

    /**
     * NOT_VIP and IS_VIP form a 0/1 pair.
     */
    public static final int NOT_VIP = 0;
    public static final int IS_VIP = 1;

    /**
     * These role codes use different numbers from the pair above, for example VIP is 3 while
     * IS_VIP is 1, so the two groups are not interchangeable.
     */
    public static final int HN = 10;
    public static final int VIP = 3;
    public static final int ADMIN = 11;

    public MemberInfo() {
    }

    /**
     * Reads nine values in write order: int, three strings, int, string, then three ints.
     */
    protected MemberInfo(Parcel in) {
        memberId = in.readInt();
        gotyeAccount = in.readString();
        nickName = in.readString();
        gender = in.readString();
        age = in.readInt();
        avatarThumbnailLink = in.readString();
        idVerifyStatus = in.readInt();
        magazineId = in.readInt();
        accRole = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change in the order here must be mirrored in the Parcel constructor, or later fields
        // will be misread.
        dest.writeInt(memberId);
        dest.writeString(gotyeAccount);
        dest.writeString(nickName);
        dest.writeString(gender);
        dest.writeInt(age);
        dest.writeString(avatarThumbnailLink);
        dest.writeInt(idVerifyStatus);
        dest.writeInt(magazineId);
        dest.writeInt(accRole);
    }

    /**
     * Must stay public static and named CREATOR for Android to find it.
     */
    public static final Creator<MemberInfo> CREATOR = new MemberInfoCreator();
}
