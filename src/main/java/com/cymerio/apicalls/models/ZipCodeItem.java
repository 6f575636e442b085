/*
 * One zip code lookup result: zip code, street name and number as strings, plus locality and
 * county ids with their names.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class ZipCodeItem {
	@SerializedName("zipcode")
	public String zipCode;

	@SerializedName("street_name")
	public String street;

	@SerializedName("street_number")
	public String number;

	/**
	 * Primitive long ids read as 0 when their keys are missing.
	 */
	@SerializedName("locality_id")
	public long localityId;

	@SerializedName("locality_name")
	public String localityName;

	@SerializedName("county_id")
	public long countyId;

	@SerializedName("county_name")
	public String countyName;

	public ZipCodeItem() {
	}
}
