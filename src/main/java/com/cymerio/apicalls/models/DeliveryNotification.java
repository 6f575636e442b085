/*
 * Holds one delivery notification: its type, description and content items.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeliveryNotification
{
	@SerializedName("type")
	public String type;
	@SerializedName("description")
	public String description;
	@SerializedName("content")
	public ArrayList<DeliveryNotificationContentItem> content;
}
