/*
 * Pairs an address held as plain text with a flag recording whether it was chosen for billing.
 */
package com.cymerio.android.section.order.models;

public class SelectedSimpleAddress {
    private boolean billing;
    private String address;

    public SelectedSimpleAddress(String address, boolean billing) {
        this.address = address;
        this.billing = billing;
    }

    public String getAddress() {
        return address;
    }

    public boolean isBilling() {
        return billing;
    }
}
