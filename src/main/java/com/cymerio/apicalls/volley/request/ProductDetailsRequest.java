/*
 * Builds a GET request for one product's details at /product/detail/{productId} and parses the
 * reply as ProductDetailsResponseData. The query always holds the variant-suggestion count and the
 * banner flag, and holds tag_id only when tagId is non-zero. Two constructors build the same URL
 * and differ only in how the result is delivered: a listener callback, or a Volley RequestFuture
 * the caller can block on.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ProductDetailsResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

/**
 * This class is a volley request sub-class that gets the details of a specified product
 */

public class ProductDetailsRequest extends FdApiRequest<ProductDetailsResponseData> {

	public ProductDetailsRequest(String productId, long tagId,
								 int variantSuggestions,
								 int fhBanners,
								 FdApiListener<ProductDetailsResponseData> listener) {

		// A tagId of 0 means no tag, so the tag_id pair is left out; any other value, negative
		// included, is sent ahead of the other two pairs.
		super(Request.Method.GET,

				"/product/detail/" + productId + (tagId != 0
						// if tagId is set

						? FdApiUtils.buildGetParams("tag_id", String.valueOf(tagId), "product_variants_suggestions", String.valueOf(variantSuggestions), "fh_banners", String.valueOf(fhBanners))

						//else
						: FdApiUtils.buildGetParams("product_variants_suggestions", String.valueOf(variantSuggestions), "fh_banners", String.valueOf(fhBanners))

				),

				ProductDetailsResponseData.class, listener);

	}

	/**
	 * Same URL rules as the listener constructor; keep both in step when the query changes.
	 */
	public ProductDetailsRequest(String productId, long tagId, int product_variants_suggestions, int fh_banners, RequestFuture<FdApiResult<ProductDetailsResponseData>> future) {
		super(Method.GET,
				"/product/detail/" + productId + (tagId != 0
						// if tagId is set

						? FdApiUtils.buildGetParams("tag_id", String.valueOf(tagId), "product_variants_suggestions", String.valueOf(product_variants_suggestions), "fh_banners", String.valueOf(fh_banners))

						//else
						: FdApiUtils.buildGetParams("product_variants_suggestions", String.valueOf(product_variants_suggestions), "fh_banners", String.valueOf(fh_banners))

				),

				ProductDetailsResponseData.class,
				future
		);

	}

}
