/*
 * Opens a search listing and taps its header's info button, then checks the sheet's exact
 * explanation and link label. Following the link must open a web fragment that loads the server's
 * ranking page while the sheet goes away.
 */
package com.cymerio.android.shop;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import shopserver.ShopServer;

/** The info icon of a listing's header: a sheet says why the listing is in its order, and Open the link opens the page that says more. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ListingInfoSheetTest {

    @Test
    public void theListingsInfoSheetReadsAndOpensItsLink() {
        ShopActivity a = AppRunner.startToHome();
        SearchSteps.search(a, "dress");
        Shop.awaitTexts(Shop.screen(a), "Kestrel Summer Midi Dress");
        AppRunner.tap(R.id.listing_dsa_info_button);

        TextView open = (TextView) AppRunner.await(R.id.btn_link);
        // The text view is found through the link button's parent, so both must stay in the same
        // container for this lookup to work.
        TextView words = ((View) open.getParent()).findViewById(R.id.tv_text);
        // trim() drops surrounding whitespace before the comparison, so only the two sentences
        // have to match exactly.
        assertEquals("This list is in the order named under Sort; Sort changes it."
                + " No seller pays for a higher place in this list.", String.valueOf(words.getText()).trim());
        assertEquals(AppRunner.string(R.string.info_open_link), String.valueOf(open.getText()));
        AppRunner.reads(words);
        AppRunner.reads(open);
        AppRunner.png("listing-info-sheet");

        AppRunner.click(open);
        WebView page = Shop.await(a, DefaultWebFragment.class).requireView().findViewById(R.id.webView);
        // The URL comes from Robolectric's shadow of the WebView, which records the last URL it
        // was asked to load; btn_link no longer being shown proves the sheet closed.
        AppRunner.await("the page opens, the sheet closed", () -> (ShopServer.baseUrl() + "/pages/ranking").equals(Shadows.shadowOf(page).getLastLoadedUrl())
                && AppRunner.shown(R.id.btn_link) == null);
    }
}
