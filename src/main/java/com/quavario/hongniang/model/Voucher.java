/*
 * Carries one voucher (id, numeric type code and value) so Android can pass it between components
 * as a Parcelable. The Parcel constructor reads the three fields in the exact order writeToParcel
 * writes them, so both must change together.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Voucher implements Parcelable {
    /**
     * The four type codes (1 to 4) are the values for the type field; nothing in this class checks
     * type against them.
     */
    public static final int VOUCHER_TYPE_RECHARGE = 1;
    public static final int VOUCHER_TYPE_TICKET = 2;
    public static final int VOUCHER_TYPE_COUPON = 3;
    public static final int VOUCHER_TYPE_VIP = 4;

    public static final String KEY_VOUCHER_TYPE = "voucher_type";

    public int voucherId;
    public int type;
    public float voucherValue;

    public static final Creator<Voucher> CREATOR = new Creator<Voucher>() {
        @Override
        public Voucher createFromParcel(Parcel in) {
            return new Voucher(in);
        }

        @Override
        public Voucher[] newArray(int size) {
            return new Voucher[size];
        }
    };

    public Voucher() {
    }

    protected Voucher(Parcel in) {
        voucherId = in.readInt();
        type = in.readInt();
        voucherValue = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(voucherId);
        dest.writeInt(type);
        dest.writeFloat(voucherValue);
    }
}
