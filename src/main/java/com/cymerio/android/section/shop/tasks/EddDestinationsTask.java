/*
 * Resolves one destination for delivery estimates and reports it through exactly one postProgress
 * call followed by postSuccess(null), so listeners must read the outcome from the progress code,
 * not from the success value. Signed-in users are checked against their saved addresses first. If
 * no address qualifies or that call fails, the task falls back to an IP-location lookup. The
 * request field is reassigned at each stage, so onCancel stops whichever call is currently
 * running.
 */
package com.cymerio.android.section.shop.tasks;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.CustomerAddressResponseData;
import com.cymerio.apicalls.models.Ip2LocationResponseData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class EddDestinationsTask extends Task {

    private FdApiRequest request;

    /**
     * Nullable; it is only used when the user is authenticated.
     */
    private String customerId;

    /**
     * CODE_ADDRESS carries a Pair of the chosen Address and the full address response,
     * CODE_IP2LOCATION carries the whole IP-location response, and CODE_GEOLOCATION carries the
     * fallback locality id or null.
     */
    public static final int CODE_ADDRESS = 1;
    public static final int CODE_IP2LOCATION = 2;
    public static final int CODE_GEOLOCATION = 3;

    public EddDestinationsTask(@Nullable String customerId) {
        this.customerId = customerId;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        if (DataManager.getInstance().isAuthenticated()) {
            loadSavedAddress();
        } else {
            requestIpLocation();
        }
    }

    private void loadSavedAddress() {
        request = FdApi.listAddress(customerId, 0, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                if (FdApiResult.TYPE_SUCCESS == result.getType()) {
                    Address validAddress = AddressesBo.getValidEddDestinationAddress((CustomerAddressResponseData) result.getResponse());

                    if (validAddress != null) {
                        postProgress(CODE_ADDRESS, new Pair<>(validAddress, (CustomerAddressResponseData) result.getResponse()));

                        EddDestinationsTask.this.postSuccess(null);
                    } else {
                        requestIpLocation();
                    }
                } else {
                    requestIpLocation();
                }

            }
        });
    }

    private void requestIpLocation() {
        request = FdApi.getIpLocation(new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                if (FdApiResult.TYPE_SUCCESS == result.getType()) {
                    // A localityId of 0 is treated as no match, so the code reports
                    // CODE_GEOLOCATION with fallbackLocalityId instead of the response.
                    if (((Ip2LocationResponseData) result.getResponse()).localityId != 0) {
                        postProgress(CODE_IP2LOCATION, result.getResponse());
                    } else {
                        postProgress(CODE_GEOLOCATION, ((Ip2LocationResponseData) result.getResponse()).fallbackLocalityId);
                    }
                } else {
                    // A failed lookup also reports CODE_GEOLOCATION, but with null, so receivers
                    // must handle a null payload for that code.
                    postProgress(CODE_GEOLOCATION, null);
                }

                EddDestinationsTask.this.postSuccess(null);
            }
        });
    }

}
