/*
 * Names a zone by name and numeric id and makes it Parcelable: writeToParcel writes zoneName then
 * zoneId, and the Parcel constructor reads them back in that order. The single-argument
 * constructors set one field and leave the other null or 0.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Zone extends LocationNode implements Parcelable {
    public String zoneName;
    public int zoneId;

    public Zone() {
    }

    public Zone(int zoneId) {
        this.zoneId = zoneId;
    }

    public Zone(String zoneName) {
        this.zoneName = zoneName;
    }

    public Zone(String zoneName, int zoneId) {
        this.zoneName = zoneName;
        this.zoneId = zoneId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(zoneName);
        dest.writeInt(zoneId);
    }

    protected Zone(Parcel in) {
        zoneName = in.readString();
        zoneId = in.readInt();
    }

    public static final Creator<Zone> CREATOR = new Creator<Zone>() {
        @Override
        public Zone createFromParcel(Parcel in) {
            return new Zone(in);
        }

        @Override
        public Zone[] newArray(int size) {
            return new Zone[size];
        }
    };
}
