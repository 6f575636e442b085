/*
 * Sends a cart quantity update for one product and finishes the task with the raw API result,
 * whether it succeeded or failed. onExecute keeps activeRequest so that onCancel can cancel the
 * request in flight.
 */
package com.cymerio.android.section.shop.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class UpdateQuantityTask extends Task {

	public final long productId;
	public final int quantity;
	public final long cartTimestamp;
	protected FdApiRequest activeRequest;

	public UpdateQuantityTask(long productId, int quantity, long cartTimestamp) {
		this.productId = productId;
		this.quantity = quantity;
		this.cartTimestamp = cartTimestamp;
	}

	@Override
	protected void onCancel() {
		if (activeRequest != null) {
			activeRequest.cancel();
		}
	}

	@Override
	protected void onExecute() {
		activeRequest = FdApi.updateCart(productId, quantity, cartTimestamp, 0l, 0l, new ApiRequestListener() {
			@Override
			protected void onComplete(FdApiResult result) {
				postSuccess(result);
			}
		});
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		UpdateQuantityTask that = (UpdateQuantityTask) o;

		// Equality and hashCode add only productId to the base class check, so two tasks for the
		// same product with different quantities or timestamps compare equal.
		return productId == that.productId;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (int) (productId ^ (productId >>> 32));
		return result;
	}
}
