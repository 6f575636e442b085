package com.cymerio.android.shop;

import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;

import shopserver.ShopServer;

/** The home tab: the tags from /general/status and, per tag, the widgets of /home-widgets/{tagId} (or its error, with a retry). */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTest {

    /** The homes the shop holds per tag (the stand-in's data), which the shop takes down and puts back. */
    static JsonObject homes() throws ReflectiveOperationException {
        Object o = ShopServer.class;
        for (String name : new String[] {"state", "data", "root"}) {
            Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
            f.setAccessible(true);
            o = f.get(o instanceof Class ? null : o);
        }
        return ((JsonObject) o).getAsJsonObject("home_widgets");
    }

    @Test
    public void homeShowsTheTagsAndTheWidgetsOfEachTag() throws Exception {
        // The shop's home answers an error at the start: the home says so, and its retry loads it once it is back.
        ShopServer.start();
        JsonElement home = homes().remove("1");
        ShopActivity a;
        try {
            a = AppRunner.startToHome();
            AppRunner.await(R.id.retry_button);
            Shop.awaitTexts(Shop.screen(a), "The home page is not available.");
        } finally {
            homes().add("1", home);
        }
        AppRunner.click(AppRunner.await(R.id.retry_button));
        View screen = Shop.screen(a);
        Shop.awaitTexts(screen, "Women", "Men", "Kids", "Deals for you", "Lei");
        AppRunner.scrollTo(Shop.homeSection(a), "Shop by category");
        AppRunner.scrollTo(Shop.homeSection(a), "New in");

        AppRunner.click(AppRunner.findText(screen, "Men"));
        Shop.awaitTexts(screen, "Top picks");
    }

}
