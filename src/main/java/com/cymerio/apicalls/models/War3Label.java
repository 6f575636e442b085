/*
 * Styled text read from JSON: the text itself, a list of style strings and a color string, each
 * possibly null.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class War3Label {
	@SerializedName("text")
	@Nullable
	public String text;

	@SerializedName("style")
	@Nullable
	public ArrayList<String> style;

	@SerializedName("color")
	@Nullable
	public String color;
}
