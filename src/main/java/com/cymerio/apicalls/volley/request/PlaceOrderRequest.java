/*
 * Places an order with a POST whose body is a flat form-parameter map built in getParams from a
 * PlaceOrderRequestData. Nested or repeated values are flattened into bracketed keys such as
 * deliver_address_ids[0] and delivery_interval[start]. Primitive fields are always sent, while
 * most nullable or zero-valued fields are left out, and caller-supplied extra fields are merged in
 * last.
 */
package com.cymerio.apicalls.volley.request;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.EddDate;
import com.cymerio.apicalls.models.EddDeliveryInterval;
import com.cymerio.apicalls.models.PlaceOrderResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceOrderRequest extends FdApiRequest<PlaceOrderResponseData> {

    /**
     * Set once by the constructor and read each time getParams runs; when it is null, getParams
     * returns null and no form parameters are built.
     */
    private PlaceOrderRequestData requestData = null;

    public PlaceOrderRequest(PlaceOrderRequestData requestData, FdApiListener<PlaceOrderResponseData> listener) {
        super(Method.POST, "/checkout/place-order", PlaceOrderResponseData.class, listener);

        this.requestData = requestData;
    }

    /**
     * Builds a fresh map on every call from the current contents of requestData, so changes to
     * that object after construction affect what is sent.
     */
    @Nullable
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (requestData == null)
            return null;

        Map<String, String> params = new HashMap<>();

        // These ids and the timestamp are primitives, so they are always sent; an unset value goes
        // out as "0".
        params.put("payment_id", String.valueOf(requestData.paymentId));
        params.put("timestamp", String.valueOf(requestData.timestamp));

        params.put("deliver_address_id", String.valueOf(requestData.deliverAddressId));
        // Each address id gets its own indexed key, so {11, 22} yields deliver_address_ids[0]=11
        // and deliver_address_ids[1]=22 alongside the single deliver_address_id.
        if(requestData.multipleDeliverAddressesIds != null){
            for (int i = 0; i < requestData.multipleDeliverAddressesIds.length; i++) {
                params.put("deliver_address_ids[" + i + "]", String.valueOf(requestData.multipleDeliverAddressesIds[i]));
            }
        }
        params.put("invoice_address_id", String.valueOf(requestData.invoiceAddressId));
        // String.valueOf sends a null role as the text "null".
        params.put("customer_roles", String.valueOf(requestData.customerRole));

        // Zero means "do not cancel", so the key is sent only for non-zero values.
        if (requestData.cancelPreviousOrder != 0)
            params.put("cancel_previous_order", String.valueOf(requestData.cancelPreviousOrder));

        // A card id of 0 counts as no saved card, and card_id is then omitted.
        if (requestData.cardTokenId != 0)
            params.put("card_id", String.valueOf(requestData.cardTokenId));

        // Both null and "" leave out delivery_option_type.
        if(!TextUtils.isEmpty(requestData.deliveryMethodType))
            params.put("delivery_option_type", requestData.deliveryMethodType);

        // List positions become indexes, so ["a","b"] yields delivery_option_types[0]=a and
        // delivery_option_types[1]=b.
        if(requestData.multipleDeliveriesMethodsTypes != null)
            for (int i = 0; i < requestData.multipleDeliveriesMethodsTypes.size(); i++)
                params.put("delivery_option_types[" + i + "]", requestData.multipleDeliveriesMethodsTypes.get(i));

        // Always sent, including 0.
        params.put("weekend", String.valueOf(requestData.weekend));
        // Each part of the interval becomes its own bracketed key, and only its non-null parts are
        // written.
        if(requestData.eddDeliveryInterval != null) {
            if (requestData.eddDeliveryInterval.start != null) params.put("delivery_interval[start]", requestData.eddDeliveryInterval.start);
            if (requestData.eddDeliveryInterval.end != null) params.put("delivery_interval[end]", requestData.eddDeliveryInterval.end);
            if (requestData.eddDeliveryInterval.intervalId != null) params.put("delivery_interval[id]", requestData.eddDeliveryInterval.intervalId);
            if (requestData.eddDeliveryInterval.tax != null) params.put("delivery_interval[tax]", String.valueOf(requestData.eddDeliveryInterval.tax));
            if (requestData.eddDeliveryInterval.index != null) params.put("delivery_interval[index]", requestData.eddDeliveryInterval.index);
            if (requestData.eddDeliveryInterval.signature != null) params.put("delivery_interval[signature]", requestData.eddDeliveryInterval.signature);
        }
        if(requestData.start != null) {
            if (requestData.start.date != null) params.put("delivery_6h_start_date[date]", requestData.start.date);

            // Unlike date and timezone, timezone_type is written whenever start is present, with
            // no null check.
            params.put("delivery_6h_start_date[timezone_type]", String.valueOf(requestData.start.timezoneType));

            if (requestData.start.timezone != null) params.put("delivery_6h_start_date[timezone]", requestData.start.timezone);
        }
        if(requestData.end != null) {
            if (requestData.end.date != null) params.put("delivery_6h_end_date[date]", requestData.end.date);

            // Same rule as for start: whenever end is present, timezone_type is written
            // unconditionally.
            params.put("delivery_6h_end_date[timezone_type]", String.valueOf(requestData.end.timezoneType));

            if (requestData.end.timezone != null) params.put("delivery_6h_end_date[timezone]", requestData.end.timezone);
        }

        // Left out when null, so the server sees no age answer rather than a default.
        if (requestData.ageConfirmed != null) params.put("age_confirmed", String.valueOf(requestData.ageConfirmed));

        // Both dimensions are Integer and are always written; a null one is sent as the text
        // "null".
        params.put("browser_screen_width", String.valueOf(requestData.webViewWidth));
        params.put("browser_screen_height",  String.valueOf(requestData.webViewHeight));

        // These keys are written after the built-in ones, so an extra field named for example
        // "payment_id" replaces the value set above. Null keys and null values are skipped.
        if (requestData.extraFieldsValues != null) {
            for (String key : requestData.extraFieldsValues.keySet()) {
                if (key == null) continue;
                String value = requestData.extraFieldsValues.get(key);
                if (value == null) continue;
                params.put(key, value);
            }
        }

        if (requestData.twoPAffiliateId != null)
            params.put("two_p_affiliate_id", requestData.twoPAffiliateId);

        if (requestData.twoPClickToken != null)
            params.put("two_p_click_token", requestData.twoPClickToken);

        return params;
    }

    /**
     * Mutable holder that getParams reads field by field; the field names here are not the wire
     * keys, which are fixed in getParams.
     */
    public static class PlaceOrderRequestData {
        public long paymentId;
        public long deliverAddressId;
        /**
         * Optional; when non-null, every element is sent under an indexed key in addition to
         * deliverAddressId.
         */
        public long[] multipleDeliverAddressesIds;
        public long invoiceAddressId;
        public long timestamp;
        public String customerRole;
        /**
         * Only non-zero values are sent.
         */
        public int cancelPreviousOrder;
        /**
         * 0 means no card and suppresses card_id.
         */
        public long cardTokenId;
        @Nullable
        public String deliveryMethodType;
        @Nullable
        public List<String> multipleDeliveriesMethodsTypes;
        public int weekend;
        @Nullable
        public EddDeliveryInterval eddDeliveryInterval;
        @Nullable
        public EddDate start;
        @Nullable
        public EddDate end;
        @Nullable
        public Integer ageConfirmed;

        /**
         * Sent as browser_screen_width and browser_screen_height.
         */
        public Integer webViewWidth;
        public Integer webViewHeight;

        @Nullable
        public Map<String, String> extraFieldsValues;

        @SerializedName("two_p_affiliate_id")
        @Nullable
        public String twoPAffiliateId;

        @SerializedName("two_p_click_token")
        @Nullable
        public String twoPClickToken;

        @Nullable
        public String deliveryIntervalId;

    }
}
