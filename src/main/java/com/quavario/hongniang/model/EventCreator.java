/*
 * Builds Event objects from a Parcel through Event's Parcel constructor, and makes typed Event
 * arrays for Android.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EventCreator implements Parcelable.Creator<Event> {
    @Override
    public Event createFromParcel(Parcel in) {
        return new Event(in);
    }

    @Override
    public Event[] newArray(int size) {
        return new Event[size];
    }
}
