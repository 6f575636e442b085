package com.cymerio.android.order;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Addresses at the checkout: a locker chosen on the pickup screens, then courier delivery to a new
 * address typed in the form (phone, county, locality, street, postal code), billed to that address.
 */
public class CheckoutAddressTest extends CheckoutSteps {

    @Test
    public void pickupPointNewAddressAndBillingAddressAtCheckout() throws Exception {
        openCheckout(OrderSteps.TSHIRT_S);
        // a locker: the picker opens on the address's county, its point is chosen and saved
        chooseLocker();
        assertTrue("the locker is saved", AppRunner.server("/customer/address")
                .toString().contains("Locker Central"));
        AppRunner.png("checkout-locker");
        // courier delivery to a new address typed in the form
        OrderSteps.tapInList(list(), "Courier delivery");
        AppRunner.tap(R.id.address_list_fab_add_address);
        AppRunner.typeIn(AppRunner.string(R.string.address_phone_label), "0733111222");
        AppRunner.typeIn(AppRunner.string(R.string.address_county_label), "Clu");
        AppRunner.tapText("Cluj");
        AppRunner.tapText("Cluj-Napoca");
        AppRunner.typeIn(AppRunner.string(R.string.address_street_label), "Str. Memorandumului 5");
        AppRunner.typeIn(AppRunner.string(R.string.address_zipcode_label), "400001");
        AppRunner.png("checkout-address-form");
        AppRunner.tap(R.id.save);
        backAtCheckout("locality");
        String cluj = "Str. Memorandumului 5, Cluj-Napoca, Cluj, Zip code 400001";
        AppRunner.scrollTo(list(), cluj);
        // the billing address: its row, then the new address in the list
        OrderSteps.tapInList(list(), R.id.bai_it_chk_address_text);
        AppRunner.tapText(cluj);
        backAtCheckout("locality");
        payAndPlaceOrder("Cash on delivery");
        thankYou();
        JsonObject details = AppRunner.server("/order/detail/" + lastOrder().get("order_id").getAsLong());
        JsonObject shipping = details.getAsJsonArray("order_shipping_addresses").get(0).getAsJsonObject();
        assertEquals("Str. Memorandumului 5", shipping.get("shippingAddress").getAsString());
        assertEquals("+40733111222", shipping.get("shippingPhone").getAsString());
        assertEquals("Str. Memorandumului 5", details.getAsJsonObject("order_billing_address").get("billingAddress").getAsString());
    }
}
