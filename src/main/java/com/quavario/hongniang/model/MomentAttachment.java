/*
 * An attachment on a moment, written to and read back from an Android Parcel. The full constructor
 * sets all seven fields. The Parcel constructor reads the same seven values in the order
 * writeToParcel writes them, and MomentAttachmentCreator calls it. The int constants 0 to 6 are
 * kind codes.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MomentAttachment implements Parcelable {
    public int attachId;
    public int attachType;
    public String attachTitle;
    public String attachDescription;
    public String attachLink;
    public String attachImageLink;
    public String description;

    /**
     * Values 0 to 6 are each used once, so a single int can hold any one of them.
     */
    public static final int NO_TYPE = 0;
    public static final int Web_URL = 1;
    public static final int EVENT = 2;
    public static final int DATING = 3;
    public static final int SIGNATURE = 4;
    public static final int Topic = 5;
    public static final int ASK_FOR_VPGIFT = 6;


    public MomentAttachment() {
    }

    /**
     * The parameter order starts with attachType and then attachId, while the parcel order is
     * attachId then attachType. Both are ints, so mixing them up at a call site compiles without
     * error.
     */
    public MomentAttachment(int attachType, int attachId, String attachTitle, String attachDescription, String attachLink, String attachImageLink, String description) {
        this.attachType = attachType;
        this.attachId = attachId;
        this.attachTitle = attachTitle;
        this.attachDescription = attachDescription;
        this.attachLink = attachLink;
        this.attachImageLink = attachImageLink;
        this.description = description;
    }

    /**
     * Reads two ints and then five strings, the same order writeToParcel uses.
     */
    protected MomentAttachment(Parcel in) {
        attachId = in.readInt();
        attachType = in.readInt();
        attachTitle = in.readString();
        attachDescription = in.readString();
        attachLink = in.readString();
        attachImageLink = in.readString();
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // attachId goes first here, unlike in the full constructor.
        dest.writeInt(attachId);
        dest.writeInt(attachType);
        dest.writeString(attachTitle);
        dest.writeString(attachDescription);
        dest.writeString(attachLink);
        dest.writeString(attachImageLink);
        dest.writeString(description);
    }

    /**
     * Must stay public, static and named CREATOR for Android to find it.
     */
    public static final Creator<MomentAttachment> CREATOR = new MomentAttachmentCreator();
}
