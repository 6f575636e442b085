/*
 * Posts a cart to /cart/check-prices/ as a JSON body instead of form params, by overriding
 * getBody. The request data is only stored by the constructors and serialized with the inherited
 * gson instance when Volley asks for the body. The result is read as CartCheckPricesResponseData.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CartCheckPricesRequestData;
import com.cymerio.apicalls.models.CartCheckPricesResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.io.UnsupportedEncodingException;

public class CartCheckPricesRequest extends FdApiRequest<CartCheckPricesResponseData> {

    private CartCheckPricesRequestData requestData;

    public CartCheckPricesRequest(CartCheckPricesRequestData requestData,
                                  FdApiListener<CartCheckPricesResponseData> listener) {
        super(Method.POST, "/cart/check-prices/", CartCheckPricesResponseData.class, listener);
        this.requestData = requestData;
    }

    @Override
    public byte[] getBody() {
        // Serialized when the body is requested, so changes made to requestData after construction
        // but before dispatch are sent.
        final String json = gson.toJson(requestData);

        try {
            // Every Java platform must support UTF-8, so the catch below only rethrows as an
            // unchecked exception to satisfy the checked signature.
            return json.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public CartCheckPricesRequest(CartCheckPricesRequestData requestData,
                                  RequestFuture<FdApiResult<CartCheckPricesResponseData>> future) {
        super(Method.POST, "/cart/check-prices/", CartCheckPricesResponseData.class, future);
        this.requestData = requestData;
    }
}
