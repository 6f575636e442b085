package com.cymerio.android.other;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.widget.CompoundButton;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;


/**
 * The first-run push prompt, with the onboarding and consent configs of the app's defaults: push
 * allowed turns push on, then the tracking consent shows.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConsentTest {

    @Test
    public void pushPromptAcceptedTurnsPushOnThenConsentShows() throws Exception {
        Application app = AppRunner.startApp();
        // The person answers "Allow" in the system's notification permission dialog.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        String allow = app.getString(R.string.PUSH_MESSAGE_TEXT);
        ShopActivity a = AppRunner.startUntil(AppRunner.launchIntent(app), "", x -> AppRunner.text(allow) != null);
        AppRunner.png("push-prompt");
        AppRunner.tapText(allow);
        AppRunner.tapText(a.getString(R.string.consent_accept_all));
        OtherSteps.settings(a);
        assertTrue("push is on", ((CompoundButton) AppRunner.await(R.id.switch_push_notifications)).isChecked());
    }
}
