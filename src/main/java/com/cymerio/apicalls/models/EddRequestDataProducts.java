/*
 * Lists the products to estimate, or flags that the cart should be used.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EddRequestDataProducts
{
	@SerializedName("useCart")
	public boolean useCart;
	/**
	 * Boxed Long ids, because generic lists cannot hold primitives.
	 */
	@SerializedName("items")
	public ArrayList<Long> items;

	public EddRequestDataProducts()
	{
	}
}
