/*
 * Checks the cart tab of a guest cart: the quantity buttons' content descriptions, a tap on
 * increase reaching the server and the row's label, and the adapter keeping the remaining rows
 * after its own list is edited and handed back.
 */
package com.cymerio.android.order;

import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.adapters.ShoppingCartAdapter;
import com.cymerio.android.section.shop.models.CartVhItem;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart tab: what a person sees and changes there. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartJobsTest {
    /**
     * A new activity is started before each test.
     */
    private ShopActivity activity;

    @Before
    public void startApp() {
        activity = AppRunner.startToHome();
    }

    @Test
    public void increaseQuantityOnTheRowChangesTheServersCart() throws Exception {
        OrderSteps.guestCart(activity, OrderSteps.TSHIRT_S);
        View row = AppRunner.rowOf("Pinecrest Basic T-shirt");
        assertEquals("Increase quantity", row.findViewById(R.id.itemCartIncreaseQuantity).getContentDescription());
        assertEquals("Decrease quantity", row.findViewById(R.id.itemCartDecreaseQuantity).getContentDescription());
        // The guest cart starts with one of the product, so one tap on increase should give 2.
        AppRunner.click(row.findViewById(R.id.itemCartIncreaseQuantity));
        assertTrue(AppRunner.idleUntil(20000, () -> OrderSteps.quantityOnServer(OrderSteps.TSHIRT_S) == 2));
        // The row is looked up again, since the rebind after the change may give a different view.
        assertTrue(AppRunner.idleUntil(20000, () -> "2".contentEquals(
                ((android.widget.TextView) AppRunner.rowOf("Pinecrest Basic T-shirt").findViewById(R.id.itemCartQuantityLabel)).getText())));
        // rows edited on the list the adapter gives and handed back to it: the rest stay on the screen
        ShoppingCartAdapter adapter = (ShoppingCartAdapter) ((RecyclerView) AppRunner.shown(R.id.cart_recycler_view)).getAdapter();
        // The list the adapter hands out is edited and passed back to setData, as its callers can
        // do.
        ArrayList<CartVhItem> rows = adapter.getData();
        int shown = rows.size();
        // The last row is removed, so the count below should be exactly one less.
        rows.remove(shown - 1);
        adapter.setData(rows);
        assertEquals(shown - 1, adapter.getItemCount());
        // The product's row is still shown after the removal.
        AppRunner.awaitText("Pinecrest Basic T-shirt");
    }
}
