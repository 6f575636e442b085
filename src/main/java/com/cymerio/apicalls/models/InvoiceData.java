/*
 * Invoice reference with an optional id and number plus a name and link; the id is a boxed Long,
 * so it is null when absent.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class InvoiceData
{
	@SerializedName("invoice_id")
	@Nullable
	public Long id;

	@SerializedName("invoice_number")
	@Nullable
	public String number;

	@SerializedName("invoice_name")
	public String name;

	@SerializedName("invoice_link")
	public String link;
}
