/*
 * Holds one orderable product and carries it between Android components as a Parcelable. The
 * parcel constructor and writeToParcel must read and write the same fields in the same order, or
 * every later field is read wrongly.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product that can be ordered, as the server sends it.
 */
public class ProductInfo implements Parcelable {
    public int productId;
    public int productType;
    public String title;
    public String imageLink;
    public float price;
    public int amountAvailable;
    public boolean voucherEnabled;

    public ProductInfo() {
    }

    protected ProductInfo(Parcel in) {
        productId = in.readInt();
        productType = in.readInt();
        title = in.readString();
        imageLink = in.readString();
        price = in.readFloat();
        amountAvailable = in.readInt();
        // Parcel has no boolean read here, so the flag travels as a byte: 1 for true, 0 for false.
        voucherEnabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeInt(productType);
        dest.writeString(title);
        dest.writeString(imageLink);
        dest.writeFloat(price);
        dest.writeInt(amountAvailable);
        dest.writeByte((byte) (voucherEnabled ? 1 : 0));
    }

    /**
     * Parcel unpacking looks up this field by name; ProductInfoCreator rebuilds instances through
     * the parcel constructor.
     */
    public static final Creator<ProductInfo> CREATOR = new ProductInfoCreator();
}
