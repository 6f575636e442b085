/*
 * Reads the city list from pickup_points_cities or, through the alternate name, from
 * return_points_cities, so one class serves both responses.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PickupCitiesResponseData {

    @SerializedName(value = "pickup_points_cities", alternate = "return_points_cities")
    public ArrayList<PickupCity> cities;
}
