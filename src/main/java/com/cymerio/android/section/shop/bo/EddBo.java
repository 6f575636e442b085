/*
 * Holds estimated delivery data for the shop: a by-vendor estimation response, county and city
 * lists, request destinations, and values that callers set, such as pickup availability, weekend
 * support and the last error. Lookups by product group scan every vendor's estimation groups. The
 * 2h, 3h and same-day interval and tax getters answer only when the response holds exactly one
 * vendor with exactly one estimation group; otherwise they return null. State is written through
 * setters and read back as stored, and clear resets most of it.
 */
package com.cymerio.android.section.shop.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseBo;
import com.cymerio.android.utils.DeliveryUtils;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.models.CityEdd;
import com.cymerio.apicalls.models.CountyEdd;
import com.cymerio.apicalls.models.Edd3h;
import com.cymerio.apicalls.models.EddByVendorsResponseData;
import com.cymerio.apicalls.models.EddDeliveryInterval;
import com.cymerio.apicalls.models.EddForVendorData;
import com.cymerio.apicalls.models.EddRequestDataDestinations;
import com.cymerio.apicalls.models.EddResponseData;
import com.cymerio.apicalls.models.EddSelection;
import com.cymerio.apicalls.models.EddSelections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class EddBo extends BaseBo {

    private EddByVendorsResponseData eddByVendorsResponseData;
    private EddRequestDataDestinations requestDataDestinations;
    private CountyEdd[] counties;
    private CityEdd[] cities;
    private long fallbackLocalityId;
    private FdApiError lastEddError;
    /**
     * Null until it is set; clear sets it to false rather than null, so
     * isPickupForLocalityAvailable returns null only before the first clear or set.
     */
    private Boolean pickupForLocalityAvailable;
    private Integer weekendSupported;
    private boolean userActionRequiredForUseGeolocation;

    private boolean hasSingleVendorSingleEstimationGroup() {
        // True only when the response, its vendor list and the first vendor's group list are all
        // non-null and both lists have exactly one entry; e.g. two vendors, or one vendor with two
        // groups, gives false.
        return (this.eddByVendorsResponseData == null
                || this.eddByVendorsResponseData.getVendors() == null
                || this.eddByVendorsResponseData.getVendors().size() != 1
                || this.eddByVendorsResponseData.getVendors().get(0).getEstimationGroups() == null
                || this.eddByVendorsResponseData.getVendors().get(0).getEstimationGroups().size() != 1) ? false : true;
    }

    public void clear() {
        // Resets the response, the location lists, the destinations, the fallback id and both
        // flags, but leaves lastEddError and weekendSupported as they were.
        this.eddByVendorsResponseData = null;
        this.counties = null;
        this.cities = null;
        this.requestDataDestinations = null;
        this.fallbackLocalityId = 0L;
        this.pickupForLocalityAvailable = false;
        this.userActionRequiredForUseGeolocation = false;
    }

    @Nullable
    public CityEdd[] getCities() {
        return this.cities;
    }

    public String getCityName(long id) {
        // Linear scan that returns the first city with a matching id; it returns an empty string,
        // not null, when no cities are loaded or none match.
        CityEdd[] cities = this.cities;
        if (cities != null) {
            for (CityEdd city : cities) {
                if (city.id == id) {
                    return city.name;
                }
            }
        }
        return "";
    }

    @Nullable
    public CountyEdd[] getCounties() {
        return this.counties;
    }

    public String getCountyName(long id) {
        // Same lookup as getCityName over the counties: the first match wins, and an empty string
        // is returned otherwise.
        CountyEdd[] counties = this.counties;
        if (counties != null) {
            for (CountyEdd county : counties) {
                if (county.id == id) {
                    return county.name;
                }
            }
        }
        return "";
    }

    @Nullable
    public ArrayList<String> getDeliveryOrder(@Nullable String productGroupId) {
        // Falls back to a new list built from DeliveryUtils.defaultOrder when no group matches
        // productGroupId or its deliveryOrder is null or empty, so a list is always returned.
        EddResponseData eddResponseDataForSelectedAvailabilityGroupId = getEddResponseDataForSelectedAvailabilityGroupId(productGroupId);
        if (eddResponseDataForSelectedAvailabilityGroupId != null) {
            ArrayList<String> deliveryOrder = eddResponseDataForSelectedAvailabilityGroupId.deliveryOrder;
            if (deliveryOrder != null && deliveryOrder.size() > 0) {
                // Returns the group's own list, so a caller that changes it changes the cached
                // response.
                return eddResponseDataForSelectedAvailabilityGroupId.deliveryOrder;
            }
        }
        return new ArrayList<>(Arrays.asList(DeliveryUtils.defaultOrder));
    }

    @Nullable
    public Float getEdd3hDefaultTax() {
        // Only the single-vendor, single-group case yields a tax; a response with several groups
        // returns null here even if one of them has 3h data.
        EddResponseData eddResponseDataForSingleVendorSingleEstimationGroup = getEddResponseDataForSingleVendorSingleEstimationGroup();
        if (eddResponseDataForSingleVendorSingleEstimationGroup == null) {
            return null;
        }
        Edd3h edd3h = eddResponseDataForSingleVendorSingleEstimationGroup.edd3h;
        if (edd3h != null) {
            return DeliveryUtils.getEddDefaultTax(edd3h);
        }
        return null;
    }

    @Nullable
    public EddDeliveryInterval getEdd3hDeliveryInterval(@NonNull String id) {
        ArrayList<EddDeliveryInterval> edd3hIntervals = getEdd3hIntervals();
        // The default tax is read before the scan and written onto the matched interval only when
        // that interval's own tax is null, which changes the object returned by getEddIntervals in
        // place.
        Float edd3hDefaultTax = getEdd3hDefaultTax();
        if (edd3hIntervals != null) {
            for (EddDeliveryInterval next : edd3hIntervals) {
                if (id.equals(next.intervalId)) {
                    if (next.tax == null) {
                        next.tax = edd3hDefaultTax;
                    }
                    return next;
                }
            }
        }
        return null;
    }

    @Nullable
    public ArrayList<EddDeliveryInterval> getEdd3hIntervals() {
        EddResponseData eddResponseDataForSingleVendorSingleEstimationGroup = getEddResponseDataForSingleVendorSingleEstimationGroup();
        if (eddResponseDataForSingleVendorSingleEstimationGroup == null) {
            return null;
        }
        Edd3h edd3h = eddResponseDataForSingleVendorSingleEstimationGroup.edd3h;
        if (edd3h != null) {
            // Null whenever the response is not a single vendor with a single group, or when that
            // group has no 3h data.
            return DeliveryUtils.getEddIntervals(edd3h);
        }
        return null;
    }

    @Nullable
    public EddByVendorsResponseData getEddByVendorsResponseData() {
        return eddByVendorsResponseData;
    }

    @Nullable
    public EddDeliveryInterval getEddDeliveryInterval(@NonNull String type, @NonNull String id) {
        // Unlike the 3h and same-day interval getters, this path does not fill a missing tax with
        // the default. Any type other than the three delivery keys returns null, and a null type
        // would throw in the switch.
        EddResponseData eddResponseDataForSingleVendorSingleEstimationGroup = getEddResponseDataForSingleVendorSingleEstimationGroup();
        if (eddResponseDataForSingleVendorSingleEstimationGroup != null) {
            switch (type) {
                case "delivery_2h":
                    // The 2h data uses the same Edd3h type as the other delivery kinds.
                    Edd3h edd2h = eddResponseDataForSingleVendorSingleEstimationGroup.edd2h;
                    if (edd2h != null) {
                        return DeliveryUtils.getEddInterval(edd2h.intervals, id);
                    }
                    return null;
                case "delivery_3h":
                    Edd3h edd3h = eddResponseDataForSingleVendorSingleEstimationGroup.edd3h;
                    if (edd3h != null) {
                        return DeliveryUtils.getEddInterval(edd3h.intervals, id);
                    }
                    return null;
                case "delivery_sameday":
                    Edd3h eddSameday = eddResponseDataForSingleVendorSingleEstimationGroup.eddSameday;
                    if (eddSameday != null) {
                        return DeliveryUtils.getEddInterval(eddSameday.intervals, id);
                    }
                    return null;
            }
        }
        return null;
    }

    public EddRequestDataDestinations getEddRequestDataDestinations() {
        return requestDataDestinations;
    }

    @Nullable
    public EddResponseData getEddResponseDataForSelectedAvailabilityGroupId(@Nullable String productGroupId) {
        EddByVendorsResponseData eddByVendorsResponseData = this.eddByVendorsResponseData;
        // Scans vendors in list order, and each vendor's estimation groups in order, and returns
        // the first group whose productGroupId equals the argument; a null productGroupId never
        // matches.
        if (eddByVendorsResponseData != null && eddByVendorsResponseData.getVendors() != null && !this.eddByVendorsResponseData.getVendors().isEmpty()) {
            for (EddForVendorData eddForVendorData : this.eddByVendorsResponseData.getVendors()) {
                if (eddForVendorData.getEstimationGroups() != null) {
                    Iterator<EddResponseData> it = eddForVendorData.getEstimationGroups().iterator();
                    while (it.hasNext()) {
                        EddResponseData eddResponseData = it.next();
                        if (productGroupId != null && productGroupId.equals(eddResponseData.productGroupId)) {
                            return eddResponseData;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public EddResponseData getEddResponseDataForSingleVendorSingleEstimationGroup() {
        if (hasSingleVendorSingleEstimationGroup()) {
            // Both indexes are valid because the check above requires exactly one vendor and one
            // group.
            return this.eddByVendorsResponseData.getVendors().get(0).getEstimationGroups().get(0);
        }
        return null;
    }

    @Nullable
    public Float getEddSameDayDefaultTax() {
        EddResponseData eddResponseDataForSingleVendorSingleEstimationGroup = getEddResponseDataForSingleVendorSingleEstimationGroup();
        if (eddResponseDataForSingleVendorSingleEstimationGroup == null) {
            return null;
        }
        Edd3h edd3h = eddResponseDataForSingleVendorSingleEstimationGroup.eddSameday;
        if (edd3h != null) {
            return DeliveryUtils.getEddDefaultTax(edd3h);
        }
        return null;
    }

    @Nullable
    public EddDeliveryInterval getEddSameDayDeliveryInterval(@NonNull String id) {
        // Mirrors getEdd3hDeliveryInterval for same-day data: a null tax on the matched interval
        // is replaced with the same-day default tax.
        ArrayList<EddDeliveryInterval> eddSameDayIntervals = getEddSameDayIntervals();
        Float eddSameDayDefaultTax = getEddSameDayDefaultTax();
        if (eddSameDayIntervals != null) {
            for (EddDeliveryInterval next : eddSameDayIntervals) {
                if (id.equals(next.intervalId)) {
                    if (next.tax == null) {
                        next.tax = eddSameDayDefaultTax;
                    }
                    return next;
                }
            }
        }
        return null;
    }

    @Nullable
    public ArrayList<EddDeliveryInterval> getEddSameDayIntervals() {
        EddResponseData eddResponseDataForSingleVendorSingleEstimationGroup = getEddResponseDataForSingleVendorSingleEstimationGroup();
        if (eddResponseDataForSingleVendorSingleEstimationGroup == null) {
            return null;
        }
        Edd3h edd3h = eddResponseDataForSingleVendorSingleEstimationGroup.eddSameday;
        if (edd3h != null) {
            return DeliveryUtils.getEddIntervals(edd3h);
        }
        return null;
    }

    public long getFallbackLocalityId() {
        return this.fallbackLocalityId;
    }

    /**
     * Not reset by clear, so it keeps the last error until setLastEddError replaces it.
     */
    public FdApiError getLastEddError() {
        return this.lastEddError;
    }

    @Nullable
    public EddSelection getSelectedCounty(@Nullable String productGroupId) {
        EddResponseData eddResponseDataForSelectedAvailabilityGroupId = getEddResponseDataForSelectedAvailabilityGroupId(productGroupId);
        // Null when no group matches productGroupId or that group carries no selections.
        if (eddResponseDataForSelectedAvailabilityGroupId == null || eddResponseDataForSelectedAvailabilityGroupId.selections == null) {
            return null;
        }
        return eddResponseDataForSelectedAvailabilityGroupId.selections.county;
    }

    @Nullable
    public EddSelection getSelectedLocality(@Nullable String productGroupId) {
        EddResponseData eddResponseDataForSelectedAvailabilityGroupId = getEddResponseDataForSelectedAvailabilityGroupId(productGroupId);
        // Same lookup as getSelectedCounty, reading the locality selection instead.
        if (eddResponseDataForSelectedAvailabilityGroupId == null || eddResponseDataForSelectedAvailabilityGroupId.selections == null) {
            return null;
        }
        return eddResponseDataForSelectedAvailabilityGroupId.selections.locality;
    }

    public int getWeekendSupported() {
        // An unset (null) value reads as 1.
        return this.weekendSupported != null ? this.weekendSupported : 1;
    }

    @Nullable
    public Boolean isPickupForLocalityAvailable() {
        return this.pickupForLocalityAvailable;
    }

    public boolean isUserActionRequiredForUseGeolocation() {
        return this.userActionRequiredForUseGeolocation;
    }

    public void setCities(CityEdd[] cities) {
        this.cities = cities;
    }

    public void setCounties(CountyEdd[] counties) {
        this.counties = counties;
    }

    public void setEddByVendorsResponseData(EddByVendorsResponseData eddByVendorsResponseData) {
        this.eddByVendorsResponseData = eddByVendorsResponseData;
    }

    public void setEddRequestDataDestinations(EddRequestDataDestinations eddRequestDataDestinations) {
        this.requestDataDestinations = eddRequestDataDestinations;
    }

    public void setFallbackLocalityId(long fallbackLocalityId) {
        this.fallbackLocalityId = fallbackLocalityId;
    }

    public void setLastEddError(FdApiError lastEddError) {
        this.lastEddError = lastEddError;
    }

    public void setPickupForLocalityAvailable(Boolean pickupForLocalityAvailable) {
        this.pickupForLocalityAvailable = pickupForLocalityAvailable;
    }

    public void setUserActionRequiredForUseGeolocation(boolean userActionRequired) {
        this.userActionRequiredForUseGeolocation = userActionRequired;
    }

    public void setWeekendSupported(@Nullable Integer weekendSupported) {
        this.weekendSupported = weekendSupported;
    }
}
