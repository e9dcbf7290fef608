/*
 * Parcelable factory for MomentComment, used at each level of a nested reply chain.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MomentCommentCreator implements Parcelable.Creator<MomentComment> {
    @Override
    public MomentComment createFromParcel(Parcel in) {
        // Each call also rebuilds the nested replies through the constructor's readParcelable.
        return new MomentComment(in);
    }

    @Override
    public MomentComment[] newArray(int size) {
        return new MomentComment[size];
    }
}
