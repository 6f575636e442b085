package com.cymerio.android.order;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.section.order.OrderActivity;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.ShoppingCartFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import shopserver.ServerReads;
import shopserver.ShopServer;

/**
 * The steps of a person in the cart and the checkout, and the few things a test sets up on the API
 * stand-in itself (a customer with an address or a card, a product's price).
 */
public final class OrderSteps {
    static final String PASSWORD = "secret123";
    static final long RUNNERS_38 = 10001; // Northwind Runner Sneakers, 349.99
    static final long TSHIRT_S = 10701;   // Pinecrest Basic T-shirt, 49.99

    private OrderSteps() {
    }

    /** A new customer with an address and a saved card (added on the stand-in's card page). Returns the e-mail. */
    static String customerWithCard() {
        return new AppRunner.Device().register(PASSWORD).address("Str. Lalelelor 5").card().email;
    }

    /** A new customer, registered on the stand-in, with one delivery address. Returns the e-mail. */
    static String customerWithAddress() {
        return new AppRunner.Device().register(PASSWORD).address("Str. Lalelelor 5").email;
    }

    /** Sets the price of a size's product on the stand-in, as the shop changes a price. */
    static void setPrice(long sizeId, double price) {
        try {
            java.lang.reflect.Field state = ShopServer.class.getDeclaredField("state");
            state.setAccessible(true);
            Object s = state.get(null);
            java.lang.reflect.Field data = s.getClass().getDeclaredField("data");
            data.setAccessible(true);
            Object d = data.get(s);
            java.lang.reflect.Method productOf = d.getClass().getDeclaredMethod("productOf", long.class);
            productOf.setAccessible(true);
            Object product = productOf.invoke(d, sizeId);
            java.lang.reflect.Field f = product.getClass().getDeclaredField("price");
            f.setAccessible(true);
            f.setDouble(product, price);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The cart the stand-in holds for the app's session, read in-process (a request would reset what its answers hold). */
    static JsonObject serverCart() {
        return ServerReads.cart();
    }

    static int quantityOnServer(long sizeId) {
        for (JsonElement v : serverCart().getAsJsonArray("vendors")) {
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
        for (JsonElement v : serverCart().getAsJsonArray("vouchers")) {
            JsonObject o = v.getAsJsonObject();
            if (code.equals(o.get("coupon_smt_code").getAsString())) {
                return o.get("usage").getAsInt();
            }
        }
        return -1;
    }

    // ---- what a person does ----

    /** A guest's cart with these products (put on the stand-in), opened and pulled to refresh. */
    static ShoppingCartFragment guestCart(ShopActivity activity, long... sizeIds) {
        AppRunner.Device.app().cart(sizeIds);
        ShoppingCartFragment cart = openCart(activity);
        AppRunner.pullToRefresh(R.id.swipe_refresh, R.id.swipe_refresh_2);
        return cart;
    }

    /** Taps the cart tab and waits for the cart screen. */
    static ShoppingCartFragment openCart(ShopActivity activity) {
        AppRunner.tapTab(activity, R.id.bottomNavCart);
        ShoppingCartFragment[] cart = new ShoppingCartFragment[1];
        boolean shown = AppRunner.idleUntil(20000, () -> {
            cart[0] = AppRunner.fragment(activity.getSupportFragmentManager(), ShoppingCartFragment.class);
            return cart[0] != null && cart[0].isResumed() && cart[0].getView() != null;
        });
        if (!shown) {
            throw new AssertionError("the cart never loaded; screen: " + AppRunner.texts(activity.getWindow().getDecorView()));
        }
        return cart[0];
    }

    /** Scrolls to the row holding this text and taps the text. */
    static void tapInList(RecyclerView list, String text) {
        AppRunner.click(AppRunner.scrollTo(list, text));
        AppRunner.settle();
    }

    /** Scrolls the list until a shown view with this id is on screen and taps it. */
    static void tapInList(RecyclerView list, int id) {
        AppRunner.click(AppRunner.scrollTo(list, l -> AppRunner.shown(l, id)));
        AppRunner.settle();
    }

    /** The person leaves the app (home button) and comes back to it: the activity stops and starts again. */
    public static void leaveAndReturn(Activity activity) {
        covered(activity);
        uncovered(activity);
    }

    /** Another screen (the home screen, the checkout) covers the activity: it pauses and stops. */
    static void covered(Activity activity) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performStop",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "stop"));
        AppRunner.settle();
    }

    /** The screen over the activity goes: it restarts and resumes. */
    static void uncovered(Activity activity) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performRestart",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "resume"));
        AppRunner.settle();
    }

    /** The activity the app started last (as Android would start it), created and resumed. */
    static <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        boolean started = AppRunner.idleUntil(20000, () -> {
            next[0] = Shadows.shadowOf(from).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null
                    && type.getName().equals(next[0].getComponent().getClassName());
        });
        if (!started) {
            throw new AssertionError(type.getSimpleName() + " was not started; screen: " + AppRunner.texts(from.getWindow().getDecorView()));
        }
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The checkout as the app opens it from the cart's checkout button (a logged-in customer). */
    static OrderActivity checkoutFromCart(ShopActivity activity, ShoppingCartFragment cart) {
        AppRunner.click(cart.getView().findViewById(R.id.cart_full_button).findViewById(R.id.button));
        return startedActivity(activity, OrderActivity.class);
    }
}
