/*
 * Groups time-slot intervals with their shared fee fields for one fast-delivery option. Every
 * number and flag is boxed, so a key absent from the JSON reads as null, not 0.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Edd3h
{
	@SerializedName("intervals")
	public ArrayList<EddDeliveryInterval> intervals;
	/**
	 * Null when absent, so callers must check it before unboxing.
	 */
	@SerializedName("originalTax")
	public Float originalTax;
	@SerializedName("isGeniusBenefit")
	public Boolean isGeniusBenefit;
	@SerializedName("tax")
	public Float tax;
	@SerializedName("minOrderValue")
	public Float minOrderValue;
}
