/*
 * Groups five lists of image strings under their JSON keys; each list stays null when its key is
 * absent.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Images
{
	@SerializedName("thumb")
	public ArrayList<String> thumb;

	@SerializedName("listing")
	public ArrayList<String> listing;

	@SerializedName("detail")
	public ArrayList<String> detail;

	@SerializedName("zoom")
	public ArrayList<String> zoom;

	@SerializedName("suggestion")
	public ArrayList<String> suggestion;
}
