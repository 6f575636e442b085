package com.cymerio.android.order;

import android.graphics.Rect;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ui.checkout.section.order.products.CheckoutProductsWidgetLayout;
import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The price details at checkout: a product's price before its discount; each seller's delivery fee
 * against the order's delivery, at checkout and, once placed, in My orders, also after one seller's part is cancelled.
 */
public class PriceDetailsTest extends CheckoutSteps {
    static final long SUMMER_DRESS_XS = 10401; // Kestrel Summer Midi Dress, 229.00, sold by Urban Threads

    @Test
    public void priceDetailsAndDeliveryFees() {
        // 578,99 Lei in all, over the courier's free delivery (250 Lei); Urban Threads' own part, 229,00 Lei, under it
        openCheckout(OrderSteps.RUNNERS_38, SUMMER_DRESS_XS); // the sneakers 349.99, were 399.99
        AppRunner.scrollTo(list(), "Northwind Runner Sneakers");
        OrderSteps.tapInList(list(), R.id.ic_product_price_info);
        AppRunner.await("the sheet's price before the discount", () -> AppRunner.shown(R.id.prp_amount) != null
                && AppRunner.texts(AppRunner.shown(R.id.prp_amount)).contains("Recommended price 399,99 Lei"));
        AppRunner.png("checkout-price-details");
        AppRunner.tap(R.id.close_image_view);

        // the sellers' delivery lines and the courier's fee tell the same: Shop's parcel free, Urban Threads' 15,99 Lei
        OrderSteps.tapInList(list(), "Courier delivery");
        AppRunner.await("courier delivery chosen", () -> ((CompoundButton) AppRunner.rowOf("Courier delivery").findViewById(R.id.it_chk_radio)).isChecked());
        List<String> fees = new ArrayList<>(List.of(((TextView) AppRunner.rowOf("Courier delivery").findViewById(R.id.it_chk_price)).getText().toString()));
        AppRunner.scrollTo(list(), "Sold by Urban Threads");
        AppRunner.texts(list()).stream().filter(t -> t.startsWith("Delivered by the seller ")).forEach(fees::add);
        AppRunner.png("checkout-delivery-fees");
        assertEquals("the courier's fee, then the sellers' delivery lines",
                List.of("15,99 Lei", "Delivered by the seller 15,99 Lei Delivery included", "Delivered by the seller 15,99 Lei"), fees);
        // the checkout's summary, its cart asked again with the courier: Delivery and Total as the placed order's below
        AppRunner.awaitNetworkIdle();
        List<String> atCheckout = summary("the checkout summary", shown -> true);
        AppRunner.png("checkout-summary-delivery");
        assertEquals("the checkout summary", List.of("Products", "578,99 Lei", "Delivery", "15,99 Lei", "Total", "594,98 Lei"), atCheckout);

        // the order placed, in My orders: Urban Threads' fee, the summary's Delivery and Total
        payAndPlaceOrder("Cash on delivery");
        thankYou();
        long order = lastOrder().get("order_id").getAsLong();
        AppRunner.tap(R.id.continue_button); // "Continue shopping": the shop comes back to the top and Android closes the checkout
        AppRunner.await("the shop opens", () -> Shadows.shadowOf(checkout).getNextStartedActivity() != null);
        closeCheckout();
        AppRunner.tapTab(activity, R.id.bottomNavAccount);
        AppRunner.tap(R.id.accountMenuOrders);
        AppRunner.tapText(String.format("%s: #%d", AppRunner.string(R.string.order_number_title), order));
        AppRunner.awaitText("Order summary");
        AppRunner.png("order-delivery-fees");
        AppRunner.shownOf(activity.getWindow().getDecorView(), NestedScrollView.class).fullScroll(View.FOCUS_DOWN); // down to the summary
        AppRunner.settle();
        AppRunner.png("order-summary-delivery");
        List<String> shown = AppRunner.texts(activity.getWindow().getDecorView());
        List<String> summary = shown.subList(shown.indexOf("Order summary"), shown.size());
        assertEquals("Urban Threads' delivery fee, then the order summary's Delivery and Total", List.of("15,99 Lei", "15,99 Lei", "594,98 Lei"),
                List.of(shown.get(shown.lastIndexOf("Delivery fee:") + 1), summary.get(summary.indexOf("Delivery") + 1), summary.get(summary.indexOf("Total") + 1)));

        // Urban Threads' part cancelled by its own "Cancel order" link: only Shop's free parcel is left in the order
        View group = AppRunner.text("Sold by Urban Threads");
        while (!(group instanceof CheckoutProductsWidgetLayout)) {
            group = (View) group.getParent();
        }
        TextView cancel = (TextView) AppRunner.findText(group, AppRunner.string(R.string.cancel_one_order));
        cancel.requestRectangleOnScreen(new Rect(0, 0, cancel.getWidth(), cancel.getHeight()), true); // scrolled up to it
        AppRunner.touchAt(cancel, cancel.getTotalPaddingLeft() + cancel.getLayout().getLineWidth(0) / 2, cancel.getHeight() / 2f);
        AppRunner.tapText("I changed my mind");
        AppRunner.png("order-cancel-seller");
        AppRunner.tap(R.id.bottom_bar_action_btn);
        List<String> left = new ArrayList<>();
        AppRunner.await("the order shows Products 349,99 Lei", () -> {
            left.clear();
            left.addAll(AppRunner.texts(activity.getWindow().getDecorView()));
            return left.contains("Order summary") && "349,99 Lei".equals(left.get(left.lastIndexOf("Products") + 1));
        });
        AppRunner.shownOf(activity.getWindow().getDecorView(), NestedScrollView.class).fullScroll(View.FOCUS_DOWN);
        AppRunner.settle();
        AppRunner.png("order-summary-cancelled-seller");
        assertEquals("the order's Delivery and Total with Urban Threads' part cancelled", List.of("0,00 Lei", "349,99 Lei"),
                List.of(left.get(left.lastIndexOf("Delivery") + 1), left.get(left.lastIndexOf("Total") + 1)));
    }
}
