/*
 * Requests a page of one vendor's products from /vendor/products/{vendorId}/, adding optional
 * filters and sort plus page and banner flag, parsed as ProductListingResponseData and returned
 * through a listener or a RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import android.text.TextUtils;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ProductListingResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

/**
 * This class is a volley request sub-class that gets a products related to specified vendor
 */

public class ProductListingVendorRequest extends FdApiRequest<ProductListingResponseData> {

	public ProductListingVendorRequest(long vendorId, String filters, String sort, int page, int fhBanners, FdApiListener<ProductListingResponseData> listener) {
		// e.g. vendorId 42, filters "brand=x", no sort, page 2, fhBanners 0 gives
		// "/vendor/products/42/?brand=x&page=2&fh_banners=0"; vendorId is not range-checked, so 0
		// or a negative id goes into the path as is.
		super(
				Method.GET,
				"/vendor/products/" +
						vendorId +
						(TextUtils.isEmpty(filters) ? "/?page=" : "/?" + filters + "&page=") + page +
						(TextUtils.isEmpty(sort) ? "" : "&s=" + sort) +
						"&fh_banners=" + fhBanners
				, ProductListingResponseData.class,
				listener
		);

	}

	public ProductListingVendorRequest(long vendorId, String filters, String sort, int page, int fhBanners, RequestFuture<FdApiResult<ProductListingResponseData>> future) {
		super(
				Method.GET,
				"/vendor/products/" +
						vendorId +
						(TextUtils.isEmpty(filters) ? "/?page=" : "/?" + filters + "&page=") + page +
						(TextUtils.isEmpty(sort) ? "" : "&s=" + sort) +
						"&fh_banners=" + fhBanners
				, ProductListingResponseData.class,
				future
		);

	}

}
