package com.cymerio.android.order;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductsOverviewWidgetData;
import com.cymerio.android.repositories.checkout.models.CheckoutProductsWidgetItem;
import com.cymerio.android.ui.checkout.section.order.CheckoutOrderProductsOverviewWidgetLayout;
import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Paying online by card (the rows covered while the payment's request is on its way), then saving the card on the thank-you screen;
 * the seller's free courier delivery reads at the checkout in Light (in Dark: CheckoutDarkTest).
 */
public class CheckoutJobsTest extends CheckoutSteps {

    @Test
    public void saveCardAfterPayingOnline() {
        openCheckout(OrderSteps.RUNNERS_38);
        overviewSetUpAgainReportsToItsNewListener();
        freeDeliveryReads("checkout-free-delivery");
        // the payment's request on its way: the rows covered, a finger on the terms box meets the cover
        AppRunner.scrollTo(list(), AppRunner.string(R.string.checkout_place_order)); // the terms row in sight
        AppRunner.click(AppRunner.scrollTo(list(), checkout.getString(R.string.paymentMethodNewCardText)));
        Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        View row = (View) AppRunner.shown(list(), R.id.it_chk_terms_disabled_cover).getParent();
        CompoundButton terms = row.findViewById(R.id.it_chk_terms_checkbox);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, terms.getLeft() + terms.getWidth() / 2f, terms.getTop() + terms.getHeight() / 2f, 0));
        }
        assertFalse("the terms box took a tap mid-request", terms.isChecked());
        placeOrder(checkout.getString(R.string.paymentMethodNewCardText));
        AppRunner.followPaymentPage("pay");
        thankYou();
        AppRunner.awaitText(AppRunner.string(R.string.checkout_save_card));
        AppRunner.png("thank-you-save-card");
        AppRunner.tapText(AppRunner.string(R.string.checkout_save_card));
        AppRunner.awaitText(AppRunner.string(R.string.payment_CardSaved__title));
        assertTrue(AppRunner.idleUntil(20000, () -> AppRunner.server("/customer/cards-list").toString().contains("card_id")));
    }

    /** The products overview set up a second time with a new rating listener: its row already shown reports to the new one. */
    private void overviewSetUpAgainReportsToItsNewListener() {
        CheckoutOrderProductsOverviewWidgetLayout overview = new CheckoutOrderProductsOverviewWidgetLayout(checkout);
        CheckoutOrderProductsOverviewWidgetData data = new CheckoutOrderProductsOverviewWidgetData(java.util.List.of(new CheckoutProductsWidgetItem(
                7L, "Seller", null, null, null, null, new java.util.ArrayList<>(), java.util.List.of(), false,
                null, null, null, null, true, false, null, null)));
        String[] reached = {""};
        for (String who : new String[] {"old", "new"}) {
            overview.setupData(data, null, null, null, null, null, null, null, (rating, name, id, readOnly, feedback) -> reached[0] = who);
            overview.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            overview.layout(0, 0, 1080, overview.getMeasuredHeight());
        }
        overview.findViewById(R.id.vendorRatingBar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("new", reached[0]);
    }
}
