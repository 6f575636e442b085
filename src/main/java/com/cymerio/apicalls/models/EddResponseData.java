/*
 * Carries a delivery-estimate reply read by Gson. Three fields share the interval-based Edd3h
 * shape, while the electronic, locality, 6h, showroom, post-office and locker options use Edd. It
 * also carries the ordering list, selections, banner and disclaimer texts, a weekend map and a
 * collapsed count. Absent object keys leave fields null; the int count defaults to 0.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class EddResponseData
{
	/**
	 * May be null when the reply has no group_id.
	 */
	@SerializedName("group_id")
	@Nullable
	public String productGroupId;
	/**
	 * The 3h, 2h and same-day keys all map onto Edd3h, so each carries its own intervals and fees.
	 */
	@SerializedName("delivery_3h")
	public Edd3h edd3h;
	@SerializedName("delivery_2h")
	public Edd3h edd2h;
	@SerializedName("delivery_sameday")
	public Edd3h eddSameday;
	/**
	 * Kept as plain strings in server order.
	 */
	@SerializedName("delivery_order")
	public ArrayList<String> deliveryOrder;
	@SerializedName("electronic")
	public Edd electronicDelivery;
	@SerializedName("locality")
	public Edd locality;
	@SerializedName("selections")
	public EddSelections selections;
	@SerializedName("delivery_text_banner")
	public String deliveryTextBanner;
	@SerializedName("delivery_disclaimer")
	public String deliveryDisclaimer;
	@SerializedName("delivery_6h")
	public Edd edd6h;
	@SerializedName("delivery_showroom")
	public Edd deliveryShowroom;
	@SerializedName("delivery_post_office")
	public Edd deliveryPostOffice;
	@SerializedName("delivery_lockers")
	public Edd deliveryLockers;
	/**
	 * Map from string keys to boxed Integer values.
	 */
	@SerializedName("can_choose_weekend")
	public HashMap<String, Integer> canChooseWeekend;
	/**
	 * Primitive int: 0 when the key is missing.
	 */
	@SerializedName("delivery_collapsed_count")
	public int deliveryCollapsedCount;

}
