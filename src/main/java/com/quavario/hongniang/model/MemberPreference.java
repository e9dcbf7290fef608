/*
 * A member's match preferences that can pass through an Android Parcel. The default constructor
 * gives ageStart 18 and leaves the other fields at 0 or null. The Parcel constructor reads eleven
 * values in the order writeToParcel writes them, and MemberPreferenceCreator calls it. It holds a
 * subset of MemberFilter's fields.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberPreference implements Parcelable {
    /**
     * This initialiser only matters for the default constructor, because the Parcel constructor
     * overwrites ageStart with the value that was written.
     */
    public int ageStart = 18;
    public int ageEnd;
    public int heightStart;
    public int heightEnd;
    public int qualification;
    public int salaryLevelStart;
    public int salaryLevelEnd;
    public String resident;
    public int hukou;
    public int idVerified;
    public int overseasExperience;

    public MemberPreference() {
        // default constructor
    }

    /**
     * resident is the only string, read eighth; every other value is an int.
     */
    protected MemberPreference(Parcel in) {
        ageStart = in.readInt();
        ageEnd = in.readInt();
        heightStart = in.readInt();
        heightEnd = in.readInt();
        qualification = in.readInt();
        salaryLevelStart = in.readInt();
        salaryLevelEnd = in.readInt();
        resident = in.readString();
        hukou = in.readInt();
        idVerified = in.readInt();
        overseasExperience = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads them. Adding a field means adding
        // it at the same position in both places.
        dest.writeInt(ageStart);
        dest.writeInt(ageEnd);
        dest.writeInt(heightStart);
        dest.writeInt(heightEnd);
        dest.writeInt(qualification);
        dest.writeInt(salaryLevelStart);
        dest.writeInt(salaryLevelEnd);
        dest.writeString(resident);
        dest.writeInt(hukou);
        dest.writeInt(idVerified);
        dest.writeInt(overseasExperience);
    }

    /**
     * Android looks this field up by name.
     */
    public static final Creator<MemberPreference> CREATOR = new MemberPreferenceCreator();
}
