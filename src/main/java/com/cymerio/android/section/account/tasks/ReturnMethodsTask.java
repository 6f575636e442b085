/*
 * Requests the available return methods for a set of products through FdApi and posts the API
 * result as success. A flag set at construction travels with the task, and whoever handles the
 * result can read it back through isShouldAutoOpenReturnMethodsSelector. The nested builder
 * assembles the ReturnMethodsRequestData from a product list.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ReturnMethodsRequestData;
import com.cymerio.apicalls.models.ReturnMethodsRequestDataProduct;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

import java.util.ArrayList;

public class ReturnMethodsTask extends Task {
    private final ReturnMethodsRequestData requestData;
    private FdApiRequest request;
    /**
     * Not final, and the one-argument constructor leaves it false.
     */
    private boolean shouldAutoOpenReturnMethodsSelector;

    public ReturnMethodsTask(
            boolean shouldAutoOpenReturnMethodsSelector,
            ReturnMethodsRequestData requestData) {
        this.shouldAutoOpenReturnMethodsSelector = shouldAutoOpenReturnMethodsSelector;
        this.requestData = requestData;
    }

    public ReturnMethodsTask(ReturnMethodsRequestData requestData) {
        this.requestData = requestData;
    }

    public boolean isShouldAutoOpenReturnMethodsSelector() {
        return shouldAutoOpenReturnMethodsSelector;
    }

    @Override
    protected void onCancel() {
        if (request != null) request.cancel();
    }

    @Override
    protected void onExecute() {
        request = FdApi.getReturnMethods(requestData, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }

    /**
     * Builder with a single product field. Each call to build() creates a new
     * ReturnMethodsRequestData but hands it the same list reference.
     */
    public static class ReturnMethodsRequestDataBuilder {
        @SuppressWarnings("rawtypes")
        private ArrayList products;

        /**
         * If products() was never called, products stays null in the built data.
         */
        public ReturnMethodsRequestData build() {
            ReturnMethodsRequestData data = new ReturnMethodsRequestData();
            data.products = products;
            return data;
        }

        @SuppressWarnings("unchecked")
        public ReturnMethodsRequestDataBuilder products(ArrayList<ReturnMethodsRequestDataProduct> products) {
            this.products = products;
            return this;
        }
    }
}
