/*
 * Parcelable record of a cart request. It holds a type code from the OP_ constants plus an id, a
 * numeric value, voucher text and an extras bundle. writeToParcel and CREATOR must use the same
 * field order: type, id, value, voucherText, extraInfo.
 */
package com.cymerio.android.section.shop.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class CartOperation implements Parcelable {
    /**
     * Codes run from 1 to 7. type is never checked against them, so any int survives parceling.
     */
    public static final int OP_DELETE_ITEM = 1;
    public static final int OP_UPDATE_ITEM = 2;
    public static final int OP_ADD_VOUCHER = 3;
    public static final int OP_UPDATE_VOUCHER = 4;
    public static final int OP_ADD_ITEM = 5;
    public static final int OP_LOAD_CART = 6;
    public static final int OP_LOAD_VOUCHERS = 7;

    public long id;
    public String voucherText;
    public int value;
    public final int type;
    public Bundle extraInfo;

    public CartOperation(int type) {
        this.type = type;
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeLong(id);
        dest.writeInt(value);
        dest.writeString(voucherText);
        dest.writeBundle(extraInfo);
    }
    public static final Parcelable.Creator<CartOperation> CREATOR = new Parcelable.Creator<CartOperation>() {
        @Override public CartOperation createFromParcel(Parcel source) {
            // type is read first because it is final and can only be set through the constructor.
            // The remaining reads must follow the write order exactly, or the fields get shifted
            // values.
            CartOperation cartOperation = new CartOperation(source.readInt());
            cartOperation.id = source.readLong();
            cartOperation.value = source.readInt();
            cartOperation.voucherText = source.readString();
            cartOperation.extraInfo = source.readBundle();
            return cartOperation;
        }
        @Override public CartOperation[] newArray(int size) { return new CartOperation[size]; }
    };
}
