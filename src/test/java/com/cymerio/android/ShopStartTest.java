package com.cymerio.android;

import android.view.View;

import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The start: FdApplication from the manifest, then the launcher activity as a device launches it
 * (with -Dstart.uri, as a device delivers a link), against the API stand-in; through the first-run
 * screens to the tabs. Prints the texts on the screen and saves target/start.png.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShopStartTest {

    @Test
    public void startsOnTheHomeTabWithWhatTheShopServes() throws Exception {
        ShopActivity activity = AppRunner.startToHome(System.getProperty("start.uri", ""));
        View root = activity.getWindow().getDecorView();
        AppRunner.idleFor(2000);

        List<String> texts = AppRunner.texts(root);
        System.out.println("Screen texts:");
        for (String t : texts) {
            System.out.println("  " + t);
        }
        AppRunner.savePng(root, new File("target/start.png"));
        System.out.println("Screenshot: target/start.png");
        // The home tags the shop serves (/general/status) head the home tab.
        assertTrue(texts.toString(), texts.contains("Women"));
    }
}
