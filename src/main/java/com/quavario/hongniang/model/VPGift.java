/*
 * Carries one gift product between Android components as a Parcel: id, label flag, texts, image
 * link, status, price and vipPrice as floats, category, inventory and meiValue. The Parcel
 * constructor and writeToParcel handle all twelve fields in declaration order. The no-argument
 * constructor serves code that fills the fields directly.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VPGift implements Parcelable {
    public int productId;
    /**
     * An int rather than a boolean, parceled unchanged as an int.
     */
    public int hasLabel;
    public String title;
    public String description;
    public String imageLink;
    public int status;
    public float price;
    public int categoryId;
    public String categoryTitle;
    public int inventory;
    public int meiValue;
    public float vipPrice;

    public VPGift() {
    }

    /**
     * Neighbouring fields of the same type, such as title and description, would swap silently if
     * their reads were reordered, since the Parcel gives no error for that.
     */
    protected VPGift(Parcel in) {
        productId = in.readInt();
        hasLabel = in.readInt();
        title = in.readString();
        description = in.readString();
        imageLink = in.readString();
        status = in.readInt();
        price = in.readFloat();
        categoryId = in.readInt();
        categoryTitle = in.readString();
        inventory = in.readInt();
        meiValue = in.readInt();
        vipPrice = in.readFloat();
    }

    public static final Creator<VPGift> CREATOR = new Creator<VPGift>() {
        @Override
        public VPGift createFromParcel(Parcel in) {
            return new VPGift(in);
        }

        @Override
        public VPGift[] newArray(int size) {
            return new VPGift[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeInt(hasLabel);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageLink);
        dest.writeInt(status);
        dest.writeFloat(price);
        dest.writeInt(categoryId);
        dest.writeString(categoryTitle);
        dest.writeInt(inventory);
        dest.writeInt(meiValue);
        dest.writeFloat(vipPrice);
    }
}
