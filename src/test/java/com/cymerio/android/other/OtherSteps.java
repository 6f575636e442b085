package com.cymerio.android.other;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.consent.notification.NotificationMainFragment;

import org.robolectric.Robolectric;

import java.util.function.Predicate;

/** Steps the other-jobs tests share: the first-run screens. */
final class OtherSteps {

    private OtherSteps() {
    }

    /** The fragment covering the tabs (start-up screens), or null. */
    static Fragment fullScreen(ShopActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.shopFragmentContainerFull);
    }

    /**
     * Launches the app and goes through the first-run screens as a person does (a country, the
     * terms, the push prompt answered by tapping the words pushAnswer, "accept all" to the tracking
     * consent) until the screen the test wants shows.
     */
    static ShopActivity startUntil(Application app, String pushAnswer, Predicate<ShopActivity> reached) {
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class, AppRunner.launchIntent(app)).setup().get();
        View root = activity.getWindow().getDecorView();
        String accept = activity.getString(R.string.button_accept);
        boolean ok = AppRunner.idleUntil(60000, () -> {
            if (reached.test(activity)) {
                return true;
            }
            View v = AppRunner.findText(root, "Romania");
            if (v == null) {
                v = AppRunner.findText(root, accept);
            }
            if (v == null && fullScreen(activity) instanceof NotificationMainFragment) {
                v = AppRunner.findText(root, pushAnswer);
            }
            if (v == null) {
                v = AppRunner.findText(root, activity.getString(R.string.consent_accept_all));
            }
            if (v != null && v.isShown()) {
                AppRunner.click(v);
            }
            return false;
        });
        if (!ok) {
            throw new AssertionError("the screen never showed; screen: " + fullScreen(activity) + " "
                    + activity.getSupportFragmentManager().getFragments() + " " + AppRunner.texts(root));
        }
        return activity;
    }

    /** The start with push allowed: the system's permission dialog and the push prompt answered by their words. */
    static ShopActivity startWithPush() {
        Application app = AppRunner.startApp();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        return startUntil(app, app.getString(R.string.PUSH_MESSAGE_TEXT), AppRunner::isHome);
    }
}
