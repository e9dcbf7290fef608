/*
 * Parcelable factory for HomeInfo.Member, held by Member.CREATOR.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MemberCreator implements Parcelable.Creator<HomeInfo.Member> {
    @Override
    public HomeInfo.Member createFromParcel(Parcel in) {
        // The Member constructor calls the MemberSummary constructor first, so the base fields are
        // read before the Member fields.
        return new HomeInfo.Member(in);
    }

    @Override
    public HomeInfo.Member[] newArray(int size) {
        return new HomeInfo.Member[size];
    }
}
