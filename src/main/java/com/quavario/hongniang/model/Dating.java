/*
 * Bundles one dating event with the member who posted it and a participating member, and parcels
 * each part as a nested Parcelable.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Dating implements Parcelable {
    public DatingInfo datingInfo;

    public DatingMemberInfo memberInfo;

    public DatingMemberInfo participateMemberInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the caller's flags through to each part; a null part is written as a null marker
        // and read back as null.
        dest.writeParcelable(datingInfo, flags);
        dest.writeParcelable(memberInfo, flags);
        dest.writeParcelable(participateMemberInfo, flags);
    }

    public static final Parcelable.Creator<Dating> CREATOR
            = new Parcelable.Creator<Dating>() {
        @Override
        public Dating createFromParcel(Parcel source) {
            Dating dating = new Dating();
            // Reads the parts in written order, each with its own class's loader so the right
            // creator is found.
            dating.datingInfo = source.readParcelable(DatingInfo.class.getClassLoader());
            dating.memberInfo = source.readParcelable(DatingMemberInfo.class.getClassLoader());
            dating.participateMemberInfo = source.readParcelable(DatingMemberInfo.class.getClassLoader());
            return dating;
        }

        @Override
        public Dating[] newArray(int size) {
            return new Dating[size];
        }
    };
}
