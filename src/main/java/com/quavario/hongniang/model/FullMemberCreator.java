/*
 * Builds Member objects from a Parcel through Member's Parcel constructor, and makes typed Member
 * arrays for Android.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FullMemberCreator implements Parcelable.Creator<Member> {
    @Override
    public Member createFromParcel(Parcel in) {
        return new Member(in);
    }

    @Override
    public Member[] newArray(int size) {
        return new Member[size];
    }
}
