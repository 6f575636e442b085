/*
 * Holds what one delivery-method row shows: either a delivery method with its EddResponseData and
 * a loading flag, or a plain title and subtitle. The two constructors fill disjoint fields, so on
 * an object built by one constructor the other constructor's getters return null.
 */
package com.cymerio.android.section.order.models;

import com.cymerio.apicalls.models.DeliveryMethod;
import com.cymerio.apicalls.models.EddResponseData;

public class DeliveryMethodCellInfo {
    private DeliveryMethod deliveryMethod;
    private EddResponseData eddData;
    private String title;
    private String subtitle;
    private boolean loading;

    public DeliveryMethodCellInfo(DeliveryMethod deliveryMethod, EddResponseData eddData, boolean loading) {
        this.deliveryMethod = deliveryMethod;
        this.eddData = eddData;
        this.loading = loading;
    }

    public DeliveryMethod getDeliveryMethod() {
        return deliveryMethod;
    }

    public EddResponseData getEddData() {
        return eddData;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * The loading flag is the only field that can change after construction.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public DeliveryMethodCellInfo(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
