/*
 * Mutable pair of an order id and its status text; until they are set, the id is 0 and the status
 * is null.
 */
package com.cymerio.android.section.order.models;

public class OrderStatus {
    private long orderId;
    private String status;

    public long getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
