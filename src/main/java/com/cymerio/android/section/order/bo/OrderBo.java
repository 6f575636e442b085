/*
 * Holds the result of placing an order and of adding a card. Its amount and VAT getters return 0
 * while no order data is stored.
 */
package com.cymerio.android.section.order.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseBo;
import com.cymerio.apicalls.models.CardAddResponseData;
import com.cymerio.apicalls.models.PlaceOrderResponseData;

public class OrderBo extends BaseBo {

    /**
     * Status values are plain String constants, so compare them with equals rather than ==.
     */
    public interface OrderStatus {
        String OK = "ok";
        String CANCEL = "cancel";
        String PENDING = "pending";
        String STATUS_DUPLICATE = "duplicate";
        String ERROR = "error";
    }

    private PlaceOrderResponseData orderData;
    private CardAddResponseData cardAddData;

    @Nullable
    public PlaceOrderResponseData getOrderData() {
        return orderData;
    }

    /**
     * Returns the stored amount, or 0 when setOrderData has not run or was given null.
     */
    public float getAmmount() {
        float amt = 0;

        if (orderData != null) {
            amt = orderData.amount;
        }

        return amt;
    }

    public float getVAT() {
        float amt = 0;

        if (orderData != null) {
            amt = orderData.vat;
        }

        return amt;
    }

    public void setOrderData(@Nullable PlaceOrderResponseData orderData) {
        this.orderData = orderData;
    }

    @Nullable
    public CardAddResponseData getCardAddData() {
        return cardAddData;
    }

    public void setCardAddData(@NonNull CardAddResponseData cardAddData) {
        this.cardAddData = cardAddData;
    }
}
