/*
 * Location lookup result holding a primary locality and county and a fallback set. The ids are
 * primitive longs and read 0 when a key is missing.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class Ip2LocationResponseData
{
	@SerializedName("localityId")
	public long localityId;

	@SerializedName("localityName")
	public String localityName;

	@SerializedName("countyId")
	public long countyId;

	@SerializedName("fallbackLocalityId")
	public long fallbackLocalityId;

	@SerializedName("fallbackName")
	public String fallbackLocalityName;

	@SerializedName("fallbackCountyId")
	public long fallbackCountyId;
}
