/*
 * Header fields shared by every widget model, read under either the widget_ keys or their insert_
 * alternates.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public abstract class War3Widget {
	@SerializedName(value = "widget_name", alternate = "insert_name")
	@Nullable
	public String widgetName;

	@SerializedName(value = "widget_id", alternate = "insert_id")
	public long widgetId;

	@SerializedName(value = "widget_type", alternate = "insert_type")
	@Nullable
	public String widgetType;

	/**
	 * Has no insert_ alternate, so an insert-style payload leaves this at 0.
	 */
	@SerializedName("widget_order")
	public int widgetOrder;
}
