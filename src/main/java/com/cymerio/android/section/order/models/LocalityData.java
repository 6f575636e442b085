package com.cymerio.android.section.order.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.FdCounty;
import com.cymerio.apicalls.models.FdLocality;

/**
 * Model object encapsulating the logic of two types of local city:
 * 1. Only localities the user had selected in his past or more current shipping addresses
 * 2. A city which may be be selected by the user; calculated from the IP
 * <p>
 * In both cases the model provides the needed names and ids.
 */
public class LocalityData {
    /**
     * Set only by the Address constructor; the other two constructors leave it null.
     */
    @Nullable
    public final Address address;
    public final long localityId;
    public final long countyId;
    public final String localityName;

    /**
     * localityName is stored as given, with no county name appended.
     */
    public LocalityData(long localityId, long countyId, String localityName) {
        this.localityId = localityId;
        this.countyId = countyId;
        this.localityName = localityName;
        // Not applicable
        this.address = null;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // Equal ids and name still compare unequal if only one instance came from an Address,
        // since address is compared last.
        LocalityData that = (LocalityData) o;

        if (localityId != that.localityId) {
            return false;
        }
        if (countyId != that.countyId) {
            return false;
        }
        if (localityName != null ? !localityName.equals(that.localityName)
                : that.localityName != null) {
            return false;
        }
        return address != null ? address.equals(that.address) : that.address == null;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int as Long.hashCode does, e.g. localityId 5 gives 5. It uses
        // the same fields as equals.
        int result = (int) (localityId ^ (localityId >>> 32));
        result = 31 * result + (int) (countyId ^ (countyId >>> 32));
        result = 31 * result + (localityName != null ? localityName.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    public LocalityData(@NonNull FdCounty county,
                        @NonNull FdLocality locality) {
        this.countyId = county.id;
        this.localityId = locality.id;
        // Builds the display name, e.g. locality "Alpha" in county "Beta" gives "Alpha, Beta".
        this.localityName = locality.name + ", " + county.name;
        // Not applicable
        this.address = null;
    }

    public LocalityData(@NonNull Address address) {
        // address.fields must be non-null; both toLocalityData helpers check this before calling.
        this.localityId = address.fields.localityId;
        this.countyId = address.fields.countyId;
        this.localityName = address.fields.localityName + ", " + address.fields.countyName;
        this.address = address;
    }
}
