/*
 * Gson model of one sorting option. It can also be passed through Android Parcels and copied with
 * clone.
 */
package com.cymerio.apicalls.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Sort implements Parcelable {
    public static final int NORMAL = 0;
    public static final int SELECTED = 1;
    public static final int LOADING = 2;

    @SerializedName("sorting_key")
    public String key;
    @SerializedName("sorting_name")
    public String name;
    @SerializedName("selected")
    public int selected;

    /**
     * Reads key, then name, then selected. This order must match writeToParcel, or each value
     * lands in the wrong field.
     */
    protected Sort(Parcel in) {
        key = in.readString();
        name = in.readString();
        selected = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeInt(selected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sort> CREATOR = new Creator<Sort>() {
        @Override
        public Sort createFromParcel(Parcel in) {
            return new Sort(in);
        }

        @Override
        public Sort[] newArray(int size) {
            return new Sort[size];
        }
    };

    /**
     * Builds a new Sort through the public constructor instead of Object.clone, so the class does
     * not need Cloneable. The copied strings are immutable, so later changes to the copy leave the
     * original unchanged.
     */
    @Override
    public Sort clone() {
        return new Sort(key, name, selected);
    }

    public Sort(String key, String name, int selected) {
        this.key = key;
        this.name = name;
        this.selected = selected;
    }
}
