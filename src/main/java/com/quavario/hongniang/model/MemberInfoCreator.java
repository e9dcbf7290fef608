/*
 * Parcelable factory for MemberInfo, held by MemberInfo.CREATOR.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MemberInfoCreator implements Parcelable.Creator<MemberInfo> {
    @Override
    public MemberInfo createFromParcel(Parcel in) {
        // All reading is done by MemberInfo's protected constructor.
        return new MemberInfo(in);
    }

    @Override
    public MemberInfo[] newArray(int size) {
        return new MemberInfo[size];
    }
}
