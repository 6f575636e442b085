/*
 * Extends the generic error with a voucher id and a cart version conflict number.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class FdVoucherError extends FdError
{
	/**
	 * Boxed and nullable, so a missing voucher_id stays null.
	 */
	@Nullable
	@SerializedName("voucher_id")
	public Long voucherId;
	@SerializedName("cart_version_conflict")
	public int cartVersionConflict;
}
