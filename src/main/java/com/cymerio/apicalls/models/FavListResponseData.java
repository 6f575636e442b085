/*
 * Carries one page of favourite products read by Gson, with paging numbers, a status and an
 * optional wallet. toString prints a debug summary where each product shows only its id.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FavListResponseData
{
	@SerializedName("products")
	public ArrayList<FavProductItem> products;
	/**
	 * Deprecated alias: the JSON key "version" is stored as timestamp.
	 */
	@SerializedName("version")
	@Deprecated
	public long timestamp;
	@SerializedName("offset")
	public int offset;
	@SerializedName("page_view_size")
	public int pageSize;
	@SerializedName("total_products")
	public int totalSize;
	@SerializedName("bf_lite_display")
	public int liteDisplay;
	@SerializedName("status")
	public String status;
	@SerializedName("wallet")
	@Nullable
	public ProductWallet productWallet;

	/**
	 * Omits liteDisplay and productWallet. Products print through FavProductItem.toString, so two
	 * items with ids 12 and 34 show as "products=[12, 34]".
	 */
	@Override
	public String toString()
	{
		return "FavList{" +
				"products=" + products +
				", timestamp=" + timestamp +
				", offset=" + offset +
				", pageSize=" + pageSize +
				", totalSize=" + totalSize +
				", status='" + status + '\'' +
				"} ";
	}
}
