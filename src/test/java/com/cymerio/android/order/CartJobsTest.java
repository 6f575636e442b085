package com.cymerio.android.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.ShoppingCartFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The cart tab: what a person sees and changes there. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartJobsTest {
    static final long RUNNERS_42 = 10001; // Northwind Runner Sneakers, 349.99
    static final long TSHIRT_S = 10701;   // Pinecrest Basic T-shirt, 49.99

    private ShopActivity activity;

    @Before
    public void startApp() {
        activity = AppRunner.startToHome();
    }

    @Test
    public void increaseQuantityOnTheRowChangesTheServersCart() throws Exception {
        AppRunner.Device.app().cart(TSHIRT_S);
        ShoppingCartFragment cart = OrderSteps.openCart(activity);
        AppRunner.pullToRefresh(R.id.swipe_refresh, R.id.swipe_refresh_2);
        View row = rowOf("Pinecrest Basic T-shirt");
        assertEquals("Increase quantity", row.findViewById(R.id.itemCartIncreaseQuantity).getContentDescription());
        assertEquals("Decrease quantity", row.findViewById(R.id.itemCartDecreaseQuantity).getContentDescription());
        AppRunner.click(row.findViewById(R.id.itemCartIncreaseQuantity));
        assertTrue(AppRunner.idleUntil(20000, () -> quantityOnServer(TSHIRT_S) == 2));
        assertTrue(AppRunner.idleUntil(20000, () -> "2".contentEquals(
                ((android.widget.TextView) rowOf("Pinecrest Basic T-shirt").findViewById(R.id.itemCartQuantityLabel)).getText())));
    }

    // ---- helpers ----

    private View rowOf(String productName) {
        View text = AppRunner.findText(activity.getWindow().getDecorView(), productName);
        assertNotNull(productName, text);
        View v = text;
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static int quantityOnServer(long sizeId) {
        for (JsonElement v : OrderSteps.serverCart().getAsJsonArray("vendors")) {
            for (JsonElement g : v.getAsJsonObject().getAsJsonArray("product_groups")) {
                for (JsonElement p : g.getAsJsonObject().getAsJsonArray("products")) {
                    if (p.getAsJsonObject().get("product_id").getAsLong() == sizeId) {
                        return p.getAsJsonObject().get("product_quantity").getAsInt();
                    }
                }
            }
        }
        return 0;
    }

    static int voucherUsage(String code) {
        for (JsonElement v : OrderSteps.serverCart().getAsJsonArray("vouchers")) {
            JsonObject o = v.getAsJsonObject();
            if (code.equals(o.get("coupon_smt_code").getAsString())) {
                return o.get("usage").getAsInt();
            }
        }
        return -1;
    }
}
