/*
 * Represents one emoji entry (a key string, a display name, a resource id and an index) kept in
 * private fields behind getters and setters. It is parceled in the order keyString, emojiName,
 * resId, index.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Emoji implements Parcelable {
    private String keyString;
    private String emojiName;
    private int resId;
    private int index;

    public Emoji() {
    }

    /**
     * Reads the two strings and then the two ints, mirroring writeToParcel; both methods must
     * change together.
     */
    protected Emoji(Parcel in) {
        keyString = in.readString();
        emojiName = in.readString();
        resId = in.readInt();
        index = in.readInt();
    }

    /**
     * Fills all four fields at once, whereas the no-argument constructor leaves them null and 0
     * for the setters to fill.
     */
    public Emoji(String keyString, String emojiName, int resId, int index) {
        this.keyString = keyString;
        this.emojiName = emojiName;
        this.resId = resId;
        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyString);
        dest.writeString(emojiName);
        dest.writeInt(resId);
        dest.writeInt(index);
    }

    public static final Creator<Emoji> CREATOR = new Creator<Emoji>() {
        @Override
        public Emoji createFromParcel(Parcel in) {
            return new Emoji(in);
        }

        @Override
        public Emoji[] newArray(int size) {
            return new Emoji[size];
        }
    };

    public String getEmojiName() {
        return emojiName;
    }

    public int getIndex() {
        return index;
    }

    public String getKeyString() {
        return keyString;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Setters change the instance in place; a parcel already written keeps the old values.
     */
    public void setEmojiName(String emojiName) {
        this.emojiName = emojiName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKeyString(String keyString) {
        this.keyString = keyString;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

}
