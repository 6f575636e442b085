/*
 * Builds a GET request to /widget/classification for one tag. FdApiUtils.buildGetParams builds the
 * query from a single tagId pair. One constructor sends the result to a listener, the other to a
 * RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ClassificationsResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

public class ClassificationsRequest extends FdApiRequest<ClassificationsResponseData> {
    /**
     * The long tagId is turned into a string for the query; note the camel-case key tagId, unlike
     * tag_id in the cart requests.
     */
    public ClassificationsRequest(long tagId, FdApiListener<ClassificationsResponseData> listener) {
        super(
                Request.Method.GET,
                "/widget/classification" + FdApiUtils.buildGetParams("tagId", String.valueOf(tagId)),
                ClassificationsResponseData.class,
                listener
        );
    }

    /**
     * Future variant with the same URL as the listener constructor.
     */
    public ClassificationsRequest(long tagId, RequestFuture<FdApiResult<ClassificationsResponseData>> future) {
        super(
                Request.Method.GET,
                "/widget/classification" + FdApiUtils.buildGetParams("tagId", String.valueOf(tagId)),
                ClassificationsResponseData.class,
                future
        );
    }
}
