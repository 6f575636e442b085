/*
 * A county used for pickup, parsed by Gson and sent through a Parcel in the fixed order id, name,
 * pickupPoints. It does not override equals or hashCode, so two instances are equal only when they
 * are the same object.
 */
package com.cymerio.apicalls.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PickupCounty implements Parcelable
{
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("pickup_points")
    public int pickupPoints;

    public PickupCounty() {
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.pickupPoints);
    }

    /**
     * The reads must mirror writeToParcel exactly; a mismatch shifts every later value onto the
     * wrong field.
     */
    protected PickupCounty(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.pickupPoints = in.readInt();
    }

    public static final Parcelable.Creator<PickupCounty> CREATOR = new Parcelable.Creator<PickupCounty>() {
        @Override
        public PickupCounty createFromParcel(Parcel source) {
            return new PickupCounty(source);
        }

        @Override
        public PickupCounty[] newArray(int size) {
            return new PickupCounty[size];
        }
    };
}
