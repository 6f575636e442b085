package com.cymerio.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.pn.PnUtils;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.consent.main.ConsentMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/** Accept all on the first-run consent stores every permission active. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConsentAcceptAllTest {

    @Test
    public void acceptAllAtStartStoresEveryPermissionActive() throws Exception {
        ShopActivity a = ConsentTest.startToConsent(AppRunner.startApp());
        assertFalse("push declined at the prompt", PnUtils.isAppPushEnabled());
        AppRunner.savePng(a.getWindow().getDecorView(), new File("target/consent.png"));
        AppRunner.tapText(a.getString(R.string.consent_accept_all));
        assertTrue("the consent screen closes",
                AppRunner.idleUntil(10000, () -> !(OtherSteps.fullScreen(a) instanceof ConsentMainFragment)));
        Map<String, Boolean> expected = new TreeMap<>(Map.of("analytics_storage", true, "ad_storage", true, "appsflyer_log", true));
        // The choice is written in the background: wait for it.
        AppRunner.idleUntil(10000, () -> expected.equals(ConsentTest.stored()));
        assertEquals(expected, ConsentTest.stored());
    }
}
