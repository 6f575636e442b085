/*
 * Pairs an address with a billing flag recording whether it was chosen for billing; neither can
 * change after construction.
 */
package com.cymerio.android.section.order.models;

import com.cymerio.apicalls.models.Address;

public class SelectedAddress {
    private boolean billing;
    private Address address;

    public SelectedAddress(Address address, boolean billing) {
        this.address = address;
        this.billing = billing;
    }

    public Address getAddress() {
        return address;
    }

    public boolean isBilling() {
        return billing;
    }
}
