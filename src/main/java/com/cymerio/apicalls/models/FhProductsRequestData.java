/*
 * Request values: a product count and two optional Long fields that stay null when unset.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

public class FhProductsRequestData
{
	public int numberOfProducts;

	@Nullable
	public Long cartTimestamp;

	@Nullable
	public Long parentProductId;
}
