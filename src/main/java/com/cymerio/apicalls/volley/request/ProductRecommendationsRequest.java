/*
 * Requests visual recommendations for one product image at
 * /visual_recommendations/{shopId}/{productId}/{imageId}/, with the shared filters, page, sort and
 * banner query, parsed as ProductListingResponseData for a listener or a RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ProductListingResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class ProductRecommendationsRequest extends FdApiRequest<ProductListingResponseData> {
	public ProductRecommendationsRequest(long shopId, long productId, @NonNull String imageId, String filters, String sort, int page, int fhBanners, FdApiListener<ProductListingResponseData> listener) {
		// imageId is a path segment and is marked non-null because string concatenation would
		// write a null as the text "null"; e.g. shop 5, product 9, image "a1", page 1, no filters
		// or sort, fhBanners 1 gives "/visual_recommendations/5/9/a1/?page=1&fh_banners=1".
		super(
				Method.GET,
				"/visual_recommendations/" + shopId + "/" + productId + "/" + imageId + "/" + (!TextUtils.isEmpty(filters) ? "?" + filters + "&page=" : "?page=") + page + (!TextUtils.isEmpty(sort) ? "&s=" + sort : "") + "&fh_banners=" + fhBanners,
				ProductListingResponseData.class,
				listener
		);
	}

	public ProductRecommendationsRequest(long shopId, long productId, @NonNull String imageId, String filters, String sort, int page, int fhBanners, RequestFuture<FdApiResult<ProductListingResponseData>> future) {
		super(
				Method.GET,
				"/visual_recommendations/" + shopId + "/" + productId + "/" + imageId + "/" + (!TextUtils.isEmpty(filters) ? "?" + filters + "&page=" : "?page=") + page + (!TextUtils.isEmpty(sort) ? "&s=" + sort : "") + "&fh_banners=" + fhBanners,
				ProductListingResponseData.class,
				future
		);
	}
}
