/*
 * Carries cart list data and a boxed Long timestamp, both final and set once. Being boxed, the
 * timestamp can be null.
 */
package com.cymerio.android.events;

import com.cymerio.apicalls.models.CartListResponseData;

public class NewCartDataEvent {
    public final CartListResponseData cartData;
    public final Long cartTimestamp;

    public NewCartDataEvent(CartListResponseData cartData, Long cartTimestamp) {
        this.cartData = cartData;
        this.cartTimestamp = cartTimestamp;
    }
}
