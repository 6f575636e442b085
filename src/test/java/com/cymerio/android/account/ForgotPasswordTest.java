/*
 * Walks the forgot-password path from a seeded account's password step: a malformed address is
 * refused, the real one sends the link, and the success page's texts and the sent mail's subject
 * are checked. With telephony turned on, the help screen must show the support e-mail and phone as
 * two URL spans.
 */
package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.URLSpan;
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

/** The reset-password link: a malformed address refused, the link sent, where it went and the help contacts. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ForgotPasswordTest {

    @Test
    public void forgotPasswordSendsTheLinkAndSaysWhere() {
        String email = seedCustomer("secret123");
        ShopActivity a = AppRunner.startToHome();
        accountTab(a);
        tap(R.id.accountMenuAuthButton);
        type(R.id.et_auth_email_input, email);
        tap(R.id.btn_auth_email_input_continue);
        tap(R.id.tv_auth_password_input_forgot_password);
        // Without an @ the address is invalid, so Continue must show the invalid-email label
        // instead of sending anything.
        type(R.id.et_auth_forgot_password_email_input, "name#mailbox.test");
        tap(R.id.btn_auth_forgot_password_continue);
        awaitText(string(R.string.label_invalid_email));
        png("forgot-password-malformed-email");
        type(R.id.et_auth_forgot_password_email_input, email);
        tap(R.id.btn_auth_forgot_password_continue);
        await(R.id.tvAuthResetPasswordSuccessTitle);
        png("reset-password-success");
        // texts() prints as a bracketed list, so the expected run ending in "]" needs these four
        // texts to be the last ones shown, in this order.
        String shown = texts().toString();
        assertTrue(shown, shown.contains("Check your e-mail, We sent a link to set a new password to, " + email
                + ", If the e-mail does not arrive in a few minutes, look in your spam folder., Need help?]"));
        // The subject of the mail sent to this address proves that the link went out.
        assertEquals("Set a new password", mail(email).get("subject").getAsString());
        // a phone: the number is a link too
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
        // Telephony is enabled before help opens, so the phone number also becomes a tel: link.
        tap(R.id.tvAuthResetPasswordSuccessNeedHelp);
        TextView help = (TextView) await(R.id.tvAuthContactUsHelper);
        png("need-help");
        assertTrue(help.getText().toString(), help.getText().toString().contains("support@shop.example or call us at +1 202 555 0100"));
        // The URLs are sorted so the check does not depend on their order in the text, and exactly
        // these two spans must be present.
        assertEquals("[mailto:support@shop.example, tel:+1 202 555 0100]", java.util.Arrays.stream(((Spanned) help.getText())
                .getSpans(0, help.length(), URLSpan.class)).map(URLSpan::getURL).sorted().collect(java.util.stream.Collectors.toList()).toString());
    }

}
