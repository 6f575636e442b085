/*
 * Fetches the widgets data through FdApi and posts the whole API result, success or failure, as
 * the task's result, so callers must check the result type themselves.
 */
package com.cymerio.android.section.shop.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.WidgetsResponseData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class WidgetsTask extends Task {
	private FdApiRequest<WidgetsResponseData> request;

	public WidgetsTask() {
	}

	@Override
	protected void onCancel() {
		// The request is null until onExecute has run, so cancelling before execution does
		// nothing.
		if (request != null) {
			request.cancel();
		}
	}

	@Override
	protected void onExecute() {
		ApiRequestListener<WidgetsResponseData> apiRequestListener = new ApiRequestListener<WidgetsResponseData>() {
			@Override
			protected void onComplete(FdApiResult<WidgetsResponseData> result) {
				WidgetsTask.this.postSuccess(result);
			}
		};
		request = FdApi.getWidgets(1, 0, 1, 0, 0, apiRequestListener);
	}
}
