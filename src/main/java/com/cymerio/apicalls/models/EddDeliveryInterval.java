/*
 * Holds one delivery time slot. Its start, end, index and id come as strings, while its fees and
 * benefit flag are boxed.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class EddDeliveryInterval
{
	@SerializedName("tax")
	public Float tax;
	@SerializedName("start")
	public String start;
	@SerializedName("end")
	public String end;
	@SerializedName("index")
	public String index;
	@SerializedName("signature")
	public String signature;
	/**
	 * Maps the JSON key "id" onto intervalId.
	 */
	@SerializedName("id")
	public String intervalId;
	@SerializedName("isGeniusBenefit")
	public Boolean isGeniusBenefit;
	@SerializedName("originalTax")
	public Float originalTax;
}
