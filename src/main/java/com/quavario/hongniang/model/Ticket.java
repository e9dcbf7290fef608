/*
 * Carries one event ticket between Android components as a Parcel: QR code and ticket numbers,
 * event details, timing, location and two status fields. The Parcel constructor and writeToParcel
 * must list fields in the same order. That order differs from the declaration order, with
 * ticketStatus and eventTelephone last, so a new field must go into both methods at one matching
 * position.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Ticket implements Parcelable {
    public static final int STATUS_USED = 5;

    public String qrcodeNumber;
    public int eventId;
    public String eventTitle;
    public String eventTelephone;
    public String startTime;
    /**
     * Travels through readFloat and writeFloat, so fractional durations survive parceling.
     */
    public float duration;
    public String location;
    public int status;
    public int ticketStatus;
    public String gpsLocation;
    public int ticketId;
    public String ticketNumber;

    public Ticket() {
    }

    /**
     * Follows writeToParcel exactly; a mismatch shifts every later field, for example reading a
     * string where an int was written.
     */
    protected Ticket(Parcel in) {
        qrcodeNumber = in.readString();
        eventId = in.readInt();
        eventTitle = in.readString();
        startTime = in.readString();
        duration = in.readFloat();
        location = in.readString();
        status = in.readInt();
        gpsLocation = in.readString();
        ticketId = in.readInt();
        ticketNumber = in.readString();
        ticketStatus = in.readInt();
        eventTelephone = in.readString();
    }

    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qrcodeNumber);
        dest.writeInt(eventId);
        dest.writeString(eventTitle);
        dest.writeString(startTime);
        dest.writeFloat(duration);
        dest.writeString(location);
        dest.writeInt(status);
        dest.writeString(gpsLocation);
        dest.writeInt(ticketId);
        dest.writeString(ticketNumber);
        dest.writeInt(ticketStatus);
        dest.writeString(eventTelephone);
    }
}
