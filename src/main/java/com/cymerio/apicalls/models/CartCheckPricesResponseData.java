/*
 * Holds a single flag telling whether the cart price check produced notifications.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CartCheckPricesResponseData {

    @SerializedName("has_notifications")
    public boolean hasNotifications;

}
