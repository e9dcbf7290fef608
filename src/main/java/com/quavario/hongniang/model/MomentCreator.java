/*
 * Rebuilds Moment objects from a parcel through Moment's parcel constructor, and makes typed
 * Moment arrays.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MomentCreator implements Parcelable.Creator<Moment> {
    @Override
    public Moment createFromParcel(Parcel in) {
        return new Moment(in);
    }

    @Override
    public Moment[] newArray(int size) {
        return new Moment[size];
    }
}
