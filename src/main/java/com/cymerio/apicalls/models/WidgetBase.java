package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

/*
 * Holds the value for the enabled widgets.
 */
public class WidgetBase {
	/**
	 * An int, not a boolean; an absent key deserializes to 0.
	 */
	@SerializedName("enable_widget")
	public int enableWidget;
}
