package com.quavario.hongniang.model;

import android.os.Parcel;

/**
 * A member who sent a virtual gift, with the gift's message.
 */
public class VPGiftSender extends MemberSummary {
    public String message;

    public VPGiftSender() {
    }

    protected VPGiftSender(Parcel in) {
        super(in);
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(message);
    }

    public static final Creator<VPGiftSender> CREATOR = new VPGiftSenderCreator();
}
