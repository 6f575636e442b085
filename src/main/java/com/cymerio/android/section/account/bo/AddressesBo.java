/*
 * Holds the customer's address book from the last server response. setAddressesResponseData copies
 * personal addresses, pickup points and return points into separate lists and merges the first two
 * into allAddresses. It sorts each list newest-activity first, then re-derives the selected
 * shipping and billing ids so they point at addresses still held. The id getters resolve those ids
 * against the personal and pickup lists. AddressConstraint carries a type code that
 * getAllAddresses uses to choose which list, or which filtered or re-sorted copy, to return.
 * Counties, localities and zip-code items are cached separately and are kept by
 * clearAddressesData.
 */
package com.cymerio.android.section.account.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseBo;
import com.cymerio.android.content.DataManager;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.AddressFieldDefinition;
import com.cymerio.apicalls.models.AddressFields;
import com.cymerio.apicalls.models.County;
import com.cymerio.apicalls.models.CustomerAddressResponseData;
import com.cymerio.apicalls.models.DeliveryMethod;
import com.cymerio.apicalls.models.FdCounty;
import com.cymerio.apicalls.models.Locality;
import com.cymerio.apicalls.models.PickupPoint;
import com.cymerio.apicalls.models.ZipCodeItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bo used for storing information about addresses
 */
public class AddressesBo extends BaseBo {

    /**
     * Wraps a single int: the negative codes select a whole category, 0 selects everything, and
     * positive codes are matched against a pickup point's officeTypeId in getAllAddresses.
     */
    public static class AddressConstraint implements Parcelable {

        /**
         * Rebuilds a constraint from the one int that writeToParcel writes, so reads and writes
         * must stay in the same order.
         */
        public static final Parcelable.Creator<AddressConstraint> CREATOR = new Parcelable.Creator<AddressConstraint>() {
            @Override
            public AddressConstraint createFromParcel(Parcel source) {
                return new AddressConstraint(source);
            }

            @Override
            public AddressConstraint[] newArray(int size) {
                return new AddressConstraint[size];
            }
        };

        /**
         * Shared instances; because equals compares only the type, a constraint read back from a
         * parcel still equals the matching constant.
         */
        @NonNull
        public static final AddressConstraint ANY = new AddressConstraint(
                Type.ANY
        );

        public static final AddressConstraint PERSONAL = new AddressConstraint(
                Type.ANY_PERSONAL
        );

        public static final AddressConstraint PICKUP = new AddressConstraint(
                Type.ANY_PICKUP_POINT
        );

        /**
         * The no-argument constructor keeps this default of ANY (0).
         */
        private int type = Type.ANY;

        public AddressConstraint() {
        }

        @NonNull
        public static AddressConstraint createFromDeliveryMethod(@NonNull DeliveryMethod deliveryMethod) {
            // An officeTypeId of 0 means the delivery method has no office, so it maps to PERSONAL
            // (-100); any other value becomes the type itself, e.g. 12 gives a constraint that
            // lists only locker pickup points.
            final int officeTypeId = deliveryMethod.officeTypeId;
            if (officeTypeId == 0) {
                return PERSONAL;
            } else {
                return new AddressConstraint(officeTypeId);
            }
        }

        private AddressConstraint(int type) {
            this.type = type;
        }

        protected AddressConstraint(Parcel in) {
            this.type = in.readInt();
        }

        public int getType() {
            return type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
        }

        /**
         * Equality and hashCode both use only the type, so the hash (the type itself) stays
         * consistent with equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AddressConstraint)) {
                return false;
            }
            AddressConstraint other = (AddressConstraint) o;
            return type == other.type;
        }

        @Override
        public int hashCode() {
            return type;
        }

        @Override
        public String toString() {
            return "AddressConstraint{" +
                    "type=" + type +
                    "}";
        }

        /**
         * Constant interface for settings the type of
         * addresses that should be returned.
         */
        public interface Type {

            /**
             * These category codes are negative so they can never equal a positive office type id.
             */
            int ANY_PICKUP_POINT = -200;
            int ANY_PERSONAL = -100;

            int ANY = 0;

            // Pickup office types (the same as delivery methods with office ids)
            int PICKUP_SHOWROOM = 1;
            int PICKUP_ECONT_OFFICE = 3;
            int PICKUP_POST_OFFICE = 4;
            int PICKUP_SPRINTER_OFFICE = 5;
            int PICKUP_POST_HU = 6;
            int PICKUP_DEFAULT_OFFICE = 7;
            int PICKUP_BULGARIAN_POST_OFFICE = 8;
            int PICKUP_RAPIDO_OFFICE = 11;
            int PICKUP_LOCKER = 12;
            int PICKUP_LOCKER_HU = 28;
            int PICKUP_LOCKER_BG = 30;
        }
    }

    @Deprecated
    public static final Map<String, Integer> FIELDS = new HashMap<>();

    public static final String FIELD_FULLNAME = "full_name";

    public static final String FIELD_PHONE = "phone";

    public static final String FIELD_LOCALITY = "locality_name";

    public static final String FIELD_COUNTY = "county_name";

    public static final String FIELD_ZIPCODE = "zipcode";

    public static final String FIELD_STREET = "street";

    public static final String FIELD_DETAILS = "details";

    public static final int MIN_ZIPCODE_SEARCH_LENGTH = 4;

    public static final boolean LOAD_ZIPCODE_SYNCHRONOUSLY = true;

    public static final boolean DEBUG_AUTO_FILL = false;

    /**
     * Builds a placeholder address flagged as both billing and delivery; its id of 0 is the value
     * wasAddressEdited treats as a new address.
     */
    @NonNull
    public static Address getDebugAddress() {
        final Address result = new Address();
        result.addressId = 0;
        result.isBillingAddress = 1;
        result.isDeliveryAddress = 1;
        final AddressFields fields = new AddressFields();
        result.fields = fields;
        fields.fullName = "Nume Prenume";
        fields.phone = "+40555000001";
        fields.street = "Strada nr.0";
        fields.details = "Informatii suplimentare";
        fields.zipcode = "0000";
        return result;
    }

    /**
     * Tries four passes in order: a delivery-flagged personal address, then a delivery-flagged
     * pickup point, then any personal address with fields, then any pickup point with fields. It
     * returns null when all fail; responseData itself must not be null.
     */
    public static Address getValidEddDestinationAddress(CustomerAddressResponseData responseData) {
        Address result;

        result = firstAvailableAddress(responseData.addresses, true);

        if (result == null) {
            result = firstAvailableAddress(responseData.pickupPoints, true);
        }

        if (result == null) {
            result = firstAvailableAddress(responseData.addresses, false);
        }

        if (result == null) {
            result = firstAvailableAddress(responseData.pickupPoints, false);
        }

        return result;
    }

    @Nullable
    private static Address firstAvailableAddress(ArrayList<? extends Address> addresses, boolean strictDelivery) {
        if (addresses != null) {
            for (Address address : addresses) {
                if (address.fields == null) {
                    continue;
                }
                if (!strictDelivery || address.isDeliveryAddress == 1) {
                    return address;
                }
            }
        }
        return null;
    }

    @Nullable
    private Address firstAddressOf(List<? extends Address> addresses) {
        return addresses != null && addresses.size() > 0 ?
                addresses.get(0) : null;
    }

    /**
     * Personal addresses match on id alone, but pickup points count only when status is 1, so a
     * stored id pointing at an inactive pickup point is treated as absent and the update methods
     * pick a new one.
     */
    private boolean containsAddressId(long addressId) {
        for (Address address : personalAddresses) {
            if (address.addressId == addressId) {
                return true;
            }
        }

        for (Address address : pickupAddresses) {
            if (address.addressId == addressId && address.status == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Used only for the default case of getAllAddresses. Example: showroom (1) gets priority 0 and
     * a Hungarian locker (28) gets priority 2, so the showroom sorts first. A locker against a
     * post office (4) gives -1, because only the locker has a priority. Two non-priority pickup
     * points give 0 and keep their earlier order.
     */
    private static int comparePickupOffices(Address o1, Address o2) {
        // both are pickup points: showroom and locker types go first, in priority order
        if (o1.pickupPoint != null && o2.pickupPoint != null) {
            final PickupPoint pickupPoint1 = o1.pickupPoint;
            final PickupPoint pickupPoint2 = o2.pickupPoint;

            final int typeId1 = pickupPoint1.officeTypeId;
            final int typeId2 = pickupPoint2.officeTypeId;

            // The index in this array is the priority, so reordering it changes which office types
            // are listed first.
            final int[] priorityMap = {
                    AddressConstraint.Type.PICKUP_SHOWROOM,
                    AddressConstraint.Type.PICKUP_LOCKER,
                    AddressConstraint.Type.PICKUP_LOCKER_HU,
                    AddressConstraint.Type.PICKUP_LOCKER_BG,
            };

            int priority1 = -1;
            int priority2 = -1;
            for (int i = 0; i < priorityMap.length; ++i) {
                final int priorityType = priorityMap[i];
                if (typeId1 == priorityType) {
                    priority1 = i;
                }
                if (typeId2 == priorityType) {
                    priority2 = i;
                }
            }
            final boolean hasPriority1 = priority1 != -1;
            final boolean hasPriority2 = priority2 != -1;
            if (hasPriority1 && hasPriority2) {
                return Integer.compare(priority1, priority2);
            }
            if (hasPriority1) {
                return -1;
            }
            if (hasPriority2) {
                return 1;
            }
            return 0;
        }

        // addresses go after pickup points
        if (o1.pickupPoint != null) {
            // A pickup point against a personal address returns -1, so pickup points come first.
            return -1;
        }
        if (o2.pickupPoint != null) {
            return 1;
        }
        // Two personal addresses compare equal, so the stable sort keeps their recency order.
        return 0;
    }

    /**
     * Orders newest first by the later of lastChange and lastPurchase. Example: o1 peaks at 500
     * and o2 at 300, so 300 - 500 = -200 and o1 comes first.
     */
    private final Comparator<Address> addressComparator = new Comparator<Address>() {

        private int compareByLastActivity(Address o1, Address o2) {
            return (int) (Math.max(o2.lastChange, o2.lastPurchase) - Math.max(o1.lastChange, o1.lastPurchase));
        }

        @Override
        public int compare(Address o1, Address o2) {
            return compareByLastActivity(o1,o2);
        }
    };

    /**
     * Stays null until a non-null response is stored and again after clearAddressesData;
     * isAddressDataLoaded reads this.
     */
    private CustomerAddressResponseData addressesResponseData;

    private ArrayList<FdCounty> countiesLocalities = new ArrayList<>();
    /**
     * Pickup points plus personal addresses, rebuilt and re-sorted on each response; return points
     * are not included.
     */
    private List<Address> allAddresses = new ArrayList<>();
    private List<Address> personalAddresses = new ArrayList<>();
    private ArrayList<Address> pickupAddresses = new ArrayList<>();
    private ArrayList<Address> returnPointsAddresses = new ArrayList<>();
    private ArrayList<County> counties = new ArrayList<>();

    private List<AddressFieldDefinition> addressFields = new ArrayList<>();

    /**
     * Localities are keyed by county id; zip-code items are keyed by whatever key the caller
     * passes to setZipCodeItems.
     */
    private LongSparseArray<List<Locality>> localitiesByCounty = new LongSparseArray<>();
    private LongSparseArray<List<ZipCodeItem>> zipCodeItemsByKey = new LongSparseArray<>();

    /**
     * -1 means nothing is selected. These ids survive clearAddressesData and are checked again on
     * the next response.
     */
    private long singleShippingAddressId = -1;
    private long personalShippingAddressId = -1;
    private long pickupShippingAddressId = -1;
    private long billingAddressId = -1;

    private boolean zipCodeValidationEnabled;
    private String phonePrefix;

    public AddressesBo() {
        super();
    }

    /**
     * Only the address lists and response are dropped; the selected ids, field definitions, phone
     * prefix and the county, locality and zip-code caches stay as they were.
     */
    public void clearAddressesData() {
        addressesResponseData = null;
        allAddresses.clear();
        personalAddresses.clear();
        pickupAddresses.clear();
        returnPointsAddresses.clear();
    }

    @Nullable
    public Address getAddress(long addressId) {
        for (Address address : personalAddresses) {
            if (address.addressId == addressId) {
                return address;
            }
        }

        for (Address address : pickupAddresses) {
            if (address.addressId == addressId) {
                return address;
            }
        }

        return null;
    }

    @NonNull
    public List<AddressFieldDefinition> getAddressFields() {
        return addressFields;
    }

    @Nullable
    public CustomerAddressResponseData getAddressesResponseData() {
        return addressesResponseData;
    }

    @NonNull
    public List<Address> getAllAddresses() {
        return allAddresses;
    }

    @Nullable
    public Address getBillingAddress() {
        return getAddress(billingAddressId);
    }

    public long getBillingAddressId() {
        return billingAddressId;
    }

    @NonNull
    public ArrayList<County> getCounties() {
        return counties;
    }

    @NonNull
    public ArrayList<FdCounty> getCountiesLocalities() {
        return countiesLocalities;
    }

    @Nullable
    public County getCounty(long id) {
        for (County county : counties) {
            if (county.countyId == id) {
                return county;
            }
        }
        return null;
    }

    @Nullable
    public Address getDefaultFromAllDeliveryAddress() {
        return firstAddressOf(allAddresses);
    }

    @Nullable
    public Address getDefaultPersonalDeliveryAddress() {
        return firstAddressOf(personalAddresses);
    }

    @Nullable
    public Address getDefaultPickupDeliveryAddress() {
        return firstAddressOf(pickupAddresses);
    }

    @Nullable
    public List<Locality> getLocalities(long countyId) {
        return localitiesByCounty.get(countyId);
    }

    @Nullable
    public Locality getLocality(long countyId, long localityId) {
        List<Locality> localities = localitiesByCounty.get(countyId);
        if (localities != null) {
            for (Locality locality : localities) {
                if (locality.localityId == localityId) {
                    return locality;
                }
            }
        }
        return null;
    }

    /**
     * Strips as many leading characters as the current prefix has, without comparing them to the
     * prefix. Example: prefix "+40" and "+40712345678" give "712345678". A phone no longer than
     * the prefix is returned unchanged, a null phone stays null, and a null prefix strips nothing.
     */
    public String getNoPrefixPhone(@NonNull AddressFields addressFields) {
        String phone = addressFields.phone;
        int phonePrefixLength = getPhonePrefix() != null ? getPhonePrefix().length() : 0;
        if (addressFields.phone != null && addressFields.phone.length() > phonePrefixLength) {
            phone = addressFields.phone.substring(phonePrefixLength);
        }
        return phone;
    }

    @NonNull
    public List<Address> getPersonalAddresses() {
        return personalAddresses;
    }

    @Nullable
    public Address getPersonalShippingAddress() {
        return getAddress(personalShippingAddressId);
    }

    public long getPersonalShippingAddressId() {
        return personalShippingAddressId;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    @NonNull
    public ArrayList<Address> getPickupAddress() {
        return pickupAddresses;
    }

    @Nullable
    public Address getPickupPoint(long pickupPointId) {
        for (Address address : pickupAddresses) {
            if (address.pickupPoint.id == pickupPointId) {
                return address;
            }
        }
        return null;
    }

    @Nullable
    public Address getPickupShippingAddress() {
        return getAddress(pickupShippingAddressId);
    }

    public long getPickupShippingAddressId() {
        return pickupShippingAddressId;
    }

    @Nullable
    public Address getReturnPickupAddress(long pickupPointId) {
        for (Address address : returnPointsAddresses) {
            if (address.pickupPoint.id == pickupPointId) {
                return address;
            }
        }
        return null;
    }

    @NonNull
    public ArrayList<Address> getReturnPointsAddress() {
        return returnPointsAddresses;
    }

    @Nullable
    public Address getSingleShippingAddress() {
        return getAddress(singleShippingAddressId);
    }

    public long getSingleShippingAddressId() {
        return singleShippingAddressId;
    }

    @Nullable
    public List<ZipCodeItem> getZipCodeItems(long key) {
        return zipCodeItemsByKey.get(key);
    }

    public boolean hasCounties() {
        // Depends only on the field definitions from the last response, not on whether the
        // counties list holds anything.
        for (AddressFieldDefinition definition : addressFields) {
            if (FIELD_COUNTY.equals(definition.fieldName)) {
                return true;
            }
        }
        return false;
    }

    public boolean isAddressDataLoaded() {
        return addressesResponseData != null;
    }

    public boolean isAddressPickupPoint(Address address) {
        // True only when the address id belongs to a held pickup point, whatever that point's
        // status is.
        return address != null && getPickupAddress(address.addressId) != null;
    }

    public boolean isZipCodeValidationEnabled() {
        return zipCodeValidationEnabled;
    }

    public boolean isShippingAddressValidEddDestination() {

        Address shippingAddress;

        shippingAddress = getSingleShippingAddress();
        if (shippingAddress != null && shippingAddress.fields != null) {
            return true;
        }

        shippingAddress = getPickupShippingAddress();
        boolean isShippingAddressPickupSelected = shippingAddress != null && shippingAddress.fields != null;

        shippingAddress = getPersonalShippingAddress();
        boolean isShippingAddressPersonalSelected = shippingAddress != null && shippingAddress.fields != null;

        return isShippingAddressPickupSelected || isShippingAddressPersonalSelected;
    }

    public void purge() {
        clearAddressesData();
    }

    public void setAddressesResponseData(CustomerAddressResponseData addressesResponseData) {
        // A null response is ignored entirely. Each of the three lists is replaced only when the
        // response carries it, so a missing list keeps its old contents. The merge, sorts and id
        // updates then run on whatever the lists hold.
        if (addressesResponseData != null) {

            this.addressesResponseData = addressesResponseData;

            if (addressesResponseData.pickupPoints != null) {
                pickupAddresses.clear();
                pickupAddresses.addAll(addressesResponseData.pickupPoints);
            }

            if (addressesResponseData.returnPoints != null) {
                returnPointsAddresses.clear();
                returnPointsAddresses.addAll(addressesResponseData.returnPoints);
            }

            if (addressesResponseData.addresses != null) {
                personalAddresses.clear();
                personalAddresses.addAll(addressesResponseData.addresses);
            }

            // The merged list takes pickup points first, then personal addresses; the sort below
            // interleaves them by recency.
            allAddresses.clear();
            allAddresses.addAll(pickupAddresses);
            allAddresses.addAll(personalAddresses);

            Collections.sort(allAddresses, addressComparator);
            Collections.sort(personalAddresses, addressComparator);
            Collections.sort(pickupAddresses, addressComparator);
            Collections.sort(returnPointsAddresses, addressComparator);

            // The id updates must run after sorting, because their fallbacks take index 0, which
            // is then the most recently active address.
            updateSingleShippingAddressId();
            updateShippingAddressIds();
            updateBillingAddress();

            // Unlike the address lists, the definitions are cleared even when the response has
            // none.
            addressFields.clear();
            if (addressesResponseData.fieldDefinitions != null) {
                addressFields.addAll(addressesResponseData.fieldDefinitions);
            }

            // Only a flag value of exactly 1 turns zip-code validation on.
            zipCodeValidationEnabled = (addressesResponseData.zipCodeValidation == 1);
            phonePrefix = addressesResponseData.phonePrefix;

        }
    }

    public void setBillingAddressId(long billingAddressId) {
        this.billingAddressId = billingAddressId;
    }

    public void setCounties(ArrayList<County> counties) {
        // Copies into the existing list; a null argument leaves it empty.
        this.counties.clear();
        if (counties != null) {
            this.counties.addAll(counties);
        }
    }

    public void setCountiesLocalities(@NonNull ArrayList<FdCounty> counties) {
        // Stores the caller's list itself rather than a copy.
        this.countiesLocalities = counties;
    }

    public void setLocalities(long countyId, @Nullable ArrayList<Locality> cities) {
        // A null list is stored as-is, so getLocalities then returns null for that county.
        localitiesByCounty.put(countyId, cities);
    }

    public void setPersonalShippingAddressId(long personalShippingAddressId) {
        this.personalShippingAddressId = personalShippingAddressId;
    }

    public void setPickupShippingAddressId(long pickupShippingAddressId) {
        this.pickupShippingAddressId = pickupShippingAddressId;
    }

    public void setSingleShippingAddressId(long singleShippingAddressId) {
        this.singleShippingAddressId = singleShippingAddressId;
    }

    @SuppressWarnings("unused")
    public void setZipCodeItems(long key, @NonNull ArrayList<ZipCodeItem> zipCodeItems) {
        zipCodeItemsByKey.put(key, zipCodeItems);
    }

    private void updateShippingAddressIds() {
        // A selection is kept while containsAddressId finds it in either list. Otherwise the first
        // delivery-flagged address in sorted order is taken, else the first entry.
        if (personalShippingAddressId == -1 || !containsAddressId(personalShippingAddressId)) {
            boolean found = false;
            for (Address address : personalAddresses) {
                if (address.isDeliveryAddress == 1) {
                    personalShippingAddressId = address.addressId;
                    found = true;
                    break;
                }
            }
            if (!found && personalAddresses.size() > 0) {
                personalShippingAddressId = personalAddresses.get(0).addressId;
            }
        }

        // For pickup points, the first-entry fallback applies only when that entry's status is 1;
        // if nothing qualifies, the id keeps its old value rather than being reset to -1.
        if (pickupShippingAddressId == -1 || !containsAddressId(pickupShippingAddressId)) {
            boolean found = false;
            for (Address address : pickupAddresses) {
                if (address.isDeliveryAddress == 1) {
                    pickupShippingAddressId = address.addressId;
                    found = true;
                    break;
                }
            }
            if (!found && pickupAddresses.size() > 0) {
                Address address = pickupAddresses.get(0);
                if (address.status == 1) {
                    pickupShippingAddressId = address.addressId;
                }
            }
        }
    }

    /**
     * Falls through delivery-flagged personal, delivery-flagged pickup, first personal, then first
     * pickup with status 1, and finally resets to -1. It returns true whenever it assigns the id,
     * and false when the current id is kept or is already -1.
     */
    private boolean updateSingleShippingAddressId() {
        if (singleShippingAddressId == -1 || !containsAddressId(singleShippingAddressId)) {
            for (Address address : personalAddresses) {
                if (address.isDeliveryAddress == 1) {
                    singleShippingAddressId = address.addressId;
                    return true;
                }
            }

            for (Address address : pickupAddresses) {
                if (address.isDeliveryAddress == 1) {
                    singleShippingAddressId = address.addressId;
                    return true;
                }
            }

            if (personalAddresses.size() > 0) {
                singleShippingAddressId = personalAddresses.get(0).addressId;
                return true;
            }

            if (pickupAddresses.size() > 0) {
                Address address = pickupAddresses.get(0);
                if (address.status == 1) {
                    singleShippingAddressId = address.addressId;
                    return true;
                }
            }

            if (singleShippingAddressId != -1) {
                singleShippingAddressId = -1;
                return true;
            }
        }

        return false;
    }

    public boolean updateBillingAddress() {
        // Only personal addresses can become billing: billing-flagged first, else the most recent
        // one, else -1. It returns true when the id is reassigned or reset.
        if (billingAddressId == -1 || !containsAddressId(billingAddressId)) {
            for (Address address : personalAddresses) {
                if (address.isBillingAddress == 1) {
                    billingAddressId = address.addressId;
                    return true;
                }
            }

            if (personalAddresses.size() > 0) {
                billingAddressId = personalAddresses.get(0).addressId;
                return true;
            }

            if (billingAddressId != -1) {
                billingAddressId = -1;
                return true;
            }
        }

        return false;
    }

    @Nullable
    public Address getPickupAddress(long addressId) {
        for (Address address : pickupAddresses) {
            if (address.addressId == addressId) {
                return address;
            }
        }

        return null;
    }

    @NonNull
    public ArrayList<Address> getReturnPointsAddress(@NonNull String type) {
        final ArrayList<Address> addresses = new ArrayList<>();

        for (Address address : returnPointsAddresses) {
            if (address.pickupPoint != null) {
                if (type.equals(address.pickupPoint.officeType)) {
                    addresses.add(address);
                }
            }
        }

        return addresses;
    }

    /**
     * An address has been edited if:
     * it's a new address, and its full name or phone differ from the defaults,
     * or any of its address fields is filled in;
     * or it has an existing address id, but non-equal fields
     */
    public boolean wasAddressEdited(@NonNull Address currentAddress) {
        // A new address is compared with defaults. With no addresses held, these are the
        // customer's full name and the bare phone prefix. Otherwise they are the most recent
        // address's name and its phone re-prefixed with the current prefix, e.g. "+40" plus
        // "712345678". An address with any of its location fields filled counts as edited.
        if (currentAddress.addressId == 0) {
            String oldFullName;
            String oldPhone;
            if (allAddresses.isEmpty()) {
                oldFullName = DataManager.getInstance().requireCurrentCustomer().fullName;
                oldPhone = getPhonePrefix();
            } else {
                AddressFields fields = allAddresses.get(0).fields;
                oldFullName = fields.fullName;
                oldPhone = getPhonePrefix() + getNoPrefixPhone(fields);
            }

            return !TextUtils.equals(currentAddress.fields.fullName, oldFullName) ||
                    !TextUtils.equals(currentAddress.fields.phone, oldPhone) ||
                    !TextUtils.isEmpty(currentAddress.fields.zipcode) ||
                    !TextUtils.isEmpty(currentAddress.fields.countyName) ||
                    !TextUtils.isEmpty(currentAddress.fields.localityName) ||
                    !TextUtils.isEmpty(currentAddress.fields.street) ||
                    !TextUtils.isEmpty(currentAddress.fields.details);

        } else {
            // An id that no longer matches a held address returns false; otherwise the result
            // depends on AddressFields.equals.
            final Address oldAddress = getAddress(currentAddress.addressId);
            return oldAddress != null && !currentAddress.fields.equals(oldAddress.fields);
        }
    }

    @NonNull
    public List<Address> getAllAddresses(@NonNull AddressConstraint constraint) {
        // The two category codes return the internal lists themselves. The listed office types
        // return a new filtered list. Everything else, including ANY (0) and unlisted ids such as
        // 2, reaches the default branch.
        final int type = constraint.getType();
        switch (type) {

            // Show only pickup points:

            case AddressConstraint.Type.ANY_PICKUP_POINT:
                return pickupAddresses;

            // Show only personal addresses

            case AddressConstraint.Type.ANY_PERSONAL:
                return personalAddresses;

            // Show any other specific type:

            // Locker
            case AddressConstraint.Type.PICKUP_LOCKER:
            case AddressConstraint.Type.PICKUP_LOCKER_HU:
            case AddressConstraint.Type.PICKUP_LOCKER_BG:

            // Post-office
            case AddressConstraint.Type.PICKUP_POST_OFFICE:
            case AddressConstraint.Type.PICKUP_ECONT_OFFICE:
            case AddressConstraint.Type.PICKUP_SPRINTER_OFFICE:
            case AddressConstraint.Type.PICKUP_BULGARIAN_POST_OFFICE:

            // Other
            case AddressConstraint.Type.PICKUP_DEFAULT_OFFICE:
            case AddressConstraint.Type.PICKUP_RAPIDO_OFFICE:
            case AddressConstraint.Type.PICKUP_POST_HU:
            case AddressConstraint.Type.PICKUP_SHOWROOM:
            {
                // Example: type 12 keeps only the pickup points whose officeTypeId is 12, so it
                // gives an empty list when none exist.
                ArrayList<Address> matchingAddresses = new ArrayList<>();
                for (Address address : pickupAddresses) {
                    final PickupPoint pickupPoint = address.pickupPoint;
                    if (pickupPoint != null && type == pickupPoint.officeTypeId) {
                        matchingAddresses.add(address);
                    }
                }
                return matchingAddresses;
            }

            // Pickup points first, showroom and lockers ahead of other offices,
            // then personal addresses.
            default:
                // Sorts a copy so allAddresses keeps its recency order; the sort is stable, so
                // recency still decides within each priority group.
                final List<Address> copyList = new ArrayList<>(allAddresses);
                copyList.sort((o1, o2) -> comparePickupOffices(o1, o2));
                return copyList;
        }
    }
}
