/*
 * Holds the min and max limits for a free-text reason. The class is both Gson-deserializable and
 * Parcelable, so it can be passed between Android components.
 */
package com.cymerio.apicalls.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReasonsFreeTextLimits implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<ReasonsFreeTextLimits> CREATOR = new Creator<ReasonsFreeTextLimits>() {
        @Override
        public ReasonsFreeTextLimits createFromParcel(Parcel in) {
            return new ReasonsFreeTextLimits(in);
        }

        @Override
        public ReasonsFreeTextLimits[] newArray(int size) {
            return new ReasonsFreeTextLimits[size];
        }
    };
    @SerializedName("min")
    public int min;
    @SerializedName("max")
    public int max;

    /**
     * Reads min and then max, the same order writeToParcel writes them. Swapping either side would
     * exchange the two values.
     */
    protected ReasonsFreeTextLimits(Parcel in) {
        min = in.readInt();
        max = in.readInt();
    }

    /**
     * Returns 0 because only ints are written and the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(min);
        dest.writeInt(max);
    }
}
