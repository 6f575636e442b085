/*
 * Builds a GET request for catalog navigation data, either for the top level or for one menu item.
 * It also registers a custom Gson deserializer for CatalogItem, so the response is parsed through
 * it.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.deserializers.CatalogItemDeserializer;
import com.cymerio.apicalls.models.CatalogItem;
import com.cymerio.apicalls.models.CatalogResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.google.gson.GsonBuilder;

public class CatalogRequest extends FdApiRequest<CatalogResponseData> {
    /**
     * A null menuItemId gives /navigation, while 5 gives /navigation/5.
     */
    public CatalogRequest(@Nullable Long menuItemId, FdApiListener<CatalogResponseData> listener) {
        super(
                Request.Method.GET,
                "/navigation" + (menuItemId != null ? "/" + menuItemId : ""),
                CatalogResponseData.class,
                listener
        );
    }

    /**
     * Gson uses CatalogItemDeserializer for every CatalogItem it finds while parsing
     * CatalogResponseData.
     */
    @Override
    protected void onRegisterTypeAdapter(@NonNull GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapter(CatalogItem.class, new CatalogItemDeserializer());
    }
}
