/*
 * Response body whose widget lists are keyed by names not fixed in the code.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ProductsWarWidgetDynamicKeyResponseData {

    /**
     * Accepts the map under either "widgets" or "inserts". Each string key maps to its own list of
     * product widgets.
     */
    @SerializedName(alternate = {"inserts"}, value = "widgets")
    @Nullable
    public Map<String, List<War3ProductsWidget>> widgets;

}
