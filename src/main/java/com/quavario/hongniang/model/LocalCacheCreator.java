/*
 * Parcelable factory for LocalCache; it builds single records through the protected Parcel
 * constructor and makes typed arrays.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LocalCacheCreator implements Parcelable.Creator<LocalCache> {
    @Override
    public LocalCache createFromParcel(Parcel in) {
        return new LocalCache(in);
    }

    @Override
    public LocalCache[] newArray(int size) {
        // Array slots start null; the Parcel code fills them.
        return new LocalCache[size];
    }
}
