/*
 * Checks the vouchers screen: a voucher already created on the server appears in the list, an
 * unknown code is refused with a message, and a valid code is stored for the account and then
 * listed.
 */
package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;

import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Vouchers: the list of the customer's vouchers; an unknown code refused, a real one added to the list. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class VouchersJobsTest {

    @Test
    public void listThenAddAVoucher() {
        // A fresh account is registered on the server, so the voucher list starts with only what
        // this test adds.
        Device d = new Device().register("secret123");
        // The voucher is created on the server before the app opens, so the list has to load it
        // rather than show it from the app's own action.
        d.post("/voucher/create-from-coupon", "couponCode=WELCOME10");
        ShopActivity[] a = new ShopActivity[1];
        startLoggedInAs(a, d.email);
        accountTab(a[0]);
        tap(R.id.accountMenuVouchers);
        awaitText("Welcome voucher");
        png("vouchers");

        tap(R.id.addFabButton);
        type(R.id.voucherInputEditText, "NOPE77");
        tap(R.id.inputAddButton);
        awaitText("This voucher code does not exist.");
        png("voucher-refused");
        // The same input field is reused after the refusal, so the refused code has to be typed
        // over.
        type(R.id.voucherInputEditText, "SAVE50");
        tap(R.id.inputAddButton);
        // The server is checked first, then the screen, so a label shown only locally would not
        // pass.
        await("the voucher is on the account", () -> d.get("/voucher/list").contains("50 off over 300"));
        awaitText("50 off over 300");
        png("vouchers-added");
    }
}
