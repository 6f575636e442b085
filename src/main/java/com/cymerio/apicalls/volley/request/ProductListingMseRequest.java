/*
 * Requests a page of listings for a slug under /s/, with the same filter, page, sort and banner
 * query as the other listing requests, parsed as ProductListingResponseData and delivered to a
 * listener or a RequestFuture.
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

public class ProductListingMseRequest extends FdApiRequest<ProductListingResponseData> {

	public ProductListingMseRequest(String slug, String filters, String sort, int page, int fhBanners, FdApiListener<ProductListingResponseData> listener) {
		// The slug path ends with '/' before the query; e.g. slug "shoes", no filters, no sort,
		// page 1, fhBanners 0 gives "/s/shoes/?page=1&fh_banners=0". Null or empty filters and
		// sort are dropped through TextUtils.isEmpty.
		super(
				Method.GET,
				"/s/" +
						slug +
						(TextUtils.isEmpty(filters) ? "/?page=" : "/?" + filters + "&page=") + page +
						(TextUtils.isEmpty(sort) ? "" : "&s=" + sort) +
						"&fh_banners=" + fhBanners
				, ProductListingResponseData.class,
				listener
		);
	}

	public ProductListingMseRequest(String slug, String filters, String sort, int page, int fhBanners, RequestFuture<FdApiResult<ProductListingResponseData>> future) {
		super(
				Method.GET,
				"/s/" +
						slug +
						(TextUtils.isEmpty(filters) ? "/?page=" : "/?" + filters + "&page=") + page +
						(TextUtils.isEmpty(sort) ? "" : "&s=" + sort) +
						"&fh_banners=" + fhBanners
				, ProductListingResponseData.class,
				future
		);
	}

}
