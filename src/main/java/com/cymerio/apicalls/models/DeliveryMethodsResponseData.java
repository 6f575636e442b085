/*
 * Carries the delivery-method list from a reply.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeliveryMethodsResponseData
{
	@SerializedName("delivery_methods")
	public ArrayList<DeliveryMethod> deliveryMethods;
}
