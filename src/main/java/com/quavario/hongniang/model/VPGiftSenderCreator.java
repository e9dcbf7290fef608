/*
 * Rebuilds VPGiftSender objects through its protected parcel constructor, which this class can
 * reach from the same package, and makes typed arrays.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VPGiftSenderCreator implements Parcelable.Creator<VPGiftSender> {
    @Override
    public VPGiftSender createFromParcel(Parcel in) {
        return new VPGiftSender(in);
    }

    @Override
    public VPGiftSender[] newArray(int size) {
        return new VPGiftSender[size];
    }
}
