/*
 * A city used for pickup, parsed by Gson and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same order, id then name then
 * pickupPoints, and CREATOR is what the framework calls to rebuild instances. toString returns the
 * bare name, which is the text a plain ArrayAdapter shows.
 */
package com.cymerio.apicalls.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PickupCity implements Parcelable
{
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("pickup_points")
    public int pickupPoints;

    public PickupCity() {
    }

    /**
     * Leaves pickupPoints at 0, and equals compares that field, so a city built here equals a
     * parsed one only if the parsed count is also 0.
     */
    public PickupCity(long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PickupCity city = (PickupCity) o;

        if (id != city.id) return false;
        if (pickupPoints != city.pickupPoints) return false;
        return name != null ? name.equals(city.name) : city.name == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, as Long.hashCode
        // does; for example, id 5 gives 5. name and pickupPoints are then mixed in with a factor
        // of 31.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + pickupPoints;
        return result;
    }

    @Override
    public String toString() {
        // Returns null when name was never set.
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

    protected PickupCity(Parcel in)
    {
        this.id = in.readLong();
        this.name = in.readString();
        this.pickupPoints = in.readInt();
    }

    public static final Parcelable.Creator<PickupCity> CREATOR = new Parcelable.Creator<PickupCity>() {
        @Override
        public PickupCity createFromParcel(Parcel source) {
            return new PickupCity(source);
        }

        @Override
        public PickupCity[] newArray(int size) {
            return new PickupCity[size];
        }
    };

}
