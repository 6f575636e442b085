package com.cymerio.android.shop;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.DefaultWebFragment;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import shopserver.ShopServer;

/** A link to a shop page, which the app opens in its own web screen. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebContentTest {

    @Test
    public void webContentOpensInTheApp() {
        String help = ShopServer.start() + "/pages/help";
        // The link, as a device delivers it (the config's template names the shop's pages as sites the app opens).
        ShopActivity a = AppRunner.startToHome(help);
        DefaultWebFragment web = Shop.await(a, DefaultWebFragment.class);
        WebView view = web.requireView().findViewById(R.id.webView);
        AppRunner.await("the page loads", () -> help.equals(Shadows.shadowOf(view).getLastLoadedUrl()));
        // The page loads (as the web engine reports it): the screen shows it, its header names it.
        Shadows.shadowOf(view).getWebViewClient().onPageFinished(view, help);
        TextView title = web.requireView().findViewById(R.id.title);
        AppRunner.await("the header names the page", () -> help.equals(String.valueOf(title.getText())));
        View page = (View) view.getParent(); // the page's area (the host's web view measures nothing itself)
        assertTrue("the page's area: " + page.getHeight() + " px high", view.isShown() && page.getHeight() > 0 && title.isShown());
    }
}
