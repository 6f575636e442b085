package com.cymerio.android.other;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.ShopActivity;

import java.util.Map;
import java.util.TreeMap;

/** Steps the other-jobs tests share: the first-run screens, the settings and their privacy switches. */
public final class OtherSteps {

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

    /** Starts until the consent screen shows, the push prompt declined. */
    static ShopActivity startToConsent() {
        Application app = AppRunner.startApp();
        return AppRunner.startUntil(AppRunner.launchIntent(app), app.getString(R.string.button_no_thanks),
                x -> AppRunner.text(app.getString(R.string.consent_accept_all)) != null);
    }

    /** The settings, from the account tab once the tabs show. */
    static void settings(ShopActivity a) {
        AppRunner.await("the tabs", () -> AppRunner.isHome(a));
        AppRunner.tapTab(a, R.id.bottomNavAccount);
        AppRunner.tap(R.id.accountMenuSettings);
    }

    /** Each permission's name on the privacy settings shown, with its switch. */
    static Map<String, Boolean> switches() {
        Map<String, Boolean> out = new TreeMap<>();
        ViewGroup list = (ViewGroup) AppRunner.shown(R.id.permissions_recycler_view);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.put(((TextView) row.findViewById(R.id.name)).getText().toString(), ((CompoundButton) row.findViewById(R.id.toggle)).isChecked());
        }
        return out;
    }
}
