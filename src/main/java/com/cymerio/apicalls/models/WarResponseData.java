/*
 * Top-level response body whose grouped widgets are read from either the widgets or the inserts
 * key.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class WarResponseData {
	@SerializedName(value = "widgets", alternate = "inserts")
	@Nullable
	public WarWidgets widgets;
}
