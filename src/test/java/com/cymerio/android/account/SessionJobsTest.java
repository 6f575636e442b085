/*
 * Uses two sessions of one account: a Device registered outside the app, and the app logged in
 * with the same e-mail. Cancelling the log-out-elsewhere dialog must leave the Device's session
 * working, and proceeding must make its /customer/details answer FD_AUTH_ERROR. A deletion request
 * from settings must then make fresh log-ins answer LOGIN_ACCOUNT_BEING_DELETED, while the app
 * stays logged in until it logs out. Logging in again in the app must show the refusal as a toast.
 */
package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** Log out on the other devices (cancel keeps them, proceed closes them), then ask for the account's deletion: the account being deleted can no longer log in. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class SessionJobsTest {

    @Test
    public void logOutElsewhereThenAskToDeleteTheAccount() {
        Device other = new Device().register("secret123");
        ShopActivity[] a = new ShopActivity[1];
        String email = startLoggedInAs(a, other.email);
        accountTab(a[0]);
        tap(R.id.accountMenuPrivacySecurity);
        tap(R.id.logout_everywhere_else_button);
        tapText(string(R.string.generic_button_cancel));
        // Runs pending work first, so a log-out request sent by mistake would already have reached
        // the server when it is checked.
        settle();
        assertTrue("cancel keeps the other device in", other.get("/customer/details").contains("\"customer\""));
        tap(R.id.logout_everywhere_else_button);
        png("logout-elsewhere");
        tapText(string(R.string.generic_dialog_button_proceed));
        // Polled, since the other session ends only once the app's request reaches the server.
        await("the other device's session is closed", () -> other.get("/customer/details").contains("FD_AUTH_ERROR"));
        awaitText(string(R.string.account_up_to_date_message));

        a[0].onBackPressed();
        accountTab(a[0]);
        awaitText(hello("Ana Pop"));
        tap(R.id.accountMenuSettings);
        tap(R.id.delete_account);
        tapLink("Contact us");
        await(R.id.tvAuthContactUsHelper);
        png("delete-account");
        // The help sheet is taken as the last open window; it gets the back key as a down and then
        // an up event, one full key press.
        android.view.View sheet = AppRunner.windows().get(AppRunner.windows().size() - 1);
        sheet.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        sheet.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        await("the help sheet closed", () -> shown(R.id.tvAuthContactUsHelper) == null);
        tap(R.id.delete_account_button);
        await(R.id.continue_button);
        png("delete-account-requested");
        tap(R.id.continue_button);
        // Checked with a fresh Device log-in, because the request does not close the app's own
        // session.
        await("the server refuses to log the account in while it is deleted",
                () -> new Device().logIn(email, "secret123").contains("LOGIN_ACCOUNT_BEING_DELETED"));
        await("settings tell the deletion is ongoing", () -> shown(R.id.delete_account) != null
                && ((TextView) shown(R.id.delete_account)).getText().toString().contains(string(R.string.settings_delete_account_status_ongoing)));
        // The app stays logged in after the request: no session-closed message shows.
        assertFalse(text(string(R.string.session_closed)) != null);

        a[0].onBackPressed();
        accountTab(a[0]);
        awaitText(hello("Ana Pop"));
        tap(R.id.accountMenuLogout);
        tapText(string(R.string.account_menu_auth_button));
        enterLogIn(email, "secret123");
        // Read from the latest toast; String.valueOf turns no toast into "null", so the comparison
        // fails and the wait goes on.
        await("the refusal shows", () -> "This account is being deleted.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        png("deleted-account-log-in");
        tap(R.id.btnBackAuthenticationFlow);
        tap(R.id.btnCloseAuthenticationFlow);
        // Both must hold: the log-in flow's container is gone and the account tab shows its log-in
        // button, so the customer is still logged out.
        await("the sheet closed on the account tab's log-in button", () -> shown(R.id.fl_authentication_flow_container) == null
                && shown(R.id.accountMenuAuthButton) != null);
    }
}
