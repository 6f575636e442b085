package com.cymerio.android.order;

import android.view.MotionEvent;
import android.view.View;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.ShopActivity;
import com.google.gson.JsonObject;

/** What a person does around the dressing room: logs in from the account tab, taps views in any window. */
final class DressingRoomSteps {
    private DressingRoomSteps() {
    }

    /** The account tab's log-in button, then the e-mail and password screens. */
    static void logIn(ShopActivity activity, String email) {
        AppRunner.tapTab(activity, R.id.bottomNavAccount);
        AppRunner.click(AppRunner.await(R.id.accountMenuAuthButton));
        OrderSteps.logIn(activity, email);
    }

    /** A finger's tap (down, then up at the centre): the view is pressed while it handles the click. */
    static void touch(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** The wallet as the stand-in holds it for the app's customer. */
    static JsonObject serverWallet() {
        return OrderSteps.get(OrderSteps.MOBILE + "/customer/bnpl/wallet/0", OrderSteps.appToken()).obj();
    }

    /** Waits for a shown view with this id (a screen may hold several, some hidden) and returns it. */
    static View await(int id) {
        View[] v = new View[1];
        AppRunner.await("a shown " + org.robolectric.RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id),
                () -> (v[0] = OrderSteps.inWindows(id)) != null);
        return v[0];
    }

    /** An amount shown as the app formats prices. */
    static boolean shows(float amount) {
        java.util.List<String> shown = texts();
        return shown.contains(com.cymerio.android.utils.FormattingUtils.getFormattedPrice(amount).toString())
                || shown.contains(com.cymerio.android.utils.FormattingUtils.getFormattedPrice(amount, true).toString());
    }

    /** The end of a pull-to-refresh gesture: the refresh listener the screen set, as the layout calls it. */
    static void pullToRefresh(int id) throws Exception {
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout =
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) AppRunner.await(id);
        java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** All texts shown in all windows. */
    static java.util.List<String> texts() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (View w : AppRunner.windows()) {
            out.addAll(AppRunner.texts(w));
        }
        return out;
    }
}
