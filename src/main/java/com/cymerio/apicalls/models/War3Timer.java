/*
 * Countdown settings read from JSON: an end time string and a color string, both nullable.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class War3Timer {
	@SerializedName("end_time")
	@Nullable
	public String endTime;

	@SerializedName("color")
	@Nullable
	public String color;
}
