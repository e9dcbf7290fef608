/*
 * Android Parcelable factory for HomeInfo.Advertisement; Advertisement.CREATOR holds one instance
 * of it.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AdvertisementCreator implements Parcelable.Creator<HomeInfo.Advertisement> {
    @Override
    public HomeInfo.Advertisement createFromParcel(Parcel in) {
        // Delegates to the Parcel constructor, which reads the fields back in the order
        // writeToParcel wrote them.
        return new HomeInfo.Advertisement(in);
    }

    @Override
    public HomeInfo.Advertisement[] newArray(int size) {
        return new HomeInfo.Advertisement[size];
    }
}
