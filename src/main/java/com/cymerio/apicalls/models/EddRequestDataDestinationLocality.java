/*
 * Names a locality by numeric id.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class EddRequestDataDestinationLocality
{
	@SerializedName("id")
	public long id;
}
