/*
 * Requests a page of product listings from an already resolved URL by appending filters, page,
 * optional sort and the banner flag as a query string, and parses the reply as
 * ProductListingResponseData; one constructor reports through a listener, the other through a
 * RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import android.text.TextUtils;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ProductListingResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

/**
 * This class is a volley request sub-class that gets a landing page products
 */

public class ProductListingGplRequest extends FdApiRequest<ProductListingResponseData> {

	public ProductListingGplRequest(String resolvedUrl, String filters, String sort, int page, int fhBanners, FdApiListener<ProductListingResponseData> listener) {
		// filters is inserted verbatim, so it must already be a query fragment; e.g. filters
		// "color=red", sort "price", page 2, fhBanners 1 gives resolvedUrl +
		// "?color=red&page=2&s=price&fh_banners=1". A '?' is always appended, so a resolvedUrl
		// that already holds a query would get a second one.
		super(
				Method.GET,
				resolvedUrl +
						(TextUtils.isEmpty(filters) ? "?page=" : "?" + filters + "&page=") + page +
						(TextUtils.isEmpty(sort) ? "" : "&s=" + sort) +
						"&fh_banners=" + fhBanners
				, ProductListingResponseData.class,
				listener
		);
	}

	public ProductListingGplRequest(String resolvedUrl, String filters, String sort, int page, int fhBanners, RequestFuture<FdApiResult<ProductListingResponseData>> future) {
		super(
				Method.GET,
				resolvedUrl +
						(TextUtils.isEmpty(filters) ? "?page=" : "?" + filters + "&page=") + page +
						(TextUtils.isEmpty(sort) ? "" : "&s=" + sort) +
						"&fh_banners=" + fhBanners
				, ProductListingResponseData.class,
				future
		);
	}

}
