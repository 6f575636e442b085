/*
 * Holds one notification content entry: a numeric id and a title.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class DeliveryNotificationContentItem
{
	@SerializedName("id")
	public long id;
	@SerializedName("title")
	public String title;
}
