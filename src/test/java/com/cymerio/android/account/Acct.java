package com.cymerio.android.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.section.shop.ShopActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import shopserver.ShopServer;

/** What a person does in the account area: the tab, the log-in sheet, rows and buttons in any window. */
final class Acct {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private Acct() {
    }

    /** A new, unused e-mail address (the API stand-in's state lasts for the whole JVM). */
    static String newEmail(String who) {
        return who + System.nanoTime() % 1_000_000_000L + "x" + SEQ.incrementAndGet() + "@example.com";
    }

    /** An account made on the API stand-in as another device would make it. */
    static String seedCustomer(String password) {
        return new Device().register(password).email;
    }

    /** The stand-in's answer to a log in with these credentials (the customer as the server holds it). */
    static String serverLogin(String email, String password) {
        return new Device().post("/customer/login", "email=" + enc(email) + "&password=" + enc(password), null);
    }

    /** Another device of the same customer talking to the API stand-in (its own session). */
    static final class Device {
        final String[] token = new String[1];
        String email;

        Device register(String password) {
            email = newEmail("seed");
            post("/customer/register", "email=" + enc(email) + "&password=" + enc(password) + "&full_name=Ana+Pop", null);
            return this;
        }

        /** A home address, a product in the cart and an order paid on delivery; returns the answer. */
        String placeOrder(long productId) {
            return placeOrder(1, productId);
        }

        /** A home address, these products in the cart and an order with this payment (data file ids); returns the answer. */
        String placeOrder(int paymentId, long... productIds) {
            return placeOrder("payment_id=" + paymentId, productIds);
        }

        /** The same with the checkout's fields as a form (payment_id, deliver_address_id). */
        String placeOrder(String form, long... productIds) {
            address("Str. Lalelelor 1");
            StringBuilder cart = new StringBuilder();
            for (long id : productIds) {
                cart.append(cart.length() == 0 ? "[" : ",").append("{\"product_id\":").append(id).append(",\"quantity\":1}");
            }
            post("/cart/add-products", null, cart.append("]").toString());
            return post("/checkout/place-order", form, null);
        }

        /** A home address on the account. */
        Device address(String street) {
            post("/customer/address/update/0", "full_name=Ana+Pop&phone=0722123456&locality_id=101&street=" + enc(street), null);
            return this;
        }

        /** A pickup point (data file id) saved on the account; returns its address id. */
        long pickup(long pickupId) {
            String out = post("/customer/save-pickup", "pickup_id=" + pickupId + "&full_name=Ana+Pop&phone=0722123456", null);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"address_id\":(\\d+)").matcher(out);
            assertFound(m, out);
            return Long.parseLong(m.group(1));
        }

        /** A card saved through the payment page's "save" link. */
        Device card() {
            String out = post("/customer/cards-add/initialize", "source=app", null);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"card_save_order_id\":(\\d+)").matcher(out);
            assertFound(m, out);
            AppRunner.api(ShopServer.start() + "/customer/account/cards-add/confirm-save?id=" + m.group(1), null, new String[1]);
            return this;
        }

        private static void assertFound(java.util.regex.Matcher m, String out) {
            if (!m.find()) {
                throw new AssertionError("unexpected answer: " + out);
            }
        }

        /** The order id of a new order of one product. */
        long order(long productId) {
            return orderId(placeOrder(productId));
        }

        /** The order id in a place-order answer. */
        static long orderId(String out) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"order_id\":(\\d+)").matcher(out);
            if (!m.find()) {
                throw new AssertionError("no order placed: " + out);
            }
            return Long.parseLong(m.group(1));
        }

        String get(String path) {
            return post(path, null, null);
        }

        String post(String path, String form, String json) {
            return AppRunner.api(path, json != null ? json : form, token);
        }
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Every window's root view (the activity, dialogs, bottom sheets), newest last. */
    static List<View> roots() {
        return AppRunner.windows();
    }

    /** The shown view with this id in the newest window that has one, or null. */
    static View view(int id) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = shown(roots.get(i), id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = shown(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The last shown view with this id (e.g. the last row's button), or null. */
    static View lastView(int id) {
        List<View> all = new ArrayList<>();
        for (View r : roots()) {
            collect(r, id, all);
        }
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The shown view with this text in any window, or null. */
    static View text(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = AppRunner.findText(roots.get(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** All texts shown in all windows. */
    static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View r : roots()) {
            out.addAll(AppRunner.texts(r));
        }
        return out;
    }

    static boolean shows(String text) {
        return text(text) != null;
    }

    static void awaitText(String text) {
        if (!AppRunner.idleUntil(15000, () -> shows(text))) {
            throw new AssertionError("\"" + text + "\" never showed; screen: " + texts());
        }
    }

    static void until(String what, java.util.function.BooleanSupplier done) {
        if (!AppRunner.idleUntil(15000, done)) {
            throw new AssertionError(what + " never happened; screen: " + texts());
        }
    }

    static String name(int id) {
        try {
            return org.robolectric.RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }

    static void tap(int id) {
        AppRunner.click(AppRunner.await(id));
    }

    /** A finger's tap on the view (down, then up at its centre): the view is pressed while it handles the click. */
    static void touch(int id) {
        touchAt(AppRunner.await(id), 0.5f);
    }

    /** A finger's tap on the view at this fraction of its width, half its height. */
    static void touchAt(View v, float widthFraction) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() * widthFraction;
        float y = v.getHeight() / 2f;
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle();
    }

    /** Taps the link (a clickable span) with this text in a shown text. */
    static void tapLink(String link) {
        awaitText(link, true);
        for (View r : roots()) {
            android.widget.TextView tv = linkIn(r, link);
            if (tv != null) {
                android.text.Spanned text = (android.text.Spanned) tv.getText();
                int at = text.toString().indexOf(link);
                text.getSpans(at, at + link.length(), android.text.style.ClickableSpan.class)[0].onClick(tv);
                settle();
                return;
            }
        }
    }

    private static android.widget.TextView linkIn(View v, String link) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText() instanceof android.text.Spanned
                && ((android.widget.TextView) v).getText().toString().contains(link)) {
            return (android.widget.TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.TextView found = linkIn(((ViewGroup) v).getChildAt(i), link);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a shown text that is, or (part) contains, this text. */
    static void awaitText(String text, boolean part) {
        if (!AppRunner.idleUntil(15000, () -> part ? texts().stream().anyMatch(t -> t.contains(text)) : shows(text))) {
            throw new AssertionError("\"" + text + "\" never showed; screen: " + texts());
        }
    }

    /** Runs what the main looper holds now (a tap's or a back press's own work), without waiting on time. */
    static void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void tapText(String text) {
        awaitText(text);
        AppRunner.click(text(text));
    }

    static void type(int id, String value) {
        EditText e = (EditText) AppRunner.await(id);
        e.setText(value);
    }

    static String s(int res) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(res);
    }

    /** The account tab, as a tap on the bottom bar selects it. */
    static void accountTab(ShopActivity a) {
        AppRunner.tapTab(a, R.id.bottomNavAccount);
        AppRunner.await(R.id.accountMenuNsv);
    }

    static boolean loggedIn() {
        return DataManager.getInstance().isAuthenticated();
    }

    /** Log in from the account tab: the button, the e-mail, continue, the password, continue. */
    static void logIn(ShopActivity a, String email, String password) {
        accountTab(a);
        tap(R.id.accountMenuAuthButton);
        type(R.id.et_auth_email_input, email);
        tap(R.id.btn_auth_email_input_continue);
        type(R.id.et_auth_password_input, password);
        tap(R.id.btn_auth_password_input_continue);
    }

    /** Starts the app to the tabs and logs in a new account; returns its e-mail. */
    static String startLoggedIn(ShopActivity[] out) {
        return startLoggedInAs(out, seedCustomer("secret123"));
    }

    /** The same for an account made earlier with the password secret123. */
    static String startLoggedInAs(ShopActivity[] out, String email) {
        ShopActivity a = AppRunner.startToHome();
        out[0] = a;
        logIn(a, email, "secret123");
        until("log in", Acct::loggedIn);
        AppRunner.idleUntil(5000, () -> view(R.id.et_auth_password_input) == null);
        return email;
    }

    /** Draws every window as the screen shows it (dialogs and sheets over the activity) into target/png/NAME.png. */
    static void png(String name) {
        List<View> r = roots();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(r.get(0).getWidth(), r.get(0).getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas c = new android.graphics.Canvas(b);
        for (View v : r) {
            // a dialog's window is laid out at its own size; the device centres it
            c.save();
            c.translate((b.getWidth() - v.getWidth()) / 2f, (b.getHeight() - v.getHeight()) / 2f);
            v.draw(c);
            c.restore();
        }
        java.io.File f = new java.io.File("target/png/" + name + ".png");
        f.getParentFile().mkdirs();
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A Facebook sign-in on the device whose token names this e-mail (as the API stand-in reads tokens). */
    static void facebookSignedIn(String email) {
        com.facebook.AccessToken.setCurrentAccessToken(new com.facebook.AccessToken(email, "1234567890", "42",
                java.util.Collections.singleton("email"), java.util.Collections.emptySet(), java.util.Collections.emptySet(),
                com.facebook.AccessTokenSource.FACEBOOK_APPLICATION_WEB, new java.util.Date(System.currentTimeMillis() + 3_600_000L),
                new java.util.Date(), new java.util.Date(System.currentTimeMillis() + 3_600_000L)));
    }

    /** The customer the app holds as logged in, or null. */
    static com.cymerio.apicalls.models.Customer customer() {
        return DataManager.getInstance().getCurrentCustomer();
    }

    /** The app is logged in and holds this customer as its current one. */
    static boolean holds(String email) {
        return loggedIn() && customer() != null && email.equalsIgnoreCase(customer().email);
    }

    /** A web browser installed on the device (it opens http and https links). */
    static void installBrowser() {
        android.content.ComponentName browser = new android.content.ComponentName("org.example.browser", "org.example.browser.Browser");
        org.robolectric.shadows.ShadowPackageManager pm = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW);
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        filter.addCategory(android.content.Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    /**
     * The web view shows the stand-in's payment page (an order's or a card's): a person taps its link
     * (id "pay", "decline") and the page it leads to finishes loading.
     */
    static void followPaymentPage(String linkId) {
        android.webkit.WebView[] web = new android.webkit.WebView[1];
        until("the payment page", () -> {
            for (View r : roots()) {
                web[0] = shownOf(r, android.webkit.WebView.class);
                if (web[0] != null && org.robolectric.Shadows.shadowOf(web[0]).getLastLoadedUrl() != null) {
                    return true;
                }
            }
            return false;
        });
        String page = org.robolectric.Shadows.shadowOf(web[0]).getLastLoadedUrl();
        String base = page.substring(0, page.indexOf("/pay/"));
        String html = AppRunner.api(page, null, new String[1]);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("id=\"" + linkId + "\" href=\"([^\"]+)\"").matcher(html);
        if (!m.find()) {
            throw new AssertionError("no link " + linkId + " on " + html);
        }
        AppRunner.api(base + m.group(1), null, new String[1]);
        org.robolectric.Shadows.shadowOf(web[0]).getWebViewClient().onPageFinished(web[0], base + m.group(1));
        settle();
    }

    private static <T> T shownOf(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = shownOf(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
