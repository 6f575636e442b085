package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.pn.FdFirebaseMessagingService;
import com.cymerio.android.section.shop.ShopActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;


/** A marketing push goes to the inbox that the home header's bell opens. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class InboxTest {

    @Test
    public void aMarketingPushGoesToTheInboxThatTheHomeBellOpens() throws Exception {
        ShopActivity a = OtherSteps.startWithPush();
        AppRunner.await(R.id.cl_notification); // the home's bell, its inbox read, before the pushes come (the inbox keeps what it read for a while)
        AppRunner.awaitNetworkIdle();
        // The push as the device hands it over, sent five minutes ago.
        Bundle push = new Bundle();
        push.putLong("google.sent_time", System.currentTimeMillis() - 5 * 60_000);
        push.putString("ems_msg", "true");
        push.putString("message_id", "m-" + System.nanoTime());
        push.putString("title", "Spring collection");
        push.putString("message", "New jackets have arrived");
        Robolectric.setupService(FdFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
        // And one sent just now, linking to a product on the shop's site.
        push.putLong("google.sent_time", System.currentTimeMillis());
        push.putString("message_id", "m-" + System.nanoTime());
        push.putString("title", "Sneakers for you");
        push.putString("deep_link", "https://www.shop-ro.example/p/101");
        Robolectric.setupService(FdFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));

        AppRunner.click(AppRunner.await(R.id.cl_notification));
        View list = AppRunner.await(R.id.rv_notification_list);
        AppRunner.await("the inbox lists both messages", () -> AppRunner.findText(list, "Spring collection") != null
                && AppRunner.findText(list, "New jackets have arrived") != null
                && AppRunner.findText(list, "5 minutes ago") != null && AppRunner.findText(list, "1 minute ago") != null);
        AppRunner.png("inbox");

        // Its link goes to the device, which hands it to the app: the product page opens.
        AppRunner.click(AppRunner.findText(list, "Sneakers for you"));
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), a.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ShopActivity b = Robolectric.buildActivity(ShopActivity.class, link).setup().get();
        AppRunner.await("the product page", () -> AppRunner.findText(b.getWindow().getDecorView(), "Lumen Court Sneakers") != null);
    }
}
