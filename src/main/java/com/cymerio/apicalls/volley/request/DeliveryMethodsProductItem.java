/*
 * Carries a product id and quantity, which Gson maps to product_id and quantity and which Android
 * can pass between components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order, long then int, because a Parcel is read back by position.
 */
package com.cymerio.apicalls.volley.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeliveryMethodsProductItem implements Parcelable {

    @SerializedName("product_id")
    public long productId;

    @SerializedName("quantity")
    public int quantity;

    public DeliveryMethodsProductItem(long productId, int quantity) {
        this.productId = productId;
        this.quantity = quantity;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.productId);
        dest.writeInt(this.quantity);
    }

    protected DeliveryMethodsProductItem(Parcel in) {
        this.productId = in.readLong();
        this.quantity = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DeliveryMethodsProductItem> CREATOR = new Parcelable.Creator<DeliveryMethodsProductItem>() {
        @Override
        public DeliveryMethodsProductItem createFromParcel(Parcel source) {
            return new DeliveryMethodsProductItem(source);
        }

        @Override
        public DeliveryMethodsProductItem[] newArray(int size) {
            return new DeliveryMethodsProductItem[size];
        }
    };
}
