package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A merchant coupon, as the server sends it.
 */
public class Coupon implements Parcelable {
    public int couponId;
    public int productId;
    public int couponType;
    public String couponName;
    public String couponNumber;
    public String qrcodeNumber;
    public String merchantName;
    public String couponStartTime;
    public String couponEndTime;
    public String couponDescription;
    public String couponLimitation;
    public float couponPrice;
    public float couponOriginalPrice;
    public float couponDiscountPrice;
    public int couponDiscount;
    public int couponAmountAvailable;
    public List<Branch> branchList;

    public Coupon() {
    }

    protected Coupon(Parcel in) {
        couponId = in.readInt();
        productId = in.readInt();
        couponType = in.readInt();
        couponName = in.readString();
        couponNumber = in.readString();
        qrcodeNumber = in.readString();
        merchantName = in.readString();
        couponStartTime = in.readString();
        couponEndTime = in.readString();
        couponDescription = in.readString();
        couponLimitation = in.readString();
        couponPrice = in.readFloat();
        couponOriginalPrice = in.readFloat();
        couponDiscountPrice = in.readFloat();
        couponDiscount = in.readInt();
        couponAmountAvailable = in.readInt();
        branchList = in.createTypedArrayList(Branch.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(couponId);
        dest.writeInt(productId);
        dest.writeInt(couponType);
        dest.writeString(couponName);
        dest.writeString(couponNumber);
        dest.writeString(qrcodeNumber);
        dest.writeString(merchantName);
        dest.writeString(couponStartTime);
        dest.writeString(couponEndTime);
        dest.writeString(couponDescription);
        dest.writeString(couponLimitation);
        dest.writeFloat(couponPrice);
        dest.writeFloat(couponOriginalPrice);
        dest.writeFloat(couponDiscountPrice);
        dest.writeInt(couponDiscount);
        dest.writeInt(couponAmountAvailable);
        dest.writeTypedList(branchList);
    }

    public static final Creator<Coupon> CREATOR = new CouponCreator();
}
