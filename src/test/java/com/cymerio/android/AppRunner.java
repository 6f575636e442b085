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
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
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
     * the push prompt and the tracking consent, until the tabs show. Returns the activity.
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
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        String accept = activity.getString(R.string.button_accept);
        boolean home = idleUntil(60000, () -> {
            if (isHome(activity)) {
                return true;
            }
            View v = findText(root, "Romania");
            if (v == null) {
                v = findText(root, accept);
            }
            if (v == null) {
                v = root.findViewById(R.id.acceptAllButton);
            }
            if (v != null && v.isShown()) {
                click(v);
            }
            return false;
        });
        if (!home) {
            throw new AssertionError("the tabs never showed; screen: " + texts(root));
        }
        return activity;
    }

    /** True when a tab's screen shows and no start-up screen covers it. */
    public static boolean isHome(ShopActivity activity) {
        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        return fm.findFragmentById(R.id.fragmentContainer) instanceof NavRootFragment
                && fm.findFragmentById(R.id.shopFragmentContainerFull) == null;
    }

    /** The visible view showing exactly this text, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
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

    /** Taps the view as a finger would: the view, its clickable parent, or its row in a list. */
    public static void click(View view) {
        View v = view;
        while (v != null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        view.performClick();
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

    /** Runs the main looper for a while, letting network answers arrive. */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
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

    /** Draws the view as the screen shows it and writes a PNG. */
    public static void savePng(View root, File file) throws IOException {
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
