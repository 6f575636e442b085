/*
 * Describes one delivery method read by Gson: its type, name, tax, office type, vendors, pickup
 * flag and notifications. Value equality is defined over only part of those fields, so two methods
 * count as the same even when their vendors, original tax, pickup flag or benefit flag differ.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeliveryMethod
{
	@SerializedName("type")
	public String type;
	@SerializedName("name")
	public String name;
	@SerializedName("tax")
	public float tax;
	/**
	 * Nullable: the reply may leave out the vendors key entirely.
	 */
	@SerializedName("vendors")
	@Nullable
	public List<DeliveryMethodVendor> deliveryMethodVendors;
	/**
	 * Boxed, unlike tax, so a missing key reads as null rather than 0.
	 */
	@SerializedName("originalTax")
	public Float originalTax;
	@SerializedName("isGeniusBenefit")
	public Boolean isGeniusBenefit;
	@SerializedName("office_type_id")
	public int officeTypeId;
	@Nullable
	@SerializedName("isPickup")
	public Boolean isPickupPoint;
	@SerializedName("notifications")
	public ArrayList<DeliveryNotification> notifications;

	/**
	 * Equality checks exactly tax, officeTypeId, type, name and notifications; hashCode uses the
	 * same five fields, which keeps the two consistent.
	 */
	@SuppressWarnings("RedundantIfStatement")
	@Override
	public boolean equals(Object o)
	{
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;

		DeliveryMethod that = (DeliveryMethod) o;

		// Float.compare treats NaN as equal to NaN and -0.0f as different from +0.0f, unlike ==.
		if(Float.compare(that.tax, tax) != 0) return false;
		if(officeTypeId != that.officeTypeId) return false;
		if(type != null ? !type.equals(that.type) : that.type != null) return false;
		if(name != null ? !name.equals(that.name) : that.name != null) return false;
		// Lists compare element by element, so equality also depends on how DeliveryNotification
		// defines equals.
		if(notifications != null ? !notifications.equals(that.notifications) : that.notifications != null)
			return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		// Builds the usual 31-multiplier hash over the same fields as equals, treating null as 0.
		int result = type != null ? type.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		// -0.0f == +0.0f holds, so both zeros add 0 here; equals still tells them apart, and
		// unequal objects may share a hash.
		result = 31 * result + (tax != +0.0f ? Float.floatToIntBits(tax) : 0);
		result = 31 * result + officeTypeId;
		result = 31 * result + (notifications != null ? notifications.hashCode() : 0);
		return result;
	}
}
