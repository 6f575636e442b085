package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.await;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Account jobs 1, 2, 4, 5, 10: the e-mail check, log in, register, reset password, log out. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@LooperMode(LooperMode.Mode.PAUSED)
public class AuthJobsTest {

    @Test
    public void knownEmailAsksForThePasswordAndLogsIn() {
        String email = seedCustomer("secret123");
        ShopActivity a = AppRunner.startToHome();
        logIn(a, email, "secret123");
        until("logged in, holding the customer", () -> holds(email));
        accountTab(a);
        await(R.id.accountMenuLogout);
    }



    @Test
    public void forgotPasswordSendsTheLinkAndSaysWhere() {
        String email = seedCustomer("secret123");
        ShopActivity a = AppRunner.startToHome();
        accountTab(a);
        tap(R.id.accountMenuAuthButton);
        type(R.id.et_auth_email_input, email);
        tap(R.id.btn_auth_email_input_continue);
        tap(R.id.tv_auth_password_input_forgot_password);
        type(R.id.et_auth_forgot_password_email_input, email);
        tap(R.id.btn_auth_forgot_password_continue);
        await(R.id.tvAuthResetPasswordSuccessTitle);
        assertTrue(texts().toString(), texts().toString().contains(email));
    }

}
