package com.cymerio.android.order;

import androidx.lifecycle.ViewModelProvider;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.arch.FdApiResource;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.dressingroom.DressingRoomToggleViewModel;
import com.google.gson.JsonObject;

/** What a person does around the dressing room: logs in from the account tab; the wallet's answers and amounts. */
final class DressingRoomSteps {
    private DressingRoomSteps() {
    }

    /**
     * The account tab's log-in button, then the e-mail and password screens; ends once the account
     * menu has the customer's wallet (while it loads, the Wallet row leads to the landing page).
     */
    static void logIn(ShopActivity activity, String email) {
        AppRunner.tapTab(activity, R.id.bottomNavAccount);
        AppRunner.click(AppRunner.await(R.id.accountMenuAuthButton));
        AppRunner.logInOnSheet(email, OrderSteps.PASSWORD);
        AppRunner.await("the account menu's wallet loaded", () -> accountWalletLoaded(activity));
    }

    /** The wallet the account menu loaded for its Wallet row (the row's target is set from it). */
    private static boolean accountWalletLoaded(ShopActivity activity) {
        FdApiResource<?> wallet = model(activity).getGlobalWallet().getValue();
        return wallet != null && wallet.getStatus() == FdApiResource.Status.AVAILABLE;
    }

    private static DressingRoomToggleViewModel model(ShopActivity activity) {
        return new ViewModelProvider(activity).get(DressingRoomToggleViewModel.class);
    }

    /**
     * The cart's dressing-room traffic as the app receives it: each answer to a request (the
     * consent, a turn of the toggle) reloads the wallet from the stand-in, and that reload sets
     * the toggles again.
     */
    static final class CartWalletAnswers {
        private final java.util.List<String> seen = new java.util.ArrayList<>();

        CartWalletAnswers(ShopActivity activity) {
            DressingRoomToggleViewModel model = model(activity);
            model.getAcceptConsent().observeForever(r -> seen.add(r.getStatus() == FdApiResource.Status.LOADING ? "asked" : "answered"));
            model.getDressingRoomActive().observeForever(r -> seen.add(r.getStatus() == FdApiResource.Status.LOADING ? "asked" : "answered"));
            model.getCartWallet().observeForever(r -> seen.add(r.getStatus() == FdApiResource.Status.AVAILABLE ? "wallet" : "reloading"));
        }

        /**
         * The last request answered and the wallet reloaded since it was made: nothing is on its
         * way to the toggles. (An answer's reload may start before later observers hear the answer.)
         */
        boolean settled() {
            int asked = seen.lastIndexOf("asked");
            int reloading = seen.lastIndexOf("reloading");
            return seen.lastIndexOf("answered") > asked && reloading > asked && seen.lastIndexOf("wallet") > reloading;
        }
    }

    /** The wallet as the stand-in holds it for the app's customer. */
    static JsonObject serverWallet() {
        return AppRunner.server("/customer/bnpl/wallet/0");
    }

    /** An amount shown as the app formats prices. */
    static boolean shows(float amount) {
        java.util.List<String> shown = AppRunner.texts();
        return shown.contains(com.cymerio.android.utils.FormattingUtils.getFormattedPrice(amount).toString())
                || shown.contains(com.cymerio.android.utils.FormattingUtils.getFormattedPrice(amount, true).toString());
    }
}
