/*
 * Carries the status and e-mail that a social mail-association reply returns.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CustomerSocialMailAssociationResponseData
{
	@SerializedName("status")
	public String status;
	@SerializedName("email")
	public String email;
}
