/*
 * Holds one estimated delivery option read by Gson: fees, start and end dates, minimum order
 * value, type, name, id and display texts. Its numbers are primitives, so a missing key reads as 0
 * or false.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class Edd
{
	/**
	 * Primitive float, unlike the boxed fields in Edd3h, so an absent tax cannot be told apart
	 * from 0.
	 */
	@SerializedName("tax")
	public float tax;
	@SerializedName("start")
	public EddDate start;
	@SerializedName("end")
	public EddDate end;
	@SerializedName("minOrderValue")
	public float minOrderValue;
	@SerializedName("originalTax")
	public float originalTax;
	@SerializedName("type")
	public String type;
	@SerializedName("name")
	public String name;
	@SerializedName("id")
	public long id;
	@SerializedName("isGeniusBenefit")
	public boolean isGeniusBenefit;
	/**
	 * The spelling of these field names and keys is kept as is, because the keys must match the
	 * JSON.
	 */
	@SerializedName("startFormated")
	public String startFormated;
	@SerializedName("endFormated")
	public String endFormated;
	@SerializedName("delivery_estimation_text")
	public String deliveryEstimationText;
}
