package com.cymerio.android;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.apicalls.volley.RequestManager;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * The host's part for running the app under Robolectric: the API stand-in, a device with Play
 * services installed, a looper that runs until the app has done its work, and what a person sees.
 * Tests using it run with {@code @LazyApplication(LazyLoad.ON)}, so that FdApplication is created by
 * {@link #startApp()} after the device is ready.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /** Starts the API stand-in and points the app's base URLs at it; then creates FdApplication. */
    public static Application startApp() {
        String host = ShopServer.start();
        System.setProperty("shop.api.host", host);
        System.setProperty("shop.suggest.host", host);
        System.setProperty("firebase.backend.host", firebaseserver.FirebaseServer.start());
        firebaseserver.FirebaseRoute.install();
        installPlayServices();
        return RuntimeEnvironment.getApplication();
    }

    /** Play Store and Play services, signed with Google's public release certificate. */
    private static void installPlayServices() {
        Context system = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
        PackageManager pm = system.getPackageManager();
        Signature signature = new Signature(readResource("/playservices/google-release-cert.der"));
        for (String name : new String[] {"com.android.vending", "com.google.android.gms"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE + 1;
            info.setLongVersionCode(info.versionCode);
            info.signatures = new Signature[] {signature};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            Shadows.shadowOf(pm).installPackage(info);
        }
        // Its sign-in page, which Google sign-in's hand-over activity starts by action within this package.
        android.content.ComponentName signIn = new android.content.ComponentName("com.google.android.gms",
                "com.google.android.gms.auth.api.signin.ui.SignInActivity");
        Shadows.shadowOf(pm).addActivityIfNotPresent(signIn);
        android.content.IntentFilter filter = new android.content.IntentFilter("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(pm).addIntentFilterForActivity(signIn, filter);
        // Play services' advertising-id service answers nothing on this device: binding to it fails.
        try {
            Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
            Method declare = instrumentation.getClass().getDeclaredMethod("declareActionUnbindable", String.class);
            declare.setAccessible(true);
            declare.invoke(instrumentation, "com.google.android.gms.ads.identifier.service.START");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readResource(String path) {
        try (InputStream in = AppRunner.class.getResourceAsStream(path)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The launcher intent, as the device's launcher sends it. */
    public static Intent launchIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * Starts the app as a person does the first time: the launcher activity, a country, the terms,
     * the push prompt (declined) and the tracking consent (accepted), until the tabs show. Returns
     * the activity.
     */
    public static ShopActivity startToHome() {
        return startToHome(null);
    }

    /** The same, with a link delivered in the launch intent (as a device delivers one), when given. */
    public static ShopActivity startToHome(String uri) {
        Application app = startApp();
        Intent launch = launchIntent(app);
        if (uri != null && !uri.isEmpty()) {
            launch.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(uri));
        }
        return startUntil(launch, app.getString(R.string.button_no_thanks), AppRunner::isHome);
    }

    /**
     * Launches the app and answers the first-run screens by their words (a country, the terms, the push
     * prompt by pushAnswer unless it is empty, "Accept all" to the tracking consent) until reached holds.
     */
    public static ShopActivity startUntil(Intent launch, String pushAnswer, java.util.function.Predicate<ShopActivity> reached) {
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        String[] answers = {"Romania", activity.getString(R.string.button_accept), pushAnswer, activity.getString(R.string.consent_accept_all)};
        boolean ok = idleUntil(60000, () -> {
            if (reached.test(activity)) {
                return true;
            }
            for (String answer : answers) {
                View v = answer.isEmpty() ? null : findText(root, answer);
                if (v != null && v.isShown()) {
                    click(v);
                    break;
                }
            }
            return false;
        });
        if (!ok) {
            throw new AssertionError("the screen never showed; screen: " + texts(root));
        }
        return activity;
    }

    /** True when a tab's screen shows and no start-up screen covers it. */
    public static boolean isHome(ShopActivity activity) {
        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        return fm.findFragmentById(R.id.fragmentContainer) instanceof NavRootFragment
                && fm.findFragmentById(R.id.shopFragmentContainerFull) == null;
    }

    /** The visible view whose trimmed text is this text, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view as a finger would: the view, its clickable parent, or its row in a list; fails where no finger can. */
    public static void click(View view) {
        touchable(view);
        View v = view;
        while (v != null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable()) {
                if (!v.isEnabled()) {
                    throw new AssertionError("a finger can't tap a view disabled: " + v);
                }
                v.performClick();
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        throw new AssertionError("a finger's tap does nothing on a view nothing clickable holds: " + view);
    }

    /** The view, where a finger can touch it; fails where it is not shown, disabled, or 0 px wide or high. */
    private static View touchable(View v) {
        if (!v.isShown() || !v.isEnabled() || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError("a finger can't touch a view " + (!v.isShown() ? "not shown: " : v.isEnabled() ? "0 px in size: " : "disabled: ") + v);
        }
        return v;
    }

    /**
     * Runs the main looper with the device clock moving as real time does (delayed posts fall due),
     * letting the network threads answer, until done or the timeout; says which.
     */
    public static boolean idleUntil(long timeoutMs, BooleanSupplier done) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until done; fails saying what never happened and what the screens show. */
    public static void await(String what, BooleanSupplier done) {
        if (!idleUntil(20000, done)) {
            throw new AssertionError(what + " never happened; screen: " + texts());
        }
    }

    /** Waits until a view with this id shows in some window (the activity, a sheet, a dialog) and returns it. */
    public static View await(int id) {
        View[] v = new View[1];
        await("view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id),
                () -> (v[0] = shown(id)) != null);
        return v[0];
    }

    /** The shown view with this id in the newest window that has one (a screen may hold several, some hidden), or null. */
    public static View shown(int id) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = shown(windows.get(i), id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The first shown view with this id under root, or null. */
    public static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shown(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A resumed fragment of this type under the manager, at any depth (sheets and dialogs included), or null. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T inner = fragment(f.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Every window's root view (the activity, dialogs, bottom sheets), newest last. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the bottom bar's item of this tab, as a finger does. */
    public static void tapTab(ShopActivity activity, int itemId) {
        click(activity.findViewById(itemId));
    }

    /**
     * A request of another device to the API stand-in: a GET without a body, else a POST of a form
     * (or JSON when it starts with [ or {), to a path of the mobile API or a whole URL. token[0] is
     * sent and replaced by the one the server hands out. Returns the answer (an error's too).
     */
    public static String api(String path, String body, String[] token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path
                    : ShopServer.start() + ShopServer.MOBILE + path).openConnection();
            if (token[0] != null) {
                c.setRequestProperty("x-mobile-api-auth-hash", token[0]);
            }
            if (body != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", body.startsWith("[") || body.startsWith("{")
                        ? "application/json" : "application/x-www-form-urlencoded");
                try (OutputStream o = c.getOutputStream()) {
                    o.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                if (c.getHeaderField("x-mobile-api-new-auth-hash") != null) {
                    token[0] = c.getHeaderField("x-mobile-api-new-auth-hash");
                }
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest mail in the API stand-in's mailbox of this address. */
    public static JsonObject mail(String email) {
        com.google.gson.JsonArray mails = JsonParser.parseString(api(ShopServer.start() + "/mailbox/" + email, null, new String[1]))
                .getAsJsonObject().getAsJsonArray("mails");
        return mails.get(mails.size() - 1).getAsJsonObject();
    }

    /** What the API stand-in holds for the app's session: the JSON of a GET with the app's token. */
    public static JsonObject server(String path) {
        return JsonParser.parseString(api(path, null, new String[] {RequestManager.getInstance().getToken()})).getAsJsonObject();
    }

    /** The texts of the visible TextViews under root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    // ---- what a person does, for every area's tests ----

    /** The screen on top of the selected tab, or null. */
    public static Fragment top(ShopActivity a) {
        Fragment root = a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        return root == null || !root.isAdded() ? null : root.getChildFragmentManager().findFragmentById(R.id.navHostFragment);
    }

    /** The shown view with these words in the newest window holding one (a dialog's, a sheet's), or null. */
    public static View text(String words) {
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = findText(w.get(i), words);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** The texts shown in every window. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View w : windows()) {
            out.addAll(texts(w));
        }
        return out;
    }

    /** Waits for a shown text that is these words (or, part, contains them). */
    public static void awaitText(String words, boolean part) {
        await("\"" + words + "\" shows", () -> part ? texts().stream().anyMatch(t -> t.contains(words)) : text(words) != null);
    }

    public static void awaitText(String words) {
        awaitText(words, false);
    }

    /** Taps the shown view with these words in the newest window holding it, once it shows. */
    public static void tapText(String words) {
        awaitText(words);
        click(text(words));
        settle();
    }

    /** Taps these words until the screen shows them taken: a tap while the screen rebinds its rows is lost, and a person taps again. */
    public static void tapUntil(String words, String what, BooleanSupplier taken) {
        tapText(words);
        if (!idleUntil(10000, taken)) {
            tapText(words);
            await(what, taken);
        }
    }

    /** Taps the shown view with this id, once it shows. */
    public static void tap(int id) {
        click(await(id));
        settle();
    }

    /** The row of a list (a RecyclerView's child) holding the shown text of these words, once it shows. */
    public static View rowOf(String words) {
        awaitText(words);
        View v = text(words);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Swipes the list to its end and back, as a person scrolls, until what find finds under it is on
     * screen (rows load as it goes); returns it.
     */
    public static View scrollTo(androidx.recyclerview.widget.RecyclerView list, java.util.function.UnaryOperator<View> find) {
        View[] v = new View[1];
        int[] direction = {1};
        await("the list scrolled to what is sought", () -> {
            v[0] = list.isShown() ? find.apply(list) : null;
            if (v[0] != null && v[0].getGlobalVisibleRect(new android.graphics.Rect())) {
                return true;
            }
            boolean down = list.canScrollVertically(direction[0]);
            boolean across = list.canScrollHorizontally(direction[0]);
            if (down || across) {
                list.scrollBy(across ? direction[0] * list.getWidth() / 3 : 0, down ? direction[0] * list.getHeight() / 3 : 0);
            } else {
                direction[0] = -direction[0];
            }
            return false;
        });
        return v[0];
    }

    /** The same for the shown text of these words. */
    public static View scrollTo(androidx.recyclerview.widget.RecyclerView list, String text) {
        return scrollTo(list, l -> findText(l, text));
    }

    /** The text the app shows for a string resource (the shop's translation when it sends one). */
    public static String string(int id) {
        return com.cymerio.android.content.DataManager.getInstance().getLocalization(id);
    }

    /** The input row of a form under this label (its field, its button), once it shows. */
    public static View field(String label) {
        awaitText(label);
        return (View) text(label).getParent();
    }

    /** Taps the form's field under this label and types the value. */
    public static void typeIn(String label, String value) {
        android.widget.EditText e = field(label).findViewById(R.id.fdSuggestionInputView);
        click(e);
        e.requestFocus();
        e.setText(value);
        settle();
    }

    /** Types into the shown field with this id. */
    public static void type(int id, String value) {
        ((android.widget.EditText) touchable(await(id))).setText(value);
    }

    /** Runs what the main looper holds now (a tap's or a back press's own work), without waiting on time. */
    public static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap (down, then up) at this fraction of the view's width, half its height. */
    public static void touchAt(View v, float widthFraction) {
        touchAt(v, v.getWidth() * widthFraction, v.getHeight() / 2f);
    }

    /** A finger's tap (down, then up) at this point of the view. */
    public static void touchAt(View v, float x, float y) {
        touchable(v);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + action * 50, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    /** A finger pulls down the shown one of these refresh layouts and lets go; the refresh ends. */
    public static void pullToRefresh(int... ids) {
        View[] v = new View[1];
        await("a refresh layout", () -> java.util.Arrays.stream(ids).anyMatch(id -> (v[0] = shown(id)) != null));
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) v[0];
        // the spinner's animation ends as the device draws its frames (the host's own runner never tells the view)
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        try {
            long t = android.os.SystemClock.uptimeMillis();
            float step = 40 * layout.getResources().getDisplayMetrics().density;
            for (int i = 0; i <= 9; i++) {
                int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 9 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 20, action, layout.getWidth() / 2f, 10 + Math.min(i, 8) * step, 0);
                layout.dispatchTouchEvent(e);
                e.recycle();
            }
            await("the refresh starts", layout::isRefreshing);
            Canvas frame = new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888));
            Object attach = org.robolectric.util.ReflectionHelpers.getField(layout, "mAttachInfo");
            await("the refresh ends", () -> {
                org.robolectric.util.ReflectionHelpers.setField(attach, "mDrawingTime", android.os.SystemClock.uptimeMillis());
                layout.draw(frame);
                return !layout.isRefreshing();
            });
        } finally {
            org.robolectric.shadows.ShadowView.setUseRealViewAnimations(false);
        }
    }

    /** The first shown view of this type under v, or null. */
    public static <T> T shownOf(View v, Class<T> type) {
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

    /** Draws every window as the screen shows it (dialogs and sheets centred over the activity) into target/png/NAME.png. */
    public static void png(String name) {
        List<View> r = windows();
        Bitmap b = Bitmap.createBitmap(r.get(0).getWidth(), r.get(0).getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        for (View v : r) {
            c.save();
            c.translate((b.getWidth() - v.getWidth()) / 2f, (b.getHeight() - v.getHeight()) / 2f);
            v.draw(c);
            c.restore();
        }
        File f = new File("target/png/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The contrast of color, blended as drawn, with the colour drawn most under box on the screen (what the box's words are read on). */
    public static double contrast(View box, int color) {
        View root = box.getRootView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        int[] at = new int[2];
        box.getLocationInWindow(at);
        int back = most(b, at[0], at[1], at[0] + box.getWidth(), at[1] + box.getHeight());
        return androidx.core.graphics.ColorUtils.calculateContrast(androidx.core.graphics.ColorUtils.compositeColors(color, back | 0xFF000000), back | 0xFF000000);
    }

    /** The colour drawn most in this box of the bitmap (its part within the bitmap). */
    public static int most(Bitmap b, int left, int top, int right, int bottom) {
        java.util.Map<Integer, Integer> seen = new java.util.HashMap<>();
        for (int x = Math.max(0, left); x < Math.min(b.getWidth(), right); x++) {
            for (int y = Math.max(0, top); y < Math.min(b.getHeight(), bottom); y++) {
                seen.merge(b.getPixel(x, y), 1, Integer::sum);
            }
        }
        return java.util.Collections.max(seen.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
    }

    /** The pixels, as {x, y}, of a word drawn on a box of colour box within these bounds: those that stand apart from the box's colour, with that colour on both sides in their row. */
    public static List<int[]> wordPixels(Bitmap b, int left, int top, int right, int bottom, int box) {
        List<int[]> word = new ArrayList<>();
        for (int y = top; y < bottom; y++) {
            int first = right, last = 0;
            for (int x = left; x < right; x++) {
                first = b.getPixel(x, y) == box ? Math.min(first, x) : first;
                last = b.getPixel(x, y) == box ? x : last;
            }
            for (int x = first; x < last; x++) {
                if (apart(b.getPixel(x, y), box) >= 2.3) {
                    word.add(new int[] {x, y});
                }
            }
        }
        return word;
    }

    /** Each text's words stand 16 dp off its window's left and right edges. */
    public static void offTheEdges(TextView... texts) {
        int[] at = new int[2];
        for (TextView t : texts) {
            int edge = Math.round(16 * t.getResources().getDisplayMetrics().density);
            t.getLocationInWindow(at);
            org.junit.Assert.assertTrue("words off the edge: " + t.getText(), at[0] + t.getTotalPaddingLeft() >= edge
                    && at[0] + t.getWidth() - t.getTotalPaddingRight() <= t.getRootView().getWidth() - edge);
        }
    }

    /** The contrast of a text's own colour with what is drawn under it. */
    public static double contrast(TextView t) {
        return contrast(t, t.getCurrentTextColor());
    }

    /** Of the text's words, and each part of them in a colour of its own, those that read less than 4.5:1 on what is drawn under them. */
    public static List<String> unreadable(TextView t) {
        List<String> out = new ArrayList<>();
        double c = contrast(t);
        if (c < 4.5) {
            out.add(String.format("%s #%06X %.2f", t.getText(), t.getCurrentTextColor() & 0xFFFFFF, c));
        }
        if (t.getText() instanceof android.text.Spanned) {
            android.text.Spanned s = (android.text.Spanned) t.getText();
            for (android.text.style.ForegroundColorSpan span : s.getSpans(0, t.length(), android.text.style.ForegroundColorSpan.class)) {
                double p = contrast(t, span.getForegroundColor());
                if (p < 4.5) {
                    out.add(String.format("%s #%06X %.2f", s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)), span.getForegroundColor() & 0xFFFFFF, p));
                }
            }
        }
        return out;
    }

    /** The text's words, and each part of them in a colour of its own, read 4.5:1 on what is drawn under them. */
    public static void reads(TextView t) {
        org.junit.Assert.assertEquals("words that don't read", List.of(), unreadable(t));
    }

    /** How far apart two colours are to the eye (CIE76 colour difference; about 2.3 is the least seen, 20 and more is plainly another colour). */
    public static double apart(int a, int b) {
        double[] labA = new double[3];
        double[] labB = new double[3];
        androidx.core.graphics.ColorUtils.colorToLAB(a, labA);
        androidx.core.graphics.ColorUtils.colorToLAB(b, labB);
        return androidx.core.graphics.ColorUtils.distanceEuclidean(labA, labB);
    }

    /** Settings › App theme › Dark, from the account tab, until the app is in night mode; the shop activity drawn again in Dark. */
    public static ShopActivity chooseDarkTheme(ShopActivity a) {
        tapTab(a, R.id.bottomNavAccount);
        tap(R.id.accountMenuSettings);
        tapText(a.getString(R.string.screen_app_theme));
        tapText(a.getString(R.string.app_theme_dark));
        await("night mode", () -> androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode()
                == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES);
        android.content.Context c = await(R.id.nav).getContext();
        while (!(c instanceof ShopActivity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return (ShopActivity) c;
    }

    /** Log in from the account tab: its button, the e-mail, continue, the password, continue; until the app holds the log-in. */
    public static void logIn(ShopActivity a, String email, String password) {
        tapTab(a, R.id.bottomNavAccount);
        tap(R.id.accountMenuAuthButton);
        logInOnSheet(email, password);
    }

    /**
     * The same on the log-in screens already open (from the cart, the checkout); until the screens are
     * gone and the screen below shows the customer logged in: the account menu's Log out, or the cart
     * without its Log in button.
     */
    public static void logInOnSheet(String email, String password) {
        enterLogIn(email, password);
        await("log in", () -> shown(R.id.et_auth_email_input) == null && shown(R.id.et_auth_password_input) == null
                && (shown(R.id.accountMenuLogout) != null || shown(R.id.cart_loading_layout) != null && shown(R.id.cart_login_button) == null));
    }

    /** The e-mail, continue, the password, continue, on the log-in screens already open; the server's answer is not awaited. */
    public static void enterLogIn(String email, String password) {
        type(R.id.et_auth_email_input, email);
        tap(R.id.btn_auth_email_input_continue);
        type(R.id.et_auth_password_input, password);
        tap(R.id.btn_auth_password_input_continue);
    }

    /**
     * The web view shows the stand-in's payment page (an order's or a card's): a person taps its link
     * (id "pay", "decline") and the page it leads to finishes loading.
     */
    public static void followPaymentPage(String linkId) {
        android.webkit.WebView[] web = new android.webkit.WebView[1];
        await("the payment page", () -> windows().stream().anyMatch(r -> (web[0] = shownOf(r, android.webkit.WebView.class)) != null
                && Shadows.shadowOf(web[0]).getLastLoadedUrl() != null));
        String page = Shadows.shadowOf(web[0]).getLastLoadedUrl();
        String base = page.substring(0, page.indexOf("/pay/"));
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("id=\"" + linkId + "\" href=\"([^\"]+)\"").matcher(api(page, null, new String[1]));
        if (!m.find()) {
            throw new AssertionError("no link " + linkId + " on " + page);
        }
        api(base + m.group(1), null, new String[1]); // the page the link opens
        Shadows.shadowOf(web[0]).getWebViewClient().onPageFinished(web[0], base + m.group(1));
        settle();
    }

    /** An app on the device that handles this action for links of these schemes (a browser, a mail app). */
    public static void installApp(String action, String... schemes) {
        android.content.ComponentName app = new android.content.ComponentName("org.example." + schemes[0], "org.example.App");
        android.content.IntentFilter filter = new android.content.IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** Waits until the app has no request of its own in flight (its Volley queue is empty). */
    public static void awaitNetworkIdle() {
        try {
            Field q = RequestManager.class.getDeclaredField("requestQueue");
            q.setAccessible(true);
            Object queue = q.get(RequestManager.getInstance());
            Field current = com.android.volley.RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            java.util.Set<?> requests = (java.util.Set<?>) current.get(queue);
            int[] idlePolls = {0};
            idleUntil(20000, () -> {
                synchronized (requests) {
                    idlePolls[0] = requests.isEmpty() ? idlePolls[0] + 1 : 0;
                }
                return idlePolls[0] >= 2;
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A device of a customer talking to the API stand-in (another device, or the app's own session). */
    public static final class Device {
        private static final java.util.concurrent.atomic.AtomicInteger SEQ = new java.util.concurrent.atomic.AtomicInteger();
        public final String[] token = new String[1];
        public String email;

        /** The app's own session, as another device of the same session would use it. */
        public static Device app() {
            Device d = new Device();
            d.token[0] = RequestManager.getInstance().getToken();
            return d;
        }

        /** A new, unused e-mail address (the API stand-in's state lasts for the whole JVM). */
        public static String newEmail(String who) {
            return who + System.nanoTime() % 1_000_000_000L + "x" + SEQ.incrementAndGet() + "@example.com";
        }

        /** A new account named Ana Pop with this password. */
        public Device register(String password) {
            email = newEmail("seed");
            post("/customer/register", "email=" + enc(email) + "&password=" + enc(password) + "&full_name=Ana+Pop");
            return this;
        }

        /** A home address on the account. */
        public Device address(String street) {
            post("/customer/address/update/0", "full_name=Ana+Pop&phone=0722123456&locality_id=101&street=" + enc(street));
            return this;
        }

        /** A card saved through the payment page's "save" link. */
        public Device card() {
            String id = field(post("/customer/cards-add/initialize", "source=app"), "card_save_order_id");
            api(ShopServer.start() + "/customer/account/cards-add/confirm-save?id=" + id, null, new String[1]);
            return this;
        }

        /** These products (size ids), one of each, in the cart. */
        public Device cart(long... ids) {
            StringBuilder cart = new StringBuilder();
            for (long id : ids) {
                cart.append(cart.length() == 0 ? "[" : ",").append("{\"product_id\":").append(id).append(",\"quantity\":1}");
            }
            post("/cart/add-products", cart.append("]").toString());
            return this;
        }

        /** Logs this device in; returns the answer (the customer as the server holds it). */
        public String logIn(String email, String password) {
            this.email = email;
            return post("/customer/login", "email=" + enc(email) + "&password=" + enc(password));
        }

        /** An order of the cart with the checkout's fields (payment_id, deliver_address_id); returns its id. */
        public long order(String form) {
            return Long.parseLong(field(post("/checkout/place-order", form), "order_id"));
        }

        /** The value of a number field of the answer. */
        public static String field(String answer, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\":(\\d+)").matcher(answer);
            if (!m.find()) {
                throw new AssertionError("no " + name + " in " + answer);
            }
            return m.group(1);
        }

        public String get(String path) {
            return api(path, null, token);
        }

        /** A POST of a form, or JSON when it starts with [ or {. */
        public String post(String path, String body) {
            return api(path, body, token);
        }

        public static String enc(String s) {
            return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
        }
    }
}
