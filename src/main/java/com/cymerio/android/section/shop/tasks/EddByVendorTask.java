/*
 * Requests estimated delivery dates grouped by vendor for a prepared EddRequestData, and may retry
 * once when the answer comes back empty. onExecute sends the request, and its listener either
 * hands the result to postSuccess or waits and sends the same request again. The retry replaces
 * the request field, so onCancel targets whichever call is in flight. The nested builders assemble
 * the payload from the inside out: coords, locality and pickup feed the destinations builder, and
 * EddRequestDataBuilder combines destinations and products.
 */
package com.cymerio.android.section.shop.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.EddByVendorsResponseData;
import com.cymerio.apicalls.models.EddRequestData;
import com.cymerio.apicalls.models.EddRequestDataDestinationCoords;
import com.cymerio.apicalls.models.EddRequestDataDestinationLocality;
import com.cymerio.apicalls.models.EddRequestDataDestinationPickup;
import com.cymerio.apicalls.models.EddRequestDataDestinations;
import com.cymerio.apicalls.models.EddRequestDataProducts;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

public class EddByVendorTask extends Task {

    /**
     * A boxed Integer filled from an int argument, so it is never null here; -1 is the only value
     * for which the empty-result retry can run.
     */
    public final Integer weekend;

    private FdApiRequest request;
    private EddRequestData requestData;
    /**
     * Starts at 0 and is raised once, which limits the extra request to one per task.
     */
    private int retryCount;

    public EddByVendorTask(EddRequestData data, int weekend) {
        this.weekend = weekend;
        this.requestData = data;
        retryCount = 0;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        request = FdApi.getEstimatedDeliveryPerVendor(requestData, weekend, new ApiRequestListener(true) {
            @Override
            protected void onComplete(FdApiResult result) {
                // The retry rules apply only when weekend is -1 and the remote flag, read when the
                // response arrives, is true; otherwise the first result is posted as it is.
                if (weekend == -1 && FirebaseRemoteConfig.getInstance().getBoolean("retry_edd_from_app_enabled")) {
                    // The casts run only after the success check passes, and a null vendor list
                    // counts as empty. For example, a success with zero vendors on the first
                    // attempt triggers the retry, while the retry's own response is posted
                    // whatever it holds.
                    if (retryCount == 0 && result.getType() == FdApiResult.TYPE_SUCCESS &&
                            (((EddByVendorsResponseData) result.getResponse()).getVendors() == null || ((EddByVendorsResponseData) result.getResponse()).getVendors().isEmpty())) {
                        retryCount++;
                        try {
                            // Blocks the thread running this callback for four seconds before
                            // resending; an interrupt only prints the stack trace, and the retry
                            // still goes out.
                            Thread.sleep(4000);             // wait before retrying the request once
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // This listener is built without the true argument and posts its result
                        // with no further checks, so a second retry never happens.
                        request = FdApi.getEstimatedDeliveryPerVendor(requestData, weekend, new ApiRequestListener() {
                            @Override
                            protected void onComplete(FdApiResult result) {
                                postSuccess(result);
                            }
                        });
                        // Returning here keeps the empty first response from being posted, so the
                        // retry's result is the task's only success.
                        return;
                    }
                }
                postSuccess(result);
            }
        });
    }

    /**
     * Any field left unset keeps its Java default, so build() yields null destinations or products
     * and a false includeSelections unless the setters were called.
     */
    public static class EddRequestDataBuilder {
        private EddRequestDataDestinations destinations;
        private EddRequestDataProducts products;
        private boolean includeSelections;

        public EddRequestData build() {
            EddRequestData data = new EddRequestData();
            data.products = products;
            data.destinations = destinations;
            data.includeSelections = includeSelections;

            return data;
        }

        public EddRequestDataBuilder destinations(EddRequestDataDestinations destinations) {
            this.destinations = destinations;
            return this;
        }

        public EddRequestDataBuilder includeSelections(boolean includeSelections) {
            this.includeSelections = includeSelections;
            return this;
        }

        public EddRequestDataBuilder products(EddRequestDataProducts products) {
            this.products = products;
            return this;
        }
    }

    public static class EddRequestDataDestinationsBuilder {
        private EddRequestDataDestinationCoords coords;
        private EddRequestDataDestinationLocality locality;
        private EddRequestDataDestinationPickup pickup;

        public EddRequestDataDestinations build() {
            EddRequestDataDestinations destinations = new EddRequestDataDestinations();
            // useGeolocation is derived, not set: calling coords(...) makes it true even when
            // locality or pickup are also set, and leaving coords null makes it false.
            destinations.useGeolocation = coords != null;
            destinations.coords = coords;
            destinations.locality = locality;
            destinations.pickup = pickup;

            return destinations;
        }

        public EddRequestDataDestinationsBuilder coords(EddRequestDataDestinationCoords coords) {
            this.coords = coords;
            return this;
        }

        public EddRequestDataDestinationsBuilder locality(EddRequestDataDestinationLocality locality) {
            this.locality = locality;
            return this;
        }

        public EddRequestDataDestinationsBuilder pickup(EddRequestDataDestinationPickup pickup) {
            this.pickup = pickup;
            return this;
        }
    }

    public static class EddRequestDataProductsBuilder {
        private boolean useCart;
        /**
         * A raw ArrayList; items(...) accepts only ArrayList<Long>, and build() stores that same
         * list object, so later changes to the list show in the built products.
         */
        private ArrayList items;

        public EddRequestDataProducts build() {
            EddRequestDataProducts products = new EddRequestDataProducts();
            products.useCart = useCart;
            products.items = items;

            return products;
        }

        public EddRequestDataProductsBuilder items(ArrayList<Long> items) {
            this.items = items;
            return this;
        }

        public EddRequestDataProductsBuilder useCart(boolean useCart) {
            this.useCart = useCart;
            return this;
        }
    }

    public static class EddRequestDataDestinationPickupBuilder {
        /**
         * Typed as Object, so ids of any type pass through to the pickup as they are.
         */
        Object id;
        Object localityId;

        public EddRequestDataDestinationPickup build() {
            EddRequestDataDestinationPickup pickup = new EddRequestDataDestinationPickup();
            pickup.id = id;
            pickup.localityId = localityId;
            return pickup;
        }

        public EddRequestDataDestinationPickupBuilder id(Object id) {
            this.id = id;
            return this;
        }

        public EddRequestDataDestinationPickupBuilder localityId(Object localityId) {
            this.localityId = localityId;
            return this;
        }
    }

    public static class EddRequestDataDestinationLocalityBuilder {
        long id;

        public EddRequestDataDestinationLocality build() {
            EddRequestDataDestinationLocality locality = new EddRequestDataDestinationLocality();
            locality.id = id;
            return locality;
        }

        public EddRequestDataDestinationLocalityBuilder id(long id) {
            this.id = id;
            return this;
        }
    }

    public static class EddRequestDataDestinationCoordsBuilder {
        /**
         * Both default to 0.0, so building without lat or lng gives coords at 0,0, and passing
         * those coords to the destinations builder still sets useGeolocation to true.
         */
        double lat, lng;

        public EddRequestDataDestinationCoords build() {
            EddRequestDataDestinationCoords coords = new EddRequestDataDestinationCoords();
            coords.lng = lng;
            coords.lat = lat;

            return coords;
        }

        public EddRequestDataDestinationCoordsBuilder lat(double lat) {
            this.lat = lat;
            return this;
        }

        public EddRequestDataDestinationCoordsBuilder lng(double lng) {
            this.lng = lng;
            return this;
        }
    }

}
