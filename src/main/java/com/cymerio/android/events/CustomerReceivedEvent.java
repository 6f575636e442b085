/*
 * Carries a Customer reference that may be null, fixed at construction in a final public field.
 */
package com.cymerio.android.events;

import androidx.annotation.Nullable;

import com.cymerio.apicalls.models.Customer;

public class CustomerReceivedEvent {
    @Nullable
    public final Customer customer;

    public CustomerReceivedEvent(@Nullable Customer customer) {
        this.customer = customer;
    }
}
