/*
 * Country entry read by Gson (name, code, default locale) that can also travel in an Android
 * Parcel.
 */
package com.cymerio.apicalls.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CountryListingResponseData implements Parcelable{
    @SerializedName("country_name")
    public String countryName;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("default_locale")
    public String defaultLocale;

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in a fixed order: name, code, locale. The Parcel constructor must
     * read them back in exactly that order, or the values shift fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(countryName);
        parcel.writeString(countryCode);
        parcel.writeString(defaultLocale);
    }

    /**
     * Private and used only by CREATOR. It reads strings in the order writeToParcel wrote them.
     */
    private CountryListingResponseData(Parcel parcel) {
        countryName = parcel.readString();
        countryCode = parcel.readString();
        defaultLocale = parcel.readString();
    }

    /**
     * Both createFromParcel overloads build the object the same way. The class loader is unused
     * because only strings are stored.
     */
    public static final Creator<CountryListingResponseData> CREATOR = new Parcelable.ClassLoaderCreator<CountryListingResponseData>() {
        @Override
        public CountryListingResponseData createFromParcel(Parcel parcel) {
            return new CountryListingResponseData(parcel);
        }

        @Override
        public CountryListingResponseData createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new CountryListingResponseData(parcel);
        }

        @Override
        public CountryListingResponseData[] newArray(int i) {
            // Returns an array of the given size with null slots, as Parcelable requires.
            return new CountryListingResponseData[i];
        }
    };
}
