/*
 * Parcelable factory for MomentAttachment, held by MomentAttachment.CREATOR.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MomentAttachmentCreator implements Parcelable.Creator<MomentAttachment> {
    @Override
    public MomentAttachment createFromParcel(Parcel in) {
        // Fields are read by MomentAttachment's Parcel constructor in write order.
        return new MomentAttachment(in);
    }

    @Override
    public MomentAttachment[] newArray(int size) {
        return new MomentAttachment[size];
    }
}
