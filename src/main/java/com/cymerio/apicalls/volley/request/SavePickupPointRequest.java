/*
 * Saves a pickup point by POSTing full_name, phone and pickup_id as form parameters to
 * /customer/save-pickup, adding the county id as a path segment when it is non-zero; the reply is
 * parsed as SavePickupPointResponseData for a listener.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.SavePickupPointResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class SavePickupPointRequest extends FdApiRequest<SavePickupPointResponseData> {

	private String fullName;
	private String phone;
	private long pickupId;

	public SavePickupPointRequest(long countyId, String fullName, String phone, long pickupId, FdApiListener<SavePickupPointResponseData> listener) {
		// countyId 0 means no county segment: 15 gives "/customer/save-pickup/15", and 0 gives
		// "/customer/save-pickup".
		super(Request.Method.POST, "/customer/save-pickup" + (countyId == 0 ? "" : "/" + countyId), SavePickupPointResponseData.class, listener);

        this.fullName = fullName;
        this.phone = phone;
        this.pickupId = pickupId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Built on each call from the fields stored by the constructor; pickupId is sent as a
        // decimal string.
        Map<String, String> params = new HashMap<>();
        params.put("full_name", fullName);
        params.put("phone", phone);
        params.put("pickup_id", String.valueOf(pickupId));
        return params;
    }
}
