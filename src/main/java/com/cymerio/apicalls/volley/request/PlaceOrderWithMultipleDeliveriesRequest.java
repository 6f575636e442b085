/*
 * Places an order with a JSON POST built from a PlaceOrderRequestBody, in which each delivery
 * group carries its own method, vendors, address, interval and six-hour window. The SerializedName
 * values give the JSON keys. The cancel flag and the extra fields are marked FdNotExposed and
 * reach the request through getDynamicBodyExtraFields instead.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.Nullable;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.annot.FdNotExposed;
import com.cymerio.apicalls.models.PlaceOrderResponseData;
import com.cymerio.apicalls.volley.FdApiJsonPostRequest;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceOrderWithMultipleDeliveriesRequest extends FdApiJsonPostRequest<PlaceOrderResponseData, PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderRequestBody> {

    /**
     * Kept alongside the body passed to super so that getDynamicBodyExtraFields can read the
     * FdNotExposed fields; when it is null, that method falls back to the superclass.
     */
    private PlaceOrderRequestBody requestBody = null;

    public PlaceOrderWithMultipleDeliveriesRequest(PlaceOrderRequestBody requestBody, FdApiListener<PlaceOrderResponseData> listener) {
        super("/checkout/place-order", requestBody, PlaceOrderResponseData.class, listener);
         this.requestBody = requestBody;
    }

    /**
     * Builds a new map on each call. cancel_previous_order goes in only when it is non-null and
     * non-zero, and extraFieldsValues are added after it, so an extra key "cancel_previous_order"
     * replaces it. With cancel 1 and no extras, the map is {cancel_previous_order=1}.
     */
    @Nullable
    @Override
    public Map<String, String> getDynamicBodyExtraFields() {
        if (requestBody != null) {
            Map<String, String> extraFields = new HashMap<>();
            if (requestBody.cancelPreviousOrder != null && requestBody.cancelPreviousOrder != 0) extraFields.put("cancel_previous_order", String.valueOf(requestBody.cancelPreviousOrder));
            if (requestBody.extraFieldsValues != null) extraFields.putAll(requestBody.extraFieldsValues);
            return extraFields;
        }
        return super.getDynamicBodyExtraFields();
    }

    /**
     * One delivery group: the delivery option type, the vendors it covers, the address, and an
     * optional interval or six-hour start and end dates.
     */
    public static class PlaceOrderDeliveryMethodsRequestBody {
        @SerializedName("delivery_option_type")
        @Nullable
        public String deliveryMethodType;

        @SerializedName("vendors")
        @Nullable
        public List<Long> vendors;

        @SerializedName("delivery_interval")
        @Nullable
        public PlaceOrderDeliveryIntervalRequestBody deliveryInterval;

        /**
         * Primitive, so it is always present and defaults to 0.
         */
        @SerializedName("deliver_address_id")
        public long deliverAddressId;

        @SerializedName("delivery_6h_start_date")
        @Nullable
        public PlaceOrderDelivery6hDate delivery6hStartDate;

        @SerializedName("delivery_6h_end_date")
        @Nullable
        public PlaceOrderDelivery6hDate delivery6hEndDate;
    }

    /**
     * Delivery interval chosen for a group, serialized as an object under the delivery_interval
     * key; every part is nullable.
     */
    public static class PlaceOrderDeliveryIntervalRequestBody {
        @SerializedName("start")
        @Nullable
        public String start;

        @SerializedName("end")
        @Nullable
        public String end;

        @SerializedName("id")
        @Nullable
        public String id;

        @SerializedName("tax")
        @Nullable
        public Float tax;

        @SerializedName("index")
        @Nullable
        public String index;

        @SerializedName("signature")
        @Nullable
        public String signature;
    }

    /**
     * Top-level JSON body. deliveryMethods holds the per-group data that PlaceOrderRequest sends
     * as indexed form keys.
     */
    public static class PlaceOrderRequestBody {
        @SerializedName("two_p_affiliate_id")
        @Nullable
        public String twoPAffiliateId;

        @SerializedName("two_p_click_token")
        @Nullable
        public String twoPClickToken;

        @SerializedName("delivery_methods")
        public List<PlaceOrderDeliveryMethodsRequestBody> deliveryMethods;

        @SerializedName("browser_screen_width")
        public Integer webViewWidth;

        @SerializedName("browser_screen_height")
        public Integer webViewHeight;

        @SerializedName("invoice_address_id")
        public long invoiceAddressId;

        /**
         * Nullable here, unlike the primitive card id in PlaceOrderRequest.
         */
        @SerializedName("card_id")
        @Nullable
        public Long cardTokenId;

        @SerializedName("customer_roles")
        public String customerRole;

        @SerializedName("payment_id")
        public long paymentId;

        @SerializedName("weekend")
        public int weekend;

        /**
         * Not read directly as a body field; getDynamicBodyExtraFields adds it only when its value
         * is non-zero.
         */
        @FdNotExposed
        @SerializedName("cancel_previous_order")
        @Nullable
        public Integer cancelPreviousOrder;

        @SerializedName("timestamp")
        public long timestamp;

        @SerializedName("age_confirmed")
        @Nullable
        public Integer ageConfirmed;

        /**
         * Extra key-value pairs merged by getDynamicBodyExtraFields after the cancel flag.
         */
        @FdNotExposed
        @Nullable
        public Map<String, String> extraFieldsValues;
    }

    /**
     * Date, timezone type and timezone for one end of a six-hour delivery window, used for both
     * the start and the end date of a group.
     */
    public static class PlaceOrderDelivery6hDate {
        @SerializedName("timezone_type")
        @Nullable
        public Integer timezoneType;

        @SerializedName("date")
        @Nullable
        public String date;

        @SerializedName("timezone")
        @Nullable
        public String timezone;
    }

}
