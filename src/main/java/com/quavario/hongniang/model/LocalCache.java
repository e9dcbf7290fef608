/*
 * One cached record with an id, member id, type code, string value and creation time in text form,
 * able to move through an Android Parcel. The Parcel constructor reads back the exact sequence
 * that writeToParcel emits, and LocalCacheCreator calls that constructor.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalCache implements Parcelable {
    public int _id;
    public int member_id;
    public int type;
    public String value;
    public String create_time;

    public LocalCache() {
    }

    /**
     * Order is int, int, int, string, string, the same as writeToParcel uses.
     */
    protected LocalCache(Parcel in) {
        _id = in.readInt();
        member_id = in.readInt();
        type = in.readInt();
        value = in.readString();
        create_time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeInt(member_id);
        dest.writeInt(type);
        dest.writeString(value);
        dest.writeString(create_time);
    }

    /**
     * Looked up by name when unmarshalling, so the public static CREATOR name must stay.
     */
    public static final Creator<LocalCache> CREATOR = new LocalCacheCreator();
}
