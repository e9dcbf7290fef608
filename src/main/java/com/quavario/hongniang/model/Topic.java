/*
 * Carries a topic's id, comment count, status, title, links, creation time and share flag between
 * Android components as a Parcel. Unlike the other parcelable models here, CREATOR builds the
 * object with the default constructor and assigns each field in the order writeToParcel wrote it.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Topic implements Parcelable {
    public static final int EVENT_STATUS = 3;

    public int topicId;
    public int commentCount;
    public int topicStatus;
    public String topicTitle;
    public String imageLink;
    public String htmlLink;
    public String createTime;
    public boolean socialShareEnabled;

    /**
     * dataType is neither written nor read, so a copy rebuilt from a Parcel always has dataType 0.
     */
    public int dataType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(topicId);
        dest.writeInt(commentCount);
        dest.writeInt(topicStatus);
        dest.writeString(topicTitle);
        dest.writeString(imageLink);
        dest.writeString(htmlLink);
        dest.writeString(createTime);

        // The flag is written as the int 1 or 0 and read back as true only when the value is
        // exactly 1.
        int sm = this.socialShareEnabled ? 1 : 0;
        dest.writeInt(sm);
    }

    public static final Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
        public Topic createFromParcel(Parcel source) {
            Topic topic = new Topic();
            topic.topicId = source.readInt();
            topic.commentCount = source.readInt();
            topic.topicStatus = source.readInt();
            topic.topicTitle = source.readString();
            topic.imageLink = source.readString();
            topic.htmlLink = source.readString();
            topic.createTime = source.readString();

            int sm = source.readInt();
            topic.socialShareEnabled = sm == 1;
            return topic;
        }

        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
