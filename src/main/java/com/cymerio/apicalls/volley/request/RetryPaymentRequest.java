/*
 * Retries a payment as a JSON POST whose path is built from the body's order, payment and optional
 * card ids, and supplies the body's extra field values as dynamic body fields; the reply is parsed
 * as PlaceOrderResponseData for a listener or a RequestFuture. The body is kept in a field so
 * getDynamicBodyExtraFields can read it after construction.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.Nullable;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.annot.FdNotExposed;
import com.cymerio.apicalls.models.PlaceOrderResponseData;
import com.cymerio.apicalls.volley.FdApiJsonPostRequest;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class RetryPaymentRequest extends FdApiJsonPostRequest<PlaceOrderResponseData, RetryPaymentRequest.RetryPaymentRequestBody> {
	private final RetryPaymentRequestBody requestBody;

	public RetryPaymentRequest(RetryPaymentRequestBody requestBody,
							   FdApiListener<PlaceOrderResponseData> listener) {
		// requestBody is dereferenced while the super() arguments are evaluated, so a null body
		// throws here; e.g. orderId 12, paymentId 3, card 7 gives "/retry-payment/pay/12/3/7", and
		// with no card "/retry-payment/pay/12/3".
		super("/retry-payment/pay/" + requestBody.orderId + "/" +
						requestBody.paymentId + paymentCardSuffix(requestBody.paymentCardId)
				,
				requestBody,
				PlaceOrderResponseData.class,
				listener);

		this.requestBody = requestBody;
	}

	/**
	 * Returns an empty string when no card id is given, so the path ends at the payment id.
	 */
	private static String paymentCardSuffix(Long paymentCardId) {
		if (paymentCardId != null) {
			return "/" + paymentCardId;
		} else
			return "";
	}

	@Nullable
	@Override
	public Map<String, String> getDynamicBodyExtraFields() {
		if (requestBody != null) {
			// A fresh map copying extraFieldsValues, or an empty map when those are null, so
			// callers never receive the body's own map.
			Map<String, String> result = new HashMap<>();

			if (requestBody.extraFieldsValues != null) {
				result.putAll(requestBody.extraFieldsValues);
			}

			return result;
		} else
			return super.getDynamicBodyExtraFields();
	}

	public RetryPaymentRequest(RetryPaymentRequestBody requestBody,
							   RequestFuture<FdApiResult<PlaceOrderResponseData>> future) {
		super("/retry-payment/pay/" + requestBody.orderId + "/" +
						requestBody.paymentId + paymentCardSuffix(requestBody.paymentCardId)
				,
				requestBody,
				PlaceOrderResponseData.class,
				future
		);

		this.requestBody = requestBody;
	}

	/**
	 * Holds the ids that build the URL plus optional extra fields; paymentCardId and
	 * extraFieldsValues may be null.
	 */
	public static class RetryPaymentRequestBody {
		@FdNotExposed
		public long orderId;

		@FdNotExposed
		public long paymentId;

		@FdNotExposed
		@Nullable
		public Long paymentCardId;

		@FdNotExposed
		@Nullable
		public Map<String, String> extraFieldsValues;
	}
}
