/*
 * Holds one instance of each business object used by the order section. Each is created once with
 * the data fragment, and every getter returns that same instance, so screens obtaining this data
 * fragment share its state, such as the CheckoutBo read by DeliveryNotificationsFragment.
 */
package com.cymerio.android.section.order;

import androidx.annotation.NonNull;

import com.cymerio.android.DataFragment;
import com.cymerio.android.section.account.bo.AddressesBo;
import com.cymerio.android.section.account.bo.PickupPointsBo;
import com.cymerio.android.section.order.bo.CheckoutBo;
import com.cymerio.android.section.order.bo.OrderBo;
import com.cymerio.android.section.order.bo.RetryPaymentBo;
import com.cymerio.android.section.shop.bo.EddBo;

public class OrderDataFragment extends DataFragment {
    private final CheckoutBo checkoutBo = new CheckoutBo();
    private final AddressesBo addressesBo = new AddressesBo();
    private final PickupPointsBo pickupPointsBo = new PickupPointsBo();
    private final EddBo eddBo = new EddBo();
    private final RetryPaymentBo retryPaymentBo = new RetryPaymentBo();
    private final OrderBo orderBo = new OrderBo();

    @NonNull
    public AddressesBo getAddressesBo() {
        return addressesBo;
    }

    @NonNull
    public CheckoutBo getCheckoutBo() {
        return checkoutBo;
    }

    @NonNull
    public PickupPointsBo getPickupPointsBo() {
        return pickupPointsBo;
    }

    @NonNull
    public EddBo getEddBo() {
        return eddBo;
    }

    @NonNull
    public RetryPaymentBo getRetryPaymentBo() {
        return retryPaymentBo;
    }

    @NonNull
    public OrderBo getOrderBo() {
        return orderBo;
    }
}
