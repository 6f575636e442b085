/*
 * Describes where pickup points come from: a county and a city, each as an id and a name, plus an
 * optional courier type, an optional address constraint and a return-request flag. New instances
 * come from Builder, whose build copies its fields into a new object through package-private
 * static setters, or from a Parcel through CREATOR. Builder methods that take API or locality
 * objects fill several fields at once, so a later call overwrites an earlier one field by field.
 * equals and hashCode compare the ids, courier type, constraint and flag, but not the two names.
 */
package com.cymerio.android.section.account.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.order.models.LocalityData;
import com.cymerio.apicalls.models.PickupCity;
import com.cymerio.apicalls.models.PickupCounty;
import com.cymerio.apicalls.models.PickupPoint;

/**
 * This is part of ReturnContact, used as a source of pickup points
 */
public class PickupSource implements Parcelable {

    private long countyId;
    private long cityId;
    private String countyName;
    private String cityName;
    private String courierType;
    private AddressesBo.AddressConstraint addressConstraint;
    private boolean returnRequest;

    /**
     * Collects the PickupSource fields: unset ids stay 0, unset strings and the constraint stay
     * null, and returnRequest starts false. A builder can be built from more than once, and each
     * build returns a separate object.
     */
    public static class Builder {
        private long countyId;
        private long cityId;
        private String countyName;
        private String cityName;
        private String courierType;
        private AddressesBo.AddressConstraint addressConstraint;
        private boolean returnRequest = false;

        public Builder() {
        }

        public Builder addressConstraint(@Nullable AddressesBo.AddressConstraint addressConstraint) {
            this.addressConstraint = addressConstraint;
            return this;
        }


        @NonNull
        public PickupSource build() {
            // Values are copied through the static setters because PickupSource offers no public
            // ones; later changes to this builder do not reach the returned object.
            PickupSource source = new PickupSource();
            PickupSource.setCountyId(source, this.countyId);
            PickupSource.setCityId(source, this.cityId);
            PickupSource.setCountyName(source, this.countyName);
            PickupSource.setCityName(source, this.cityName);
            PickupSource.setCourierType(source, this.courierType);
            PickupSource.setAddressConstraint(source, this.addressConstraint);
            PickupSource.setReturnRequest(source, this.returnRequest);
            return source;
        }

        public Builder cityId(long id) {
            this.cityId = id;
            return this;
        }

        public Builder cityName(@Nullable String name) {
            this.cityName = name;
            return this;
        }

        public Builder countyId(long id) {
            this.countyId = id;
            return this;
        }

        public Builder countyName(@Nullable String name) {
            this.countyName = name;
            return this;
        }

        public Builder courierType(@Nullable String type) {
            this.courierType = type;
            return this;
        }

        @NonNull
        public Builder localityData(@NonNull LocalityData localityData) {
            // Sets the county id, city id and city name from the locality but leaves countyName
            // alone, so a county name set earlier by countyName or pickupCounty survives.
            this.countyId = localityData.countyId;
            this.cityId = localityData.localityId;
            this.cityName = localityData.localityName;
            return this;
        }

        /**
         * Overwrites all four location fields at once; for example, pickup after pickupCounty
         * replaces both the county id and the county name with the point's values.
         */
        public Builder pickup(@NonNull PickupPoint pickupPoint) {
            this.countyId = pickupPoint.countyId;
            this.cityId = pickupPoint.cityId;
            this.countyName = pickupPoint.county;
            this.cityName = pickupPoint.city;
            return this;
        }

        /**
         * Only the city fields change; the county fields keep what was set before, so a full
         * location also needs pickupCounty or countyId and countyName.
         */
        public Builder pickupCity(@NonNull PickupCity pickupCity) {
            this.cityId = pickupCity.id;
            this.cityName = pickupCity.name;
            return this;
        }

        public Builder pickupCounty(@NonNull PickupCounty pickupCounty) {
            this.countyId = pickupCounty.id;
            this.countyName = pickupCounty.name;
            return this;
        }

        public Builder returnRequest(boolean returnRequest) {
            this.returnRequest = returnRequest;
            return this;
        }

    }

    private PickupSource() {
    }


    /**
     * Two sources with the same ids, courier type, constraint and flag are equal even when their
     * county or city names differ; hashCode uses exactly these fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PickupSource)) return false;

        PickupSource that = (PickupSource) o;

        if (countyId != that.countyId) return false;
        if (cityId != that.cityId) return false;
        if (returnRequest != that.returnRequest) return false;
        // Null-aware comparison: two null courier types count as equal, while null against
        // non-null does not.
        if (courierType != null ? !courierType.equals(that.courierType) : that.courierType != null) return false;
        return addressConstraint != null ? addressConstraint.equals(that.addressConstraint) : that.addressConstraint == null;
    }

    @Nullable
    public AddressesBo.AddressConstraint getAddressConstraint() {
        return addressConstraint;
    }

    public long getCityId() {
        return cityId;
    }

    @Nullable
    public String getCityName() {
        return cityName;
    }

    public long getCountyId() {
        return countyId;
    }

    @Nullable
    public String getCountyName() {
        return countyName;
    }

    @Nullable
    public String getCourierType() {
        return courierType;
    }

    @Override
    public int hashCode() {
        // Each 64-bit id is folded into 32 bits by XOR of its high and low halves, then the fields
        // are combined with 31; for example, countyId 5 and cityId 7 give 5, then 31*5+7 = 162,
        // before the string, constraint and flag terms.
        int result = (int) (countyId ^ (countyId >>> 32));
        result = 31 * result + (int) (cityId ^ (cityId >>> 32));
        result = 31 * result + (courierType != null ? courierType.hashCode() : 0);
        result = 31 * result + (addressConstraint != null ? addressConstraint.hashCode() : 0);
        result = 31 * result + (returnRequest ? 1 : 0);
        return result;
    }

    public boolean isReturnRequest() {
        return returnRequest;
    }

    /**
     * These package-private setters serve Builder.build; other classes in this package can also
     * use them to change a source after it is built.
     */
    static void setAddressConstraint(PickupSource source, AddressesBo.AddressConstraint addressConstraint) {
        source.addressConstraint = addressConstraint;
    }

    static void setCityId(PickupSource source, long cityId) {
        source.cityId = cityId;
    }

    static void setCityName(PickupSource source, String cityName) {
        source.cityName = cityName;
    }

    static void setCountyId(PickupSource source, long countyId) {
        source.countyId = countyId;
    }

    static void setCountyName(PickupSource source, String countyName) {
        source.countyName = countyName;
    }

    static void setCourierType(PickupSource source, String courierType) {
        source.courierType = courierType;
    }

    static void setReturnRequest(PickupSource source, boolean returnRequest) {
        source.returnRequest = returnRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout; the Parcel constructor must read the same
        // types in the same order, or every later field is misread.
        dest.writeLong(this.countyId);
        dest.writeLong(this.cityId);
        dest.writeString(this.countyName);
        dest.writeString(this.cityName);
        dest.writeString(this.courierType);
        // The constraint is written as a nested Parcelable, which also accepts null.
        dest.writeParcelable(this.addressConstraint, flags);
        // The flag travels as one byte, 1 for true and 0 for false; reading treats any non-zero
        // byte as true.
        dest.writeByte(this.returnRequest ? (byte) 1 : (byte) 0);
    }

    protected PickupSource(Parcel in) {
        this.countyId = in.readLong();
        this.cityId = in.readLong();
        this.countyName = in.readString();
        this.cityName = in.readString();
        this.courierType = in.readString();
        // The constraint class's loader lets the nested Parcelable be found when it is read back.
        this.addressConstraint = in.readParcelable(AddressesBo.AddressConstraint.class.getClassLoader());
        this.returnRequest = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract; createFromParcel hands the parcel to the protected
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PickupSource> CREATOR = new Parcelable.Creator<PickupSource>() {
        @Override
        public PickupSource createFromParcel(Parcel source) {
            return new PickupSource(source);
        }

        @Override
        public PickupSource[] newArray(int size) {
            return new PickupSource[size];
        }
    };
}
