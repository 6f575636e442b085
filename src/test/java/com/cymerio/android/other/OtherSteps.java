package com.cymerio.android.other;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.ShopActivity;

/** Steps the other-jobs tests share: the first-run screens. */
final class OtherSteps {

    private OtherSteps() {
    }

    /** The fragment covering the tabs (start-up screens), or null. */
    static Fragment fullScreen(ShopActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.shopFragmentContainerFull);
    }

    /** The start with push allowed: the system's permission dialog and the push prompt answered by their words. */
    static ShopActivity startWithPush() {
        Application app = AppRunner.startApp();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        return AppRunner.startUntil(AppRunner.launchIntent(app), app.getString(R.string.PUSH_MESSAGE_TEXT), AppRunner::isHome);
    }
}
