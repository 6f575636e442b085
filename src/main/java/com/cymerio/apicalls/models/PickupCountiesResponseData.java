package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PickupCountiesResponseData {

    @SerializedName(value = "pickup_points_counties", alternate = "return_points_counties")
    public ArrayList<PickupCounty> counties;
}
