package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerRegisterResponseData
{
	@Nullable
	@SerializedName("status")
	public String status;
	@Nullable
	@SerializedName("customer")
	public Customer customer;
	/**
	 * Not nullable like its siblings: a missing key reads as false, never null.
	 */
	@SerializedName("merged_cart")
	public boolean mergedCart;
	@Nullable
	@SerializedName("errors")
	public List<CustomerRegisterError> errors;

	/**
	 * True when the server reports status "ok". A registration request with an empty password
	 * checks the e-mail only: "ok" means it is free, any other status that it is taken.
	 */
	public boolean isRemoteCallSuccessful() {
		return "ok".equals(status);
	}
}
