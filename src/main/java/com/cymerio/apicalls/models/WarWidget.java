/*
 * Holds a list of Product objects read from the products key.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WarWidget {
	@SerializedName("products")
	public ArrayList<Product> products;
}
