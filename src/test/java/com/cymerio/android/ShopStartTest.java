package com.cymerio.android;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;


import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.home.HomeFragment;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The start: FdApplication from the manifest, then the launcher activity as a device launches it
 * (with -Dstart.uri, as a device delivers a link), against the API stand-in; through the first-run
 * screens to the tabs. Prints the texts on the screen and saves target/png/start.png.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShopStartTest {

    @Test
    public void startsOnTheHomeTabWithWhatTheShopServes() throws Exception {
        String uri = System.getProperty("start.uri", "");
        ShopActivity activity = AppRunner.startToHome(uri);
        View root = activity.getWindow().getDecorView();
        // The screen is there once nothing on it shows loading any more (a spinner, a widget's
        // shimmer) and, on the home tab, once its widgets are in; with a link, once the screen it
        // opened is on top.
        AppRunner.await("the screen loaded", () -> !loading(root) && (!uri.isEmpty() ? AppRunner.top(activity) != null
                && !(AppRunner.top(activity) instanceof HomeFragment) && AppRunner.top(activity).isResumed()
                : AppRunner.shown(R.id.section_recycler_view) != null
                && ((ViewGroup) AppRunner.shown(R.id.section_recycler_view)).getChildCount() > 1));

        List<String> texts = AppRunner.texts(root);
        System.out.println("Screen texts:");
        for (String t : texts) {
            System.out.println("  " + t);
        }
        AppRunner.png("start");
        System.out.println("Screenshot: target/png/start.png");
        if (!uri.isEmpty()) {
            // The screen the link opened, with what it shows.
            System.out.println("Opened by " + uri + ": " + AppRunner.top(activity).getClass().getSimpleName());
            assertFalse(AppRunner.texts(AppRunner.top(activity).requireView()).isEmpty());
            return;
        }
        // The home tags the shop serves (/general/status) head the home tab.
        assertTrue(texts.toString(), texts.contains("Women"));
    }


    private static boolean loading(View v) {
        if (v instanceof ProgressBar && ((ProgressBar) v).isIndeterminate() && v.isShown() && v.getGlobalVisibleRect(new Rect()) || v instanceof ShimmerFrameLayout && v.isShown()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (loading(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
