package com.cymerio.android.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.section.order.OrderActivity;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.section.shop.ShoppingCartFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.ShopServer;

/**
 * The steps of a person in the cart and the checkout, and the few things a test sets up on the API
 * stand-in itself (a customer with an address, products in a cart), over HTTP as any client would.
 */
final class OrderSteps {
    static final String PASSWORD = "secret123";
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 100000);

    private OrderSteps() {
    }

    /** A new customer with an address and a saved card (added on the stand-in's card page). Returns the e-mail. */
    static String customerWithCard() {
        String email = customerWithAddress();
        String[] token = new String[1];
        AppRunner.api("/customer/login", "email=" + email + "&password=" + PASSWORD, token);
        long id = JsonParser.parseString(AppRunner.api("/customer/cards-add/initialize", "", token))
                .getAsJsonObject().get("card_save_order_id").getAsLong();
        AppRunner.api(ShopServer.start() + "/customer/account/cards-add/confirm-save/?id=" + id, null, new String[1]);
        return email;
    }

    /** A new customer, registered on the stand-in, with one delivery address. Returns the e-mail. */
    static String customerWithAddress() {
        String email = "order" + SEQ.incrementAndGet() + "@test.example";
        String[] token = new String[1];
        AppRunner.api("/customer/register", "email=" + email + "&password=" + PASSWORD + "&full_name=Ana+Pop", token);
        AppRunner.api("/customer/address/update/0", "full_name=Ana+Pop&phone=0722123456&locality_id=101&street=Str.+Lalelelor+5", token);
        return email;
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

    /** The token of the app's session. */
    static String appToken() {
        return DataManager.getInstance().getToken();
    }

    /** Puts sizes in the cart of the app's session (as another device of the same session would). */
    static void addToCart(long... sizeIds) {
        StringBuilder sb = new StringBuilder("[");
        for (long id : sizeIds) {
            sb.append(sb.length() > 1 ? "," : "").append("{\"product_id\":").append(id).append(",\"quantity\":1}");
        }
        AppRunner.api("/cart/add-products", sb.append("]").toString(), new String[] {appToken()});
    }

    /** The cart the stand-in holds for the app's session. */
    static JsonObject serverCart() {
        return AppRunner.server("/cart/list");
    }

    // ---- what a person does ----

    /** Saves target/NAME.png of the activity's screen once its lists have ended their animations. */
    static void png(Activity activity, String name) {
        png(activity.getWindow().getDecorView(), name);
    }

    /** The same for one view (a sheet's or a dialog's, which have their own windows). */
    static void png(View root, String name) {
        AppRunner.idleUntil(10000, () -> !animating(root));
        try {
            AppRunner.savePng(root, new java.io.File("target/" + name + ".png"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean animating(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).isAnimating()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (animating(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text the app shows for a string resource (a translation when the shop sends one). */
    static String text(int id) {
        return DataManager.getInstance().getLocalization(id);
    }

    static boolean waitFor(Activity activity, String text) {
        return AppRunner.idleUntil(20000, () -> AppRunner.findText(activity.getWindow().getDecorView(), text) != null);
    }

    static void assertShows(Activity activity, String text) {
        if (!waitFor(activity, text)) {
            throw new AssertionError("\"" + text + "\" never showed; screen: " + AppRunner.texts(activity.getWindow().getDecorView()));
        }
    }

    static void tap(Activity activity, String text) {
        assertShows(activity, text);
        AppRunner.click(AppRunner.findText(activity.getWindow().getDecorView(), text));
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

    /**
     * Swipes the list (down to its end, then back up) until a row holding this text is on screen,
     * as a person scrolls to it; returns the text's view.
     */
    static View scrollTo(RecyclerView list, String text) {
        AppRunner.idleUntil(20000, () -> list.isShown() && list.getChildCount() > 0);
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (int direction : new int[] {1, -1}) {
            while (true) {
                seen.addAll(AppRunner.texts(list));
                View v = AppRunner.findText(list, text);
                if (v != null && v.getGlobalVisibleRect(new android.graphics.Rect())) {
                    return v;
                }
                if (!list.canScrollVertically(direction)) {
                    break;
                }
                list.scrollBy(0, direction * list.getHeight() / 3);
                settle();
            }
        }
        throw new AssertionError("\"" + text + "\" is not in the list; it shows: " + seen);
    }

    /** Scrolls to the row holding this text and taps the text. */
    static void tapInList(RecyclerView list, String text) {
        AppRunner.click(scrollTo(list, text));
        settle();
    }

    /** Scrolls the list until a shown view with this id is on screen and taps it. */
    static void tapInList(RecyclerView list, int id) {
        AppRunner.idleUntil(20000, () -> list.isShown() && list.getChildCount() > 0);
        for (int direction : new int[] {1, -1}) {
            while (true) {
                View v = AppRunner.shown(list, id);
                if (v != null && v.getGlobalVisibleRect(new android.graphics.Rect())) {
                    AppRunner.click(v);
                    settle();
                    return;
                }
                if (!list.canScrollVertically(direction)) {
                    break;
                }
                list.scrollBy(0, direction * list.getHeight() / 3);
                settle();
            }
        }
        throw new AssertionError("no view " + id + " in the list; it shows: " + AppRunner.texts(list));
    }

    /** The person leaves the app (home button) and comes back to it: the activity stops and starts again. */
    static void leaveAndReturn(Activity activity) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performStop",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "stop"));
        settle();
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performRestart",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "resume"));
        settle();
    }

    /** Runs the work the last step left on the main looper (layout after a scroll, a tap's handlers). */
    static void settle() {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void type(View root, int id, String text) {
        EditText edit = root.findViewById(id);
        edit.setText(text);
    }

    /** Logs in on the app's log-in screens (e-mail, then password; a sheet in its own window), already open. */
    static void logIn(ShopActivity activity, String email) {
        Thread.UncaughtExceptionHandler crashReporter = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            e.printStackTrace(System.out); // the crash reporter ends the JVM; the test log keeps the cause
            crashReporter.uncaughtException(t, e);
        });
        if (!AppRunner.idleUntil(20000, () -> AppRunner.shown(R.id.et_auth_email_input) != null)) {
            throw new AssertionError("no log-in screen; screen: " + AppRunner.texts(activity.getWindow().getDecorView()));
        }
        ((EditText) AppRunner.shown(R.id.et_auth_email_input)).setText(email);
        AppRunner.click(AppRunner.shown(R.id.btn_auth_email_input_continue));
        if (!AppRunner.idleUntil(20000, () -> AppRunner.shown(R.id.et_auth_password_input) != null)) {
            throw new AssertionError("no password screen");
        }
        ((EditText) AppRunner.shown(R.id.et_auth_password_input)).setText(PASSWORD);
        AppRunner.click(AppRunner.shown(R.id.btn_auth_password_input_continue));
        if (!AppRunner.idleUntil(20000, () -> DataManager.getInstance().isAuthenticated() && AppRunner.shown(R.id.et_auth_password_input) == null)) {
            throw new AssertionError("log-in did not end; screen: " + AppRunner.texts(activity.getWindow().getDecorView()));
        }
    }

    /** The shown view with exactly this text in the newest window holding one (a dialog's), or null. */
    static View inWindowsText(String text) {
        for (View root : windowsNewestFirst()) {
            View v = AppRunner.findText(root, text);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** The root views of the app's windows, the newest first. */
    private static java.util.List<View> windowsNewestFirst() {
        java.util.List<View> roots = AppRunner.windows();
        java.util.Collections.reverse(roots);
        return roots;
    }

    /** Taps the shown text in the newest window holding it (a menu's, a dialog's, a snackbar's). */
    static void tapInWindows(String text) {
        if (!AppRunner.idleUntil(20000, () -> inWindowsText(text) != null)) {
            throw new AssertionError("\"" + text + "\" never showed");
        }
        AppRunner.click(inWindowsText(text));
        settle();
    }

    static boolean visible(View root, int id) {
        return AppRunner.shown(root, id) != null;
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

    /**
     * The payment screen's web view was sent to the stand-in's payment page (an order's or a card's):
     * a person taps its link (id "pay", "decline"); the page the link leads to finishes loading.
     */
    static void followPaymentPage(Activity activity, String linkId) {
        WebView[] web = new WebView[1];
        boolean shown = AppRunner.idleUntil(30000, () -> {
            web[0] = findView(activity.getWindow().getDecorView(), WebView.class);
            return web[0] != null && web[0].isShown() && Shadows.shadowOf(web[0]).getLastLoadedUrl() != null;
        });
        if (!shown) {
            throw new AssertionError("no payment page; screen: " + AppRunner.texts(activity.getWindow().getDecorView()));
        }
        String pageUrl = Shadows.shadowOf(web[0]).getLastLoadedUrl();
        String base = pageUrl.substring(0, pageUrl.indexOf("/pay/"));
        String html = AppRunner.api(pageUrl, null, new String[1]);
        Matcher m = Pattern.compile("id=\"" + linkId + "\" href=\"([^\"]+)\"").matcher(html);
        if (!m.find()) {
            throw new AssertionError("no link " + linkId + " on " + html);
        }
        AppRunner.api(base + m.group(1), null, new String[1]); // the page the link opens
        Shadows.shadowOf(web[0]).getWebViewClient().onPageFinished(web[0], base + m.group(1));
    }

    static <T> T findView(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = findView(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
