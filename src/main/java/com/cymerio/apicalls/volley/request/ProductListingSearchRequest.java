/*
 * Runs a product search where query and locale lead the query string, followed by optional filters
 * and sort, then page and banner flag; the reply is parsed as ProductListingResponseData for a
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
 * This class is a volley request sub-class that gets a products suggestions
 */

public class ProductListingSearchRequest extends FdApiRequest<ProductListingResponseData> {

	public ProductListingSearchRequest(String query, String locale, String filters, String sort, int page, int fhBanners, FdApiListener<ProductListingResponseData> listener) {
		// query and locale are concatenated without encoding, so characters such as spaces or '&'
		// have to be encoded beforehand; e.g. q "bag", locale "en", sort "new", page 3, fhBanners
		// 1 gives "/search/?q=bag&locale=en&s=new&page=3&fh_banners=1". Here page follows filters
		// and sort, unlike the other listing requests.
		super(
				Method.GET,
				"/search/?q=" + query +
						"&locale=" + locale +
						(TextUtils.isEmpty(filters) ? "" : "&" + filters) +
						(TextUtils.isEmpty(sort) ? "" : "&s=" + sort) +
						"&page=" + page +
						"&fh_banners=" + fhBanners
				, ProductListingResponseData.class,
				listener
		);
	}

	public ProductListingSearchRequest(String query, String locale,
									   String filters, String sort,
									   int page, int fhBanners,
									   RequestFuture<FdApiResult<ProductListingResponseData>> future) {

		super(
				Method.GET,

				"/search/?q=" + query +
						"&locale=" + locale +
						(TextUtils.isEmpty(filters) ? "" : "&" + filters) +
						(TextUtils.isEmpty(sort) ? "" : "&s=" + sort) +
						"&page=" + page +
						"&fh_banners=" + fhBanners,

				ProductListingResponseData.class,
				future
		);

	}

}
