/*
 * Mutable holder for a single order id, which is 0 until set.
 */
package com.cymerio.android.section.order.models;

public class OrderInfo {
    private long orderId;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
