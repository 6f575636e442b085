/*
 * Carries a social-login reply with a status, the customer, an e-mail string and the social
 * account. It also holds a merged-cart flag and an action-required object. The flag is a
 * primitive, so it reads false when the JSON omits it.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CustomerLoginSocialResponseData
{
	@SerializedName("status")
	public String status;
	@SerializedName("customer")
	public Customer customer;
	@SerializedName("fd_email")
	public String fdEmail;
	@SerializedName("social_account")
	public SocialAccount socialAccount;
	@SerializedName("merged_cart")
	public boolean mergedCart;
	@SerializedName("action_required")
	public ActionRequired actionRequired;
}
