/*
 * Mutable contact for a return: a full name, an optional phone, the id of the chosen pickup point
 * and the PickupSource it came from. The display getters format the stored values without changing
 * them. The object travels between Android components as a Parcelable, with its PickupSource
 * nested inside.
 */
package com.cymerio.android.section.account.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.utils.SettingsUtils;

public class ReturnContact implements Parcelable {
    private String fullName;
    private String phone;
    private long pointId;
    private PickupSource pointSource;

    public ReturnContact(String fullName,
                         @Nullable String phone,
                         long pointId,
                         @NonNull PickupSource pointSource) {
        this.fullName = fullName;
        this.phone = phone;
        this.pointId = pointId;
        this.pointSource = pointSource;
    }

    public String getContactName() {
        // Returns fullName, or an empty string when it is null or empty, so this getter never
        // returns null.
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(fullName)) {
            sb.append(fullName);
        }

        return sb.toString();
    }

    public String getContactPhone() {
        if (!TextUtils.isEmpty(phone)) {
            // A non-empty phone is returned with the prefix from SettingsUtils placed before it;
            // the stored phone itself stays unprefixed, as getPhone shows.
            return SettingsUtils.getPhonePrefix() + phone;
        }

        // An empty phone is returned as stored, null included.
        return phone;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }


    public long getPointId() {
        return pointId;
    }

    @NonNull
    public PickupSource getPointSource() {
        return pointSource;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPointId(long pointId) {
        this.pointId = pointId;
    }

    public void setPointSource(@NonNull PickupSource pointSource) {
        this.pointSource = pointSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order of fields must match the Parcel constructor exactly; the nested PickupSource
        // receives the same flags.
        dest.writeString(this.fullName);
        dest.writeString(this.phone);
        dest.writeLong(this.pointId);
        dest.writeParcelable(this.pointSource, flags);
    }

    protected ReturnContact(Parcel in) {
        this.fullName = in.readString();
        this.phone = in.readString();
        this.pointId = in.readLong();
        // PickupSource's class loader lets its CREATOR rebuild the nested source.
        this.pointSource = in.readParcelable(PickupSource.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReturnContact> CREATOR = new Parcelable.Creator<ReturnContact>() {
        @Override
        public ReturnContact createFromParcel(Parcel source) {
            return new ReturnContact(source);
        }

        @Override
        public ReturnContact[] newArray(int size) {
            return new ReturnContact[size];
        }
    };
}
