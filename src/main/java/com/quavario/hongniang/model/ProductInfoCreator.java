/*
 * Rebuilds ProductInfo objects through its protected parcel constructor, which this class can
 * reach from the same package, and makes typed arrays.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductInfoCreator implements Parcelable.Creator<ProductInfo> {
    @Override
    public ProductInfo createFromParcel(Parcel in) {
        return new ProductInfo(in);
    }

    @Override
    public ProductInfo[] newArray(int size) {
        return new ProductInfo[size];
    }
}
