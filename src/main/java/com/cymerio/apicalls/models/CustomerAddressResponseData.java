/*
 * Address data for a customer: zip validation flag, field definitions, saved addresses, pickup
 * points, return points and phone prefix. All three lists share the Address type. Each list is
 * null when its key is missing.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomerAddressResponseData {

    @SerializedName("zip_code_validation")
    public int zipCodeValidation;

    @SerializedName("field_definitions")
    public ArrayList<AddressFieldDefinition> fieldDefinitions;

    @SerializedName("addresses")
    public ArrayList<Address> addresses;

    @SerializedName("pickup_points")
    public ArrayList<Address> pickupPoints;

    /**
     * Read from the return_pickup_points key into a field named returnPoints.
     */
    @SerializedName("return_pickup_points")
    public ArrayList<Address> returnPoints;

    @SerializedName("phone_prefix")
    public String phonePrefix;
}
