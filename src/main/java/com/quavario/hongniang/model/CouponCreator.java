package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponCreator implements Parcelable.Creator<Coupon> {
    @Override
    public Coupon createFromParcel(Parcel in) {
        return new Coupon(in);
    }

    @Override
    public Coupon[] newArray(int size) {
        return new Coupon[size];
    }
}
