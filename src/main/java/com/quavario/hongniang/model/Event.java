package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event (activity) members apply for, as the server sends it.
 */
public class Event implements Parcelable {
    public int eventId;
    public int productId;
    public int eventType;
    public int dataType;
    public int status;
    public int cityId;
    public String eventTitle;
    public String startTime;
    public float duration;
    public String enrollTime;
    public String location;
    public String gpsLocation;
    public String imageLink;
    public String advImageLink;
    public String htmlLink;
    public String introHtml;
    public float price;
    public int wealthValue;
    public float creditValue;
    public int ageStart;
    public int ageEnd;
    public int plannedMaleNum;
    public int plannedFemaleNum;
    public boolean requireQualification;
    public boolean extraInfoRequired;
    public String extraInfoPlaceholder;
    public int ticketStatus;
    public int retroTopicId;
    public String eventTelephone;

    public Event() {
    }

    protected Event(Parcel in) {
        eventId = in.readInt();
        productId = in.readInt();
        eventType = in.readInt();
        dataType = in.readInt();
        status = in.readInt();
        cityId = in.readInt();
        eventTitle = in.readString();
        startTime = in.readString();
        duration = in.readFloat();
        enrollTime = in.readString();
        location = in.readString();
        gpsLocation = in.readString();
        imageLink = in.readString();
        advImageLink = in.readString();
        htmlLink = in.readString();
        introHtml = in.readString();
        price = in.readFloat();
        wealthValue = in.readInt();
        creditValue = in.readFloat();
        ageStart = in.readInt();
        ageEnd = in.readInt();
        plannedMaleNum = in.readInt();
        plannedFemaleNum = in.readInt();
        requireQualification = in.readByte() != 0;
        extraInfoRequired = in.readByte() != 0;
        extraInfoPlaceholder = in.readString();
        ticketStatus = in.readInt();
        retroTopicId = in.readInt();
        eventTelephone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(eventId);
        dest.writeInt(productId);
        dest.writeInt(eventType);
        dest.writeInt(dataType);
        dest.writeInt(status);
        dest.writeInt(cityId);
        dest.writeString(eventTitle);
        dest.writeString(startTime);
        dest.writeFloat(duration);
        dest.writeString(enrollTime);
        dest.writeString(location);
        dest.writeString(gpsLocation);
        dest.writeString(imageLink);
        dest.writeString(advImageLink);
        dest.writeString(htmlLink);
        dest.writeString(introHtml);
        dest.writeFloat(price);
        dest.writeInt(wealthValue);
        dest.writeFloat(creditValue);
        dest.writeInt(ageStart);
        dest.writeInt(ageEnd);
        dest.writeInt(plannedMaleNum);
        dest.writeInt(plannedFemaleNum);
        dest.writeByte((byte) (requireQualification ? 1 : 0));
        dest.writeByte((byte) (extraInfoRequired ? 1 : 0));
        dest.writeString(extraInfoPlaceholder);
        dest.writeInt(ticketStatus);
        dest.writeInt(retroTopicId);
        dest.writeString(eventTelephone);
    }

    public static final Creator<Event> CREATOR = new EventCreator();
}
