/*
 * Fetches retry-payment details with a GET to a caller-supplied URL and parses them as
 * RetryPaymentDetailsResponseData, registering InstallmentsDeserializer so any Installments value
 * in the reply is decoded by it; one constructor takes a listener, the other a RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.deserializers.InstallmentsDeserializer;
import com.cymerio.apicalls.models.Installments;
import com.cymerio.apicalls.models.RetryPaymentDetailsResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.google.gson.GsonBuilder;

public class RetryPaymentDetailsRequest extends FdApiRequest<RetryPaymentDetailsResponseData> {
	public RetryPaymentDetailsRequest(@NonNull String url,
									  FdApiListener<RetryPaymentDetailsResponseData> listener) {
		super(Request.Method.GET, url, RetryPaymentDetailsResponseData.class, listener, true);
	}

	@Override
	protected void onRegisterTypeAdapter(@NonNull GsonBuilder gsonBuilder) {
		// Hook on the base request's GsonBuilder: Installments values go through
		// InstallmentsDeserializer instead of Gson's default reflective mapping.
		gsonBuilder.registerTypeAdapter(Installments.class, new InstallmentsDeserializer());
	}

	public RetryPaymentDetailsRequest(@NonNull String url,
									  RequestFuture<FdApiResult<RetryPaymentDetailsResponseData>> future) {
		super(Request.Method.GET, url, RetryPaymentDetailsResponseData.class, future, true);
	}
}
