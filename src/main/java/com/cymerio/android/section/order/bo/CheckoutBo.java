/*
 * Holds the in-memory state of one checkout: the loaded cart, delivery methods, locality data,
 * payment state and the user's current delivery choices. Callers store responses through the
 * setters and read them back later. The isXxxLoaded checks report whether a response has arrived,
 * and the require accessors throw IllegalStateException when locality data is read before it is
 * stored. Delivery choices are kept in parallel slots for the personal, pickup, single and
 * electronic methods, each with its own type and, where present, interval id or office type id.
 * getDeliveryMethod resolves a stored type against the loaded list of delivery methods.
 */
package com.cymerio.android.section.order.bo;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseBo;
import com.cymerio.android.repositories.checkout.config.CheckoutConfigHelper;
import com.cymerio.android.repositories.checkout.models.CheckoutDataConverter;
import com.cymerio.android.section.order.models.CheckoutDeliveryMethodItem;
import com.cymerio.android.section.order.models.DeliveryMultipleLocalitiesData;
import com.cymerio.android.section.order.models.ElectronicAddress;
import com.cymerio.android.section.order.models.LocalityData;
import com.cymerio.android.section.shop.bo.ShoppingCartBo;
import com.cymerio.android.ui.checkout.payments.PaymentsStateHolder;
import com.cymerio.apicalls.models.AvailablePaymentsResponseData;
import com.cymerio.apicalls.models.CartListResponseData;
import com.cymerio.apicalls.models.CartProductItem;
import com.cymerio.apicalls.models.DeliveryMethod;
import com.cymerio.apicalls.models.DeliveryMethodsResponseData;

import java.util.List;

public class CheckoutBo extends BaseBo {
    /**
     * Raw int-keyed map that getData hands out as SparseArray<Object>. Callers put and read
     * entries directly.
     */
    private SparseArray dataMap = new SparseArray();
    private CartListResponseData cartData;
    private DeliveryMethodsResponseData deliveryMethods;
    /**
     * Holds 0 when no timestamp was supplied; see setCartData.
     */
    private long cartTimestamp;
    /**
     * Created once and never replaced, so callers may keep the reference.
     * setAvailablePaymentsResponseData updates it in place.
     */
    @NonNull
    private final PaymentsStateHolder paymentsStateHolder = new PaymentsStateHolder();
    private CheckoutDeliveryMethodItem lastCheckoutDeliveryMethodItemClicked;

    private String personalMethodType;
    private String electronicMethodType;
    private String pickupMethodType;

    private String singleMethodType;
    private String personalIntervalId;
    private String singleIntervalId;
    private int personalOfficeTypeId;
    private int pickupOfficeTypeId;
    private int singleOfficeTypeId;
    /**
     * Set by callers; this class only stores the flag and returns it.
     */
    private boolean mandatoryToChoosePickupAndCourier;
    private DeliveryMultipleLocalitiesData.DeliveryOptionSection selectedDeliveryOptionSection;
    private DeliveryMultipleLocalitiesData multipleLocalitiesData;
    private LocalityData singleLocalityData;

    public boolean isMandatoryToChoosePickupAndCourierForThisCart() {
        return mandatoryToChoosePickupAndCourier;
    }

    public void setMandatoryToChoosePickupAndCourierForThisCart(boolean mandatoryToChoosePickupAndCourier) {
        this.mandatoryToChoosePickupAndCourier = mandatoryToChoosePickupAndCourier;
    }

    /**
     * A null timestamp is stored as 0, so getTimestamp always returns a plain number.
     */
    public void setCartData(@Nullable CartListResponseData cartData, @Nullable Long cartTimestamp) {
        this.cartData = cartData;
        this.cartTimestamp = cartTimestamp != null ? cartTimestamp : 0;
    }

    public void setCartTimestamp(@Nullable Long cartTimestamp)
    {
        this.cartTimestamp = cartTimestamp != null ? cartTimestamp : 0;
    }

    public long getTimestamp()
    {
        return cartTimestamp;
    }

    @Nullable
    public String getCurrentPersonalDeliveryMethodType() {
        return personalMethodType;
    }

    public void setCurrentPersonalDeliveryMethodType(@Nullable String newTransportType) {
        this.personalMethodType = newTransportType;
    }

    @Nullable
    public String getCurrentPickupDeliveryMethodType() {
        return pickupMethodType;
    }

    public void setCurrentPickupDeliveryMethodType(@Nullable String newTransportType) {
        this.pickupMethodType = newTransportType;
    }

    @Nullable
    public String getSingleCurrentDeliveryMethodType() {
        return singleMethodType;
    }

    public void setSingleCurrentDeliveryMethodType(@Nullable String newTransportType) {
        this.singleMethodType = newTransportType;
    }


    @Nullable
    public String getCurrentElectronicDeliveryMethodType() {
        return electronicMethodType;
    }

    public void setCurrentElectronicDeliveryMethodType(@Nullable String electronicMethodType) {
        this.electronicMethodType = electronicMethodType;
    }

    @Nullable
    public String getCurrentPersonalDeliveryIntervalId() {
        return personalIntervalId;
    }

    @Nullable
    public String getSingleCurrentDeliveryIntervalId() {
        return singleIntervalId;
    }

    public void setCurrentPersonalDeliveryIntervalId(@Nullable String intervalId) {
        this.personalIntervalId = intervalId;
    }

    public void setSingleCurrentDeliveryIntervalId(@Nullable String intervalId) {
        this.singleIntervalId = intervalId;
    }

    /**
     * Office type ids are plain ints and read as 0 until a setter runs.
     */
    public int getCurrentPersonalDeliveryMethodOfficesTypeId() {
        return personalOfficeTypeId;
    }

    public void setCurrentPersonalDeliveryMethodOfficesTypeId(int newTypeId) {
        this.personalOfficeTypeId = newTypeId;
    }

    public int getCurrentPickupDeliveryMethodOfficeTypeId() {
        return pickupOfficeTypeId;
    }

    public void setCurrentPickupDeliveryMethodOfficeTypeId(int newTypeId) {
        this.pickupOfficeTypeId = newTypeId;
    }

    public int getCurrentSingleDeliveryMethodOfficeTypeId() {
        return singleOfficeTypeId;
    }

    public void setCurrentSingleDeliveryMethodOfficeTypeId(int newTypeId) {
        this.singleOfficeTypeId = newTypeId;
    }

    public void setDeliveryMethods(@Nullable DeliveryMethodsResponseData deliveryMethods) {
        this.deliveryMethods = deliveryMethods;
    }

    public void setMultipleDeliveryLocalitiesData(@Nullable DeliveryMultipleLocalitiesData data) {
        this.multipleLocalitiesData = data;
    }

    public void setSingleLocalityData(@Nullable LocalityData data) {
        this.singleLocalityData = data;
    }

    @Nullable
    public DeliveryMultipleLocalitiesData.DeliveryOptionSection getCurrentSelectedDeliveryOptionSection() {
        return selectedDeliveryOptionSection;
    }

    public void setCurrentSelectedDeliveryOptionSection(@Nullable DeliveryMultipleLocalitiesData.DeliveryOptionSection selectedDeliveryOption) {
        this.selectedDeliveryOptionSection = selectedDeliveryOption;
    }

    @Nullable
    public CartListResponseData getCartData() {
        return cartData;
    }

    @Nullable
    public DeliveryMethodsResponseData getDeliveryMethods() {
        return deliveryMethods;
    }

    /**
     * Scans the list in order and returns the first method whose type equals transportType. It
     * returns null for a null type, when no methods are loaded, or when nothing matches.
     */
    @Nullable
    public DeliveryMethod getDeliveryMethod(String transportType) {
        DeliveryMethod result = null;
        if (transportType != null) {
            if (deliveryMethods != null && deliveryMethods.deliveryMethods != null) {
                for (DeliveryMethod method : deliveryMethods.deliveryMethods) {
                    if (transportType.equals(method.type)) {
                        result = method;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Uses the same scan, but both the type and officeTypeId must match. This lets a type with
     * several office variants resolve to the entry for one id: type "A" listed with ids 1 and 2,
     * looked up with officeTypeId 2, yields the second entry.
     */
    @Nullable
    public DeliveryMethod getDeliveryMethod(String transportType, int officeTypeId) {
        DeliveryMethod result = null;
        if (transportType != null) {
            if (deliveryMethods != null && deliveryMethods.deliveryMethods != null) {
                for (DeliveryMethod method : deliveryMethods.deliveryMethods) {
                    if (transportType.equals(method.type) && officeTypeId == method.officeTypeId) {
                        result = method;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public boolean isCartDataLoaded() {
        return cartData != null;
    }

    public boolean isDeliveryMethodsDataLoaded() {
        return deliveryMethods != null;
    }

    /**
     * Which locality data counts as loaded depends on the remote flag. Per-vendor mode needs the
     * multiple localities data; otherwise the single locality data is checked.
     */
    public boolean isDeliveryLocalityDataBasedOnRemoteConfigLoaded() {

        if (CheckoutConfigHelper.INSTANCE.isDeliveryMethodsPerVendorEnabled()) {
            return hasMultipleDeliveryLocalitiesData();
        } else {
            return hasSingleLocalityData();
        }
    }

    /**
     * Retrieves electronic address from giftcard product in cart if available
     *
     * @return null if no electronic address present in the cart
     */
    @Nullable
    public ElectronicAddress getElectronicAddress() {
        if (getCartData() != null) {
            // The address is built from the brand and color fields of a gift card item. An empty
            // cart, or one whose first merged item is not a gift card, returns null.
            List<CartProductItem> allProducts = ShoppingCartBo.getAllProductsMerged(getCartData());
            if (allProducts.size() > 0) {
                CartProductItem giftcard = allProducts.get(0);//in this case we care only about the first product
                if ((giftcard != null) && giftcard.isGiftcard) {
                    return new ElectronicAddress(giftcard.productBrand, giftcard.productColor);
                }
            }
        }

        return null;
    }

    public SparseArray<Object> getData() {
        return dataMap;
    }

    public void setAvailablePaymentsResponseData(@Nullable AvailablePaymentsResponseData data){
        // Payment data passes through the converter before it is stored in the holder; a null
        // argument is handed to the converter as is.
        paymentsStateHolder.setPaymentsResponseData(CheckoutDataConverter.INSTANCE.getPaymentsResponseData(data));
    }

    @NonNull
    public PaymentsStateHolder getPaymentsStateHolder() {
        return paymentsStateHolder;
    }

    @Nullable
    public CheckoutDeliveryMethodItem getLastCheckoutDeliveryMethodItemClicked()
    {
        return lastCheckoutDeliveryMethodItemClicked;
    }

    /**
     * Stored for later reads; nothing here checks it against the loaded delivery methods.
     */
    public void setLastCheckoutDeliveryMethodItemClicked(@Nullable CheckoutDeliveryMethodItem checkoutDeliveryMethodItem)
    {
        this.lastCheckoutDeliveryMethodItemClicked = checkoutDeliveryMethodItem;
    }

    /**
     * Use this when the multiple localities data must already be stored. Unlike
     * getMultipleDeliveryLocalitiesData, which returns null, it throws IllegalStateException when
     * the data is missing.
     */
    @NonNull
    public DeliveryMultipleLocalitiesData requireDeliveryLocalitiesData() {

        // Copied into a local so that the null check and the return see the same value.
        DeliveryMultipleLocalitiesData deliveryLocalitiesData = multipleLocalitiesData;

        if (deliveryLocalitiesData == null) {
            throw new IllegalStateException("locality data not initialized yet");
        }

        return deliveryLocalitiesData;
    }

    private boolean hasMultipleDeliveryLocalitiesData() {
        return multipleLocalitiesData != null;
    }

    private boolean hasSingleLocalityData() {
        return singleLocalityData != null;
    }

    @Nullable
    public DeliveryMultipleLocalitiesData getMultipleDeliveryLocalitiesData() {
        return multipleLocalitiesData;
    }

    @Nullable
    public LocalityData getSingleLocalityData() {
        return singleLocalityData;
    }

    /**
     * Counterpart of requireDeliveryLocalitiesData for single locality mode; it throws the same
     * IllegalStateException when nothing is stored.
     */
    @NonNull
    public LocalityData requireSingleLocalityData() {

        LocalityData localityData = singleLocalityData;

        if (localityData == null) {
            throw new IllegalStateException("locality data not initialized yet");
        }
        return localityData;
    }
}
