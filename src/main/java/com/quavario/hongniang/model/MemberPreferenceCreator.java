/*
 * Parcelable factory for MemberPreference; it rebuilds single objects from a Parcel and makes
 * typed arrays.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MemberPreferenceCreator implements Parcelable.Creator<MemberPreference> {
    @Override
    public MemberPreference createFromParcel(Parcel in) {
        // Fields are restored by the protected constructor in writeToParcel order.
        return new MemberPreference(in);
    }

    @Override
    public MemberPreference[] newArray(int size) {
        return new MemberPreference[size];
    }
}
