/*
 * Carries a purchase setup between Android components as a Parcel: product id, attachment id,
 * quantity bounds and optional attachment text. Its only constructor reads from a Parcel, so
 * instances are created through CREATOR. writeToParcel writes the same five fields in the same
 * order.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PurchaseProductInfo implements Parcelable {
    public int productId;
    public int attachId;
    public int minQuantity;
    public int maxQuantity;
    public String attachText = null;

    /**
     * attachText is read with readString, so a null written on the other side comes back as null,
     * matching its default.
     */
    protected PurchaseProductInfo(Parcel in) {
        productId = in.readInt();
        attachId = in.readInt();
        minQuantity = in.readInt();
        maxQuantity = in.readInt();
        attachText = in.readString();
    }

    public static final Creator<PurchaseProductInfo> CREATOR = new Creator<PurchaseProductInfo>() {
        @Override
        public PurchaseProductInfo createFromParcel(Parcel in) {
            return new PurchaseProductInfo(in);
        }

        @Override
        public PurchaseProductInfo[] newArray(int size) {
            return new PurchaseProductInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeInt(attachId);
        dest.writeInt(minQuantity);
        dest.writeInt(maxQuantity);
        dest.writeString(attachText);
    }
}
