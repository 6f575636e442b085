package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.customer.authentication.AuthenticationContainerFragment;
import com.cymerio.android.ui.customer.authentication.reassociation.emag.ReAssociationWithEmagPromptDialogFragment;
import com.cymerio.android.ui.customer.authentication.reassociation.emag.config.ReAssociationWithEmagConfigHelper;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Map;

import firebaseserver.FirebaseServer;

/** The partner re-link dialog, switched on from the console: a new customer with no partner account is asked; its button links one through the partner's web sign-in, and the app asks no more. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class PartnerRelinkTest {

    @Test
    public void anUnlinkedCustomerIsAskedUntilTheButtonLinksThePartnerAccount() {
        ShopActivity a = AppRunner.startToHome();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no partner app: its sign-in opens in the web view
        // the shop's console switches the prompt on, with no interval between showings
        long version = FirebaseServer.publish(Map.of("emag_reassociation_prompt_config", "{\"is_enabled\":true}"));
        FirebaseDatabase.getInstance().getReference("remoteConfigVersion/android/production").setValue(version);
        await("the prompt is switched on", ReAssociationWithEmagConfigHelper.INSTANCE::isReAssociationWithEmagEnabled);
        String email = registering(a, "relink");
        registerPassword("Secret123!");
        tapText(string(R.string.btnContinue));
        // registered, no partner account among the social accounts: the dialog asks
        for (int words : new int[] {R.string.reassociation_partner_title, R.string.reassociation_partner_subtitle, R.string.reassociation_partner_connect}) {
            awaitText(string(words));
            reads((TextView) text(string(words)));
        }
        png("partner-relink");
        tap(R.id.connect_emag_btn);
        // the partner's sign-in page redirects with the code of the partner account
        partnerSignIn(a, Device.newEmail("partner"));
        await("the partner account is linked", () -> server("/customer/details").getAsJsonArray("social_accounts").toString().contains("\"social_type\":4"));
        assertFalse(server("/customer/details").getAsJsonObject("customer").get("needs_emag_social_login").getAsBoolean());
        // the app ends the partner sign-in in its sheet (the answer, the customer's details); a person waits for the sheet to close
        await("the sign-in sheet closed", () -> fragment(a.getSupportFragmentManager(), AuthenticationContainerFragment.class) == null);
        // the next log-in, and home after it, ask no more
        accountTab(a);
        tap(R.id.accountMenuLogout);
        await("logged out", () -> shown(R.id.accountMenuAuthButton) != null);
        logIn(a, email, "Secret123!");
        tapTab(a, R.id.bottomNavHome);
        awaitText("Deals for you");
        settle();
        png("partner-linked");
        assertNull(fragment(a.getSupportFragmentManager(), ReAssociationWithEmagPromptDialogFragment.class));
        assertNull(text(string(R.string.reassociation_partner_title)));
    }
}
