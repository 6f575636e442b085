/*
 * Assembles the body sent when a return is added: order ids, refund, return method, products and
 * available methods. The constructor also fills each product's returnReasonDescriptionMap from its
 * selected reasons, which changes the product objects passed in.
 */
package com.cymerio.apicalls.models;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class ReturnAddRequestData {
    @SerializedName("order_id")
    public long orderId;
    @SerializedName("order_number_display")
    public long orderDisplayNumber;
    @SerializedName("refund")
    public @NonNull
    ReturnAddRefund refund;
    @SerializedName("return_method")
    public @NonNull
    ReturnAddMethod returnMethod;
    @SerializedName("products")
    public List<ReturnAddProduct> products;
    @SerializedName("methods")
    public List<ReturnMethod> returnMethods;

    public ReturnAddRequestData(long orderId, long orderNumberDisplay,
                                @NonNull ReturnAddRefund refund,
                                @NonNull ReturnAddMethod returnMethod,
                                List<ReturnAddProduct> products,
                                List<ReturnMethod> returnMethods) {
        this.orderId = orderId;
        this.orderDisplayNumber = orderNumberDisplay;
        this.refund = refund;
        this.returnMethod = returnMethod;
        // For each product the counter restarts at 1 and the map is replaced. A reason with
        // requireDescription 1 or 2 uses its tempDesc, and an empty or null description falls back
        // to the title. Example: selected reasons A (requireDescription 2, tempDesc "scratched")
        // and B (requireDescription 0, title "Wrong size") give {"1": A's id with "scratched",
        // "2": B's id with "Wrong size"}. A null products list is stored as null, untouched.
        if (products != null) {
            for (ReturnAddProduct reaProduct : products) {
                int counter = 1;
                reaProduct.returnReasonDescriptionMap = new HashMap<>();
                for (ReturnReason selectedReason : reaProduct.selectedRmaReasons) {
                    String description = "";
                    if (selectedReason.requireDescription == 2 || selectedReason.requireDescription == 1) {
                        description = selectedReason.tempDesc;
                    }
                    if (TextUtils.isEmpty(description)) {
                        description = selectedReason.title;
                    }
                    reaProduct.returnReasonDescriptionMap.put(String.valueOf(counter), new ReturnAddDescription(selectedReason.id, description));
                    counter++;
                }
            }
        }
        this.products = products;
        this.returnMethods = returnMethods;
    }
}
