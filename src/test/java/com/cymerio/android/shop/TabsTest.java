/*
 * Starts the app once and checks that every bottom-bar item shows its menu title. It then visits
 * each tab and looks up a text on its first screen with readable. readable waits for a view with
 * that text and asserts it is on screen, unclipped and wholly above the bottom bar. It returns the
 * view's rectangle, so callers can compare positions.
 */
package com.cymerio.android.shop;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.google.android.material.navigation.NavigationBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The tabs as a new customer meets them: each tab labelled, each tab's first screen with its
 * texts apart and whole above the bottom bar.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class TabsTest {

    private static final int[] TABS = {R.id.bottomNavHome, R.id.bottomNavCatalog, R.id.bottomNavWishList,
            R.id.bottomNavCart, R.id.bottomNavAccount};

    @Test
    public void eachTabIsLabelledAndItsFirstScreenReadsAboveTheBar() {
        ShopActivity a = AppRunner.startToHome();
        NavigationBarView bar = a.findViewById(R.id.nav);
        for (int tab : TABS) {
            String label = bar.getMenu().findItem(tab).getTitle().toString();
            // The bar's item view carries the menu item's id, so its texts must include the title
            // taken from the menu itself.
            assertTrue(label, AppRunner.texts(a.findViewById(tab)).contains(label));
        }

        Rect women = readable(a, "Women");
        Rect men = readable(a, "Men");
        // The comparison is strict, so tags that touch or overlap fail.
        assertTrue("the tags stand apart", women.right < men.left);
        readable(a, "Deals for you");
        readable(a, "Lumen");

        AppRunner.tapTab(a, R.id.bottomNavCatalog);
        readable(a, "Sneakers");
        AppRunner.tapTab(a, R.id.bottomNavWishList);
        readable(a, a.getString(R.string.fav_empty_title));
        AppRunner.tapTab(a, R.id.bottomNavCart);
        readable(a, a.getString(R.string.cart_empty_title));
        AppRunner.tapTab(a, R.id.bottomNavAccount);
        // The account buttons' texts are read from the views, so the check holds whatever those
        // strings are.
        readable(a, ((TextView) AppRunner.await(R.id.accountMenuAuthButton)).getText().toString());
        readable(a, ((TextView) AppRunner.await(R.id.accountMenuAuthExistingAccountButton)).getText().toString());
    }

    /** Waits for the text, then checks it shows whole, above the bottom bar; returns where. */
    private static Rect readable(ShopActivity a, String text) {
        View[] v = new View[1];
        // A one-slot array lets the lambda hand the found view out.
        AppRunner.await("\"" + text + "\" shows", () -> (v[0] = AppRunner.findText(a.getWindow().getDecorView(), text)) != null);
        Rect r = new Rect();
        Rect bar = new Rect();
        a.findViewById(R.id.nav).getGlobalVisibleRect(bar);
        assertTrue(v[0] + " is on screen", v[0].getGlobalVisibleRect(r));
        // getGlobalVisibleRect gives only the unclipped part. A view 48 high with 10 cut off
        // yields a height of 38 and fails.
        assertTrue(v[0] + " shows whole: " + r, r.height() == v[0].getHeight() && r.width() == v[0].getWidth());
        // The clipping check alone does not catch a text lying under the bar, so the text's bottom
        // is compared with the bar's top.
        assertTrue(v[0] + " stays above the bottom bar: " + r + " " + bar, r.bottom <= bar.top);
        return r;
    }
}
