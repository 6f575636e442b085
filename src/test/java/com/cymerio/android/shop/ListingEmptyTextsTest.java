package com.cymerio.android.shop;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/** The empty-list texts of a listing show only when it has no results. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ListingEmptyTextsTest {

    @Test
    public void theEmptyListTextsShowOnlyWithoutResults() throws Exception {
        ShopActivity a = AppRunner.startToHome();
        View screen = Shop.screen(a);
        String emptyTitle = DataManager.getInstance().getLocalization(R.string.POPUP_EMPTY_LIST_GPL_2_TITLE_GD);
        SearchSteps.search(a, "dress");
        Shop.awaitTexts(screen, "Kestrel Summer Midi Dress");
        assertFalse(AppRunner.texts(screen).toString(), Shop.shows(screen, emptyTitle));

        a.onBackPressed();
        SearchSteps.search(a, "umbrella");
        Shop.awaitTexts(screen, emptyTitle);
        AppRunner.savePng(screen, new File("target/listing-empty.png"));
    }
}
