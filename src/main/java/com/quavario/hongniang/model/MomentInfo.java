/*
 * Carries one moment's data between Android components as a Parcel: its photo and thumbnail link
 * lists, an attachment, a position, counters and display flags. A Parcel stores values by
 * position, not by name. So the Parcel constructor and writeToParcel must handle the fields in the
 * same order and with the same types. CREATOR is the entry point Android uses to rebuild single
 * instances and arrays.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MomentInfo implements Parcelable {
    public int momentId;
    public int cityId;
    public int eventId;
    public int categoryId;
    public String momentGps;
    public String description;
    public String createTime;
    public List<String> photoLinks;
    public List<String> photoThumbnailLinks;
    public String attachTitle;
    public int likeCount;
    public int replyCount;
    public int attachType;
    public int attachId;
    public String attachImageLink;
    public String attachDescription;
    public String attachLink;
    public String positionTitle;
    public String positionGps;
    public boolean disableReply;
    public boolean topToAll;
    public boolean topToFocused;
    public boolean eventLive;
    public int status;

    /**
     * Empty constructor for code that fills the public fields directly instead of reading them
     * from a Parcel.
     */
    public MomentInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding a field means inserting
     * matching read and write calls at the same position on both sides; otherwise every later
     * value shifts.
     */
    protected MomentInfo(Parcel in) {
        momentId = in.readInt();
        cityId = in.readInt();
        eventId = in.readInt();
        categoryId = in.readInt();
        momentGps = in.readString();
        description = in.readString();
        createTime = in.readString();
        // createStringArrayList returns null when a null list was written, so both photo lists can
        // be null after unparceling.
        photoLinks = in.createStringArrayList();
        photoThumbnailLinks = in.createStringArrayList();
        attachTitle = in.readString();
        likeCount = in.readInt();
        replyCount = in.readInt();
        attachType = in.readInt();
        attachId = in.readInt();
        attachImageLink = in.readString();
        attachDescription = in.readString();
        attachLink = in.readString();
        positionTitle = in.readString();
        positionGps = in.readString();
        // Booleans travel as single bytes: writeToParcel writes 1 or 0, and any non-zero byte
        // reads back as true.
        disableReply = in.readByte() != 0;
        topToAll = in.readByte() != 0;
        topToFocused = in.readByte() != 0;
        eventLive = in.readByte() != 0;
        status = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate arrays of them, which
     * start filled with nulls.
     */
    public static final Creator<MomentInfo> CREATOR = new Creator<MomentInfo>() {
        @Override
        public MomentInfo createFromParcel(Parcel in) {
            return new MomentInfo(in);
        }

        @Override
        public MomentInfo[] newArray(int size) {
            return new MomentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(momentId);
        dest.writeInt(cityId);
        dest.writeInt(eventId);
        dest.writeInt(categoryId);
        dest.writeString(momentGps);
        dest.writeString(description);
        dest.writeString(createTime);
        dest.writeStringList(photoLinks);
        dest.writeStringList(photoThumbnailLinks);
        dest.writeString(attachTitle);
        dest.writeInt(likeCount);
        dest.writeInt(replyCount);
        dest.writeInt(attachType);
        dest.writeInt(attachId);
        dest.writeString(attachImageLink);
        dest.writeString(attachDescription);
        dest.writeString(attachLink);
        dest.writeString(positionTitle);
        dest.writeString(positionGps);
        dest.writeByte((byte) (disableReply ? 1 : 0));
        dest.writeByte((byte) (topToAll ? 1 : 0));
        dest.writeByte((byte) (topToFocused ? 1 : 0));
        dest.writeByte((byte) (eventLive ? 1 : 0));
        dest.writeInt(status);
    }
}
