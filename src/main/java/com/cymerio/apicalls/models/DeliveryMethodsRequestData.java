/*
 * Wraps the product list sent when asking for delivery methods, in two forms. Gson writes it as
 * the "products" key, and Parcelable lets it pass between Android components. writeToParcel and
 * the Parcel constructor must write and read the same single list in the same order.
 */
package com.cymerio.apicalls.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cymerio.apicalls.volley.request.DeliveryMethodsProductItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeliveryMethodsRequestData implements Parcelable
{
	@SerializedName("products")
	public ArrayList<DeliveryMethodsProductItem> products;

	/**
	 * Gives Gson and callers a no-argument constructor, because declaring the Parcel one removes
	 * the implicit default.
	 */
	public DeliveryMethodsRequestData()
	{
	}

	@Override
	public int describeContents()
	{
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes the typed list, which the Parcel constructor reads back with the matching CREATOR
		// of the item type.
		dest.writeTypedList(this.products);
	}

	protected DeliveryMethodsRequestData(Parcel in)
	{
		// Rebuilds the list with DeliveryMethodsProductItem.CREATOR. This must mirror
		// writeTypedList in writeToParcel, or the data read back will be misaligned.
		this.products = in.createTypedArrayList(DeliveryMethodsProductItem.CREATOR);
	}

	/**
	 * Android finds this static CREATOR field by name when it unparcels the object.
	 */
	public static final Creator<DeliveryMethodsRequestData> CREATOR = new Creator<DeliveryMethodsRequestData>()
	{
		@Override
		public DeliveryMethodsRequestData createFromParcel(Parcel source)
		{
			return new DeliveryMethodsRequestData(source);
		}

		@Override
		public DeliveryMethodsRequestData[] newArray(int size)
		{
			return new DeliveryMethodsRequestData[size];
		}
	};
}
