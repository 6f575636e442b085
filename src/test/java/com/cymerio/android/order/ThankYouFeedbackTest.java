/*
 * Starts with push notifications off and an app that handles mailto SENDTO intents, places a
 * cash-on-delivery order, and answers the thank-you screen's two prompts in turn. The push
 * prompt's enable button must turn push on and hide its box. Answering "not really" to the
 * feedback widget brings a question, and agreeing to it must start an e-mail intent and hide the
 * feedback. The fragment returned by thankYou() is kept, so both waits look into its own view.
 */
package com.cymerio.android.order;

import android.content.Intent;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ui.thankyou.ThankYouFragmentV3;

import com.cymerio.android.pn.PnUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Cash on delivery, chosen by tapping through the checkout; the thank-you screen's prompts: push
 * (declined at the start), and not enjoying the app, then writing to the shop.
 */
public class ThankYouFeedbackTest extends CheckoutSteps {

    @Test
    public void cashOnDeliveryThenThePushPromptAndTheFeedback() {
        // The push prompt is only meaningful if push starts off.
        assertFalse(PnUtils.isAppPushEnabled());
        AppRunner.installApp(Intent.ACTION_SENDTO, "mailto"); // the device has an e-mail app
        openCheckout(OrderSteps.TSHIRT_S);
        placeOrder("Cash on delivery");
        ThankYouFragmentV3 thanks = thankYou();
        JsonObject order = lastOrder();
        assertEquals("Cash on delivery", order.get("order_payment_method").getAsString());
        assertEquals("Placed", order.get("order_status").getAsString());
        AppRunner.awaitText(AppRunner.string(R.string.home_message_box_message));
        AppRunner.png("thank-you-push-prompt");
        AppRunner.tapText(AppRunner.string(R.string.global_enable_label));
        // Both must hold within the limit: push turned on and the prompt's box no longer shown.
        assertTrue(AppRunner.idleUntil(5000, () -> PnUtils.isAppPushEnabled()
                && !thanks.getView().findViewById(R.id.home_message_box_container).isShown()));

        AppRunner.awaitText(AppRunner.string(R.string.FEEDBACK_WIDGET_TITLE));
        AppRunner.png("thank-you");
        AppRunner.tapText(AppRunner.string(R.string.feedback_not_really));
        AppRunner.awaitText(AppRunner.string(R.string.feedback_question));
        AppRunner.tapText(AppRunner.string(R.string.feedback_ok_sure));
        // The intent that the checkout activity started last is the e-mail request made by
        // agreeing to write.
        Intent email = Shadows.shadowOf(checkout).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertTrue(AppRunner.idleUntil(5000, () -> !thanks.getView().findViewById(R.id.feedback).isShown()));
    }
}
