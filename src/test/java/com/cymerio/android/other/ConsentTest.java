package com.cymerio.android.other;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import androidx.fragment.app.Fragment;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.content.database.DbManager;
import com.cymerio.android.pn.PnUtils;
import com.cymerio.android.repositories.consent.data.TrackingPermission;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.consent.main.ConsentMainFragment;
import com.cymerio.android.ui.consent.notification.NotificationMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The first-run push prompt, with the onboarding and consent configs of the app's defaults: push
 * allowed turns push on, then the tracking consent shows.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConsentTest {

    private static boolean consentShows(ShopActivity a) {
        Fragment f = OtherSteps.fullScreen(a);
        return f instanceof ConsentMainFragment && f.isResumed();
    }

    /** Starts until the consent screen shows, the push prompt declined. */
    static ShopActivity startToConsent(Application app) {
        return AppRunner.startUntil(AppRunner.launchIntent(app), app.getString(R.string.popup_Push_Notifications_Cancel), ConsentTest::consentShows);
    }

    static Map<String, Boolean> stored() {
        Map<String, Boolean> out = new TreeMap<>();
        List<TrackingPermission> list = DbManager.getInstance().getTrackingPermissions();
        for (TrackingPermission p : list) {
            out.put(p.getId(), p.isActive());
        }
        return out;
    }

    @Test
    public void pushPromptAcceptedTurnsPushOnThenConsentShows() throws Exception {
        Application app = AppRunner.startApp();
        // The person answers "Allow" in the system's notification permission dialog.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShopActivity a = AppRunner.startUntil(AppRunner.launchIntent(app), "",
                x -> OtherSteps.fullScreen(x) instanceof NotificationMainFragment && OtherSteps.fullScreen(x).isResumed());
        AppRunner.savePng(a.getWindow().getDecorView(), new File("target/push-prompt.png"));
        AppRunner.tapText(a.getString(R.string.PUSH_MESSAGE_TEXT));
        assertTrue(AppRunner.idleUntil(10000, () -> consentShows(a)));
        assertTrue(PnUtils.isAppPushEnabled());
    }
}
