/*
 * Parcelable factory for MemberSummary; it builds base-class objects only.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MemberSummaryCreator implements Parcelable.Creator<MemberSummary> {
    @Override
    public MemberSummary createFromParcel(Parcel in) {
        // Always returns a MemberSummary, never a HomeInfo.Member.
        return new MemberSummary(in);
    }

    @Override
    public MemberSummary[] newArray(int size) {
        return new MemberSummary[size];
    }
}
