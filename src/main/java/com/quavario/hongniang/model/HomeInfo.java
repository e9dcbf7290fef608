/*
 * Groups the data of one home-screen response: a system-setting block plus arrays of adverts,
 * datings and members. Advertisement and Member can be written to and restored from an Android
 * Parcel; SystemSetting and HomeInfo itself cannot. Each Parcelable nested type pairs a protected
 * Parcel constructor with writeToParcel, and the two must read and write the same fields in the
 * same order. The package-private creator classes call those constructors when a Parcel is
 * unmarshalled.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeInfo {
    /**
     * Starts as null, so a reader must check it before use.
     */
    public SystemSetting systemSetting = null;
    /**
     * The four arrays are not initialised here and stay null until assigned.
     */
    public Advertisement[] advList;
    public Dating[] datingList;
    public Member[] memberList;
    /**
     * Same element type as memberList, so both lists carry the full Member field set.
     */
    public Member[] recommendMemberList;

    public static class Advertisement implements Parcelable {
        public String imageLink;
        public String htmlLink;
        public int type;
        public String title;
        public int attachId;

        /**
         * The no-argument constructor leaves every field at its Java default so the object can be
         * filled by assignment.
         */
        public Advertisement() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: string, string, int, string, int.
         * Swapping any two reads would put values in the wrong fields or misread the stream.
         */
        protected Advertisement(Parcel in) {
            imageLink = in.readString();
            htmlLink = in.readString();
            type = in.readInt();
            title = in.readString();
            attachId = in.readInt();
        }

        @Override
        public int describeContents() {
            // Zero: no file descriptors are carried in the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // If the field order changes here, the Parcel constructor above must change in the
            // same way.
            dest.writeString(imageLink);
            dest.writeString(htmlLink);
            dest.writeInt(type);
            dest.writeString(title);
            dest.writeInt(attachId);
        }

        /**
         * Android finds this field by name through reflection, so it must stay public, static and
         * named CREATOR.
         */
        public static final Creator<Advertisement> CREATOR = new AdvertisementCreator();
    }

    /**
     * Extends MemberSummary, so a parcel holds the summary fields first and this class's fields
     * after them.
     */
    public static class Member extends MemberSummary {

        public int beLikedCount;
        public int beStarredCount;
        public int qualification;
        public String signature;
        public int salaryLevel;
        public int residentCountry;
        public int residentProvince;
        public int residentCity;
        public int residentZone;

        public int qualificationVerifyStatus;
        public int apartmentVerifyStatus;
        public int carVerifyStatus;

        public int dataType;
        public String imageLink;
        public String htmlLink;

        public Member() {
        }

        protected Member(Parcel in) {
            // Must run first because MemberSummary.writeToParcel writes its fields before this
            // class's fields.
            super(in);
            beLikedCount = in.readInt();
            beStarredCount = in.readInt();
            qualification = in.readInt();
            signature = in.readString();
            salaryLevel = in.readInt();
            residentCountry = in.readInt();
            residentProvince = in.readInt();
            residentCity = in.readInt();
            residentZone = in.readInt();
            qualificationVerifyStatus = in.readInt();
            apartmentVerifyStatus = in.readInt();
            carVerifyStatus = in.readInt();
            dataType = in.readInt();
            imageLink = in.readString();
            // imageLink and htmlLink are the last fields read, matching the last two writes in
            // writeToParcel.
            htmlLink = in.readString();

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the inherited fields first, keeping the same layout the Parcel constructor
            // reads.
            super.writeToParcel(dest, flags);
            dest.writeInt(beLikedCount);
            dest.writeInt(beStarredCount);
            dest.writeInt(qualification);
            dest.writeString(signature);
            dest.writeInt(salaryLevel);
            dest.writeInt(residentCountry);
            dest.writeInt(residentProvince);
            dest.writeInt(residentCity);
            dest.writeInt(residentZone);
            dest.writeInt(qualificationVerifyStatus);
            dest.writeInt(apartmentVerifyStatus);
            dest.writeInt(carVerifyStatus);
            dest.writeInt(dataType);
            dest.writeString(imageLink);
            dest.writeString(htmlLink);
        }

        /**
         * Hides MemberSummary.CREATOR, so Android rebuilds a parcelled Member as a Member rather
         * than as the base class.
         */
        public static final Creator<Member> CREATOR = new MemberCreator();
    }

    /**
     * A plain holder that is not Parcelable; its fields keep default zeros until assigned.
     */
    public static class SystemSetting {
        public int currentCount;
        public int maxCount;
        public float maxDuration;
        public int timeRemaining;
    }
}
