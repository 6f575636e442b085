/*
 * A pickup location with coordinates, address, schedule and office type, parsed by Gson and
 * carried as a Parcelable. Identity rests on id alone: equals and hashCode ignore every other
 * field, so a set or map of points holds one entry per id even when the other data differs.
 * distance has no @SerializedName, so Gson matches it by field name, and it travels in the parcel
 * together with the JSON fields.
 */
package com.cymerio.apicalls.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PickupPoint implements Parcelable
{
    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    @SerializedName("city_id")
    public long cityId;

    @SerializedName("city")
    public String city;

    @SerializedName("county_id")
    public long countyId;

    @SerializedName("county")
    public String county;

    @SerializedName("address")
    public String address;

    @SerializedName("schedule")
    public String schedule;

    @SerializedName("name")
    public String name;

    @SerializedName("id")
    public long id;

    @SerializedName("pickup_info_key")
    public String pickupInfoKey;

    @SerializedName("office_type")
    public String officeType;

    @SerializedName("office_type_id")
    public int officeTypeId;

    /**
     * Written to and read from the parcel like the JSON fields, so a value assigned here survives
     * parcelling.
     */
    public float distance;

    public PickupPoint() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PickupPoint that = (PickupPoint) o;
        // Only id is compared, so two points with the same id but different names or coordinates
        // are equal.
        return id == that.id;

    }

    @Override
    public int hashCode() {
        // Must agree with equals, which uses only id. Folding both halves of the long keeps ids
        // that differ only in their upper 32 bits from always colliding.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the field declaration order. The Parcel constructor reads in
     * exactly this order, so any new field must go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.address);
        dest.writeLong(this.countyId);
        dest.writeString(this.county);
        dest.writeLong(this.cityId);
        dest.writeString(this.city);
        dest.writeString(this.schedule);
        dest.writeString(this.pickupInfoKey);
        dest.writeInt(this.officeTypeId);
        dest.writeString(this.officeType);
        dest.writeFloat(this.distance);
    }

    protected PickupPoint(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.address = in.readString();
        this.countyId = in.readLong();
        this.county = in.readString();
        this.cityId = in.readLong();
        this.city = in.readString();
        this.schedule = in.readString();
        this.pickupInfoKey = in.readString();
        this.officeTypeId = in.readInt();
        this.officeType = in.readString();
        this.distance = in.readFloat();
    }

    public static final Parcelable.Creator<PickupPoint> CREATOR = new Parcelable.Creator<PickupPoint>() {
        @Override
        public PickupPoint createFromParcel(Parcel source) {
            return new PickupPoint(source);
        }

        @Override
        public PickupPoint[] newArray(int size) {
            return new PickupPoint[size];
        }
    };
}
