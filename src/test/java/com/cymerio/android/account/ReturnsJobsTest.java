package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.repositories.returns.config.ReturnsConfigHelper;
import com.cymerio.android.section.shop.ShopActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Map;

import firebaseserver.FirebaseServer;

/**
 * Returns: create a request through its steps (product, reason, quantity, method, pickup address, refund), then
 * track it in the returns list and details. Then the app's dialog (log out elsewhere) laid out and read in Light and Dark.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReturnsJobsTest {

    @Test
    public void createAReturnThenTrackItThenADialogReadsInLightAndDark() {
        Device d = new Device().register("secret123").address("Str. Lalelelor 1").address("Str. Zorilor 2");
        d.post("/cart/add-products", "[{\"product_id\":100,\"quantity\":1},{\"product_id\":104,\"quantity\":2}]");
        long order = d.order("payment_id=1");
        ShopActivity[] a = new ShopActivity[1];
        startLoggedInAs(a, d.email);
        accountTab(a[0]);
        tap(R.id.accountMenuReturns);
        tap(R.id.addReturnRequest);
        AppRunner.click(rowOf("Kestrel Summer Midi Dress").findViewById(R.id.cbReturn));
        awaitText("Damaged product");
        png("return-reason");
        // this reason needs a description of at least 5 characters
        tapText("Damaged product");
        type(R.id.submitDescription_input, "torn");
        tap(R.id.descriptionContainer_submit_button);
        awaitText(String.format(string(R.string.return_description_too_short), 5));
        png("return-description-short");
        type(R.id.submitDescription_input, "The seam is torn");
        tap(R.id.descriptionContainer_submit_button);
        // two were ordered: the quantity comes next, return both
        png("return-quantity");
        tapText("2");
        png("return-products");
        // the chosen product's name and the other's read on the page
        reads((TextView) text("Kestrel Summer Midi Dress"));
        reads((TextView) text("Northwind Runner Sneakers"));
        // reopened, the quantity draws the chosen row's square told apart from the other's
        AppRunner.click(rowOf("Kestrel Summer Midi Dress").findViewById(R.id.returnProductItemQuantityContainer));
        awaitText("1");
        ImageView one = ((View) text("1").getParent()).findViewById(R.id.return_reason_iv);
        ImageView two = ((View) text("2").getParent()).findViewById(R.id.return_reason_iv);
        png("return-quantity-chosen");
        int checked = two.getContext().getColor(R.color.fd_blue); // a checked square's colour (background_return_option)
        int unchosen = ((GradientDrawable) one.getDrawable().getCurrent()).getColor().getDefaultColor();
        assertTrue("the chosen row (2) draws its square checked, row 1 not, and the two stand apart",
                ((GradientDrawable) two.getDrawable().getCurrent()).getColor().getDefaultColor() == checked && unchosen != checked
                        && contrast(two, unchosen) >= 3);
        tapText("2");
        tap(R.id.action_submit);

        tap(R.id.return_add_return_method_button);
        // the dress goes back by courier only (the data file's methods of this product)
        awaitText("Not available for Kestrel Summer Midi Dress");
        awaitText("Drop off at a post office");
        png("return-methods");
        tapText("Courier pickup");
        tap(R.id.btn_add_new_card);
        tap(R.id.return_add_pickup_button);
        tapText("Str. Lalelelor 1, Sector 1, Bucharest, Zip code 011011");
        tap(R.id.return_add_refund_button);
        awaitText("A voucher of the same value, to use on your next order");
        png("return-refund-methods");
        tapText("Voucher");
        tap(R.id.btn_submit);
        awaitText("Voucher");
        png("return-request");
        // the chosen product, method, address and refund read on the page
        for (int id : new int[] {R.id.return_add_products_text, R.id.return_add_return_method_text, R.id.return_add_pickup_text,
                R.id.return_add_refund_text}) {
            reads((TextView) shown(id));
        }
        tap(R.id.return_add_submit_button);
        await("the return of two is registered", () -> d.get("/return/rma/list/1").matches(
                ".*\"sale_order_external_id\":" + order + ",.*\"product_quantity\":2,.*\"return_reason_description\":\"The seam is torn\".*"));
        tapText(string(R.string.OK));

        // the sneakers go back at a post office: both dresses are on their way back, so they are not offered again
        tap(R.id.addReturnRequest);
        awaitText("Northwind Runner Sneakers");
        png("return-products-left");
        assertFalse("the returned dresses are offered again", texts().contains("Kestrel Summer Midi Dress"));
        sneakersToAPostOffice();
        type(R.id.et_phone, "0722000111");
        pickClujPoint(R.id.btn_select_pickup_point, "Cluj-Napoca");
        png("return-point");
        handIn(d, "Pickup Office Cluj", ".*\"return_type\":\"priori-post-office-return\".*\"Pickup Office Cluj\".*");
        // nothing of the order is left to return
        tap(R.id.addReturnRequest);
        await("the order is no longer offered", () -> string(R.string.ADD_RETURN_REQUEST_DENY_MESSAGE)
                .equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));

        tap(R.id.viewReturnRequest);
        awaitText("Registered", true);
        awaitText("Type: Courier pickup", true);
        png("returns-list");
        tapText(texts().stream().filter(t -> t.contains("#") && !t.contains("#" + order)).findFirst().get());
        awaitText("Voucher");
        awaitText("Kestrel Summer Midi Dress");
        png("return-details");

        // bought again, the sneakers go back at a post office later (logged in anew): the point of the last drop-off is offered, with its contact
        sneakersBoughtAgainOffer(a[0], d, "[{\"product_id\":100,\"quantity\":1}]", "Pickup Office Cluj", "722000111");
        png("return-point-saved");
        leaveReturn(a[0]);
        png("return-left");
        assertFalse("the app closed", a[0].isFinishing());
        assertFalse("the question is asked again", texts().contains(string(R.string.CUST_RETURNS_CANCEL_CONFIRMATION)));
        // the saved point outlives a product page, whose delivery estimate loads the addresses
        tapTab(a[0], R.id.bottomNavHome);
        tapText("Lumen");
        awaitText("Delivery to Sector 1 in 2-4 days");
        png("return-point-product-page");
        tapTab(a[0], R.id.bottomNavAccount);
        tap(R.id.addReturnRequest);
        sneakersToAPostOffice();
        awaitText("Pickup Office Cluj");
        // the saved points' sheet: its title, closed by its button
        tap(R.id.return_points_button);
        awaitText(string(R.string.return_points_saved_title));
        reads((TextView) shown(R.id.titleTextView));
        png("return-points-sheet");
        tap(R.id.closeImageView);
        await("the sheet closed", () -> text(string(R.string.return_points_saved_title)) == null);
        // from the sheet, another point is chosen from the list of points: the form shows it
        tap(R.id.return_points_button);
        tap(R.id.pickupSelectOtherButton);
        tapText("Bucharest");
        tapText("Sector 1");
        awaitText("Locker Central");
        tap(R.id.selectPickup);
        await("the form shows the point chosen", () -> shown(R.id.fd_pickup_point) != null && findText(shown(R.id.fd_pickup_point), "Locker Central") != null);
        type(R.id.et_phone, "0722000222");
        handIn(d, "Locker Central", ".*\"Locker Central\".*");
        // after drop-offs at two points, the latest one is offered first, with its contact
        sneakersBoughtAgainOffer(a[0], d, "[{\"product_id\":100,\"quantity\":1},{\"product_id\":104,\"quantity\":1}]", "Locker Central", "722000222");
        png("return-point-latest");
        leaveReturn(a[0]);
        // the console turns on the prefill of defaults: the dress of the last order goes back by courier from the home address
        // that is not prefilled (the most recently active one is), which the form keeps and sends
        long version = FirebaseServer.publish(Map.of("returns_config", "{\"is_prefill_defaults_enabled\":true}"));
        FirebaseDatabase.getInstance().getReference("remoteConfigVersion/android/production").setValue(version);
        await("the prefill of defaults is on", ReturnsConfigHelper.INSTANCE::isPrefillDefaultsEnabled);
        tap(R.id.addReturnRequest);
        AppRunner.click(rowOf("Kestrel Summer Midi Dress").findViewById(R.id.cbReturn));
        tapText("Does not fit");
        tap(R.id.action_submit);
        tap(R.id.return_add_return_method_button);
        tapText("Courier pickup");
        tap(R.id.btn_add_new_card);
        TextView address = (TextView) await(R.id.return_add_pickup_text);
        await("a home address is prefilled", () -> address.getText().toString().matches("(?s).*Str\\. (Lalelelor 1|Zorilor 2).*"));
        String other = address.getText().toString().contains("Str. Zorilor 2") ? "Str. Lalelelor 1" : "Str. Zorilor 2";
        String sent = "\"pickup_street\":\"" + other + "\"";
        int sentBefore = d.get("/return/rma/list/1").split(java.util.regex.Pattern.quote(sent), -1).length;
        tap(R.id.return_add_pickup_button);
        tapText(other + ", Sector 1, Bucharest, Zip code 011011");
        TextView chosen = (TextView) await(R.id.return_add_pickup_text);
        await("the address chosen is kept", () -> chosen.getText().toString().contains(other));
        png("return-courier-second-address");
        tap(R.id.return_add_refund_button);
        tapText("Voucher");
        tap(R.id.btn_submit);
        tap(R.id.return_add_submit_button);
        await("the courier comes to the address chosen", () -> d.get("/return/rma/list/1").split(java.util.regex.Pattern.quote(sent), -1).length > sentBefore);
        tapText(string(R.string.OK));
        // the app's dialog (log out elsewhere), laid out and read in Light and in Dark
        try {
            for (boolean dark : new boolean[] {false, true}) {
                accountTab(dark ? chooseDarkTheme(a[0]) : a[0]);
                tap(R.id.accountMenuPrivacySecurity);
                tap(R.id.logout_everywhere_else_button);
                dialogReads(string(R.string.generic_warning_title), string(R.string.logout_everywhere_else_dialog_message), dark ? "dialog-titled-dark" : "dialog-titled");
                tapText(string(R.string.generic_button_cancel));
            }
        } finally {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /** Leaving the return (the back key to the request, again to leave it): the question shows, Yes goes back to the returns screen with the app open. */
    private static void leaveReturn(ShopActivity a) {
        a.onBackPressed();
        await(R.id.return_add_submit_button);
        a.onBackPressed();
        awaitText(string(R.string.CUST_RETURNS_CANCEL_CONFIRMATION));
        tapText(string(R.string.yes));
        await(R.id.addReturnRequest);
    }

    /**
     * The app's dialog (FdDialogFragment) with this title and message, its PNG: the title above the message, both 16 dp
     * off the window's edges; its words read 4.5:1; its lines (above the buttons, between them) drawn, seen but not glaring.
     */
    private static void dialogReads(String title, String message, String name) {
        awaitText(message);
        View dialog = text(message).getRootView();
        TextView t = (TextView) findText(dialog, title);
        TextView m = (TextView) findText(dialog, message);
        png(name);
        assertTrue("the title stands above the message", t.getBottom() <= m.getTop());
        offTheEdges(t, m);
        for (String s : texts(dialog)) {
            reads((TextView) findText(dialog, s));
        }
        Bitmap b = Bitmap.createBitmap(dialog.getWidth(), dialog.getHeight(), Bitmap.Config.ARGB_8888);
        dialog.draw(new Canvas(b));
        int[] at = new int[2];
        m.getLocationInWindow(at);
        int back = b.getPixel(at[0] + 1, at[1] + m.getHeight() - 1); // the dialog's own colour, under the message
        ViewGroup box = (ViewGroup) m.getParent();
        ViewGroup buttons = (ViewGroup) box.getChildAt(box.getChildCount() - 1);
        for (View line : new View[] {box.getChildAt(box.getChildCount() - 2), buttons.getChildAt(1)}) {
            line.getLocationInWindow(at);
            double apart = apart(b.getPixel(at[0] + line.getWidth() / 2, at[1] + line.getHeight() / 2), back);
            assertTrue("a line seen but not glaring: " + apart, line.getWidth() > 0 && line.getHeight() > 0 && apart >= 10 && apart <= 30);
        }
    }

    /** The point's form continued: the request shows the point (it reads), a voucher refund, the request sent; the stand-in's returns then match this. */
    private static void handIn(Device d, String point, String registered) {
        tap(R.id.button_action);
        TextView shown = (TextView) await(R.id.return_add_pickup_text);
        await("the point shows on the request", () -> shown.getText().toString().equals(point));
        reads(shown);
        tap(R.id.return_add_refund_button);
        tapText("Voucher");
        tap(R.id.btn_submit);
        tap(R.id.return_add_submit_button);
        await("the drop-off is registered", () -> d.get("/return/rma/list/1").matches(registered));
        tapText(string(R.string.OK));
    }

    /** These products ordered again, logged in anew: a new drop-off of the sneakers at a post office offers this saved point, with its contact. */
    private static void sneakersBoughtAgainOffer(ShopActivity a, Device d, String products, String point, String phone) {
        d.post("/cart/add-products", products);
        d.order("payment_id=1");
        accountTab(a);
        tap(R.id.accountMenuLogout);
        logIn(a, d.email, "secret123");
        tap(R.id.accountMenuReturns);
        tap(R.id.addReturnRequest);
        sneakersToAPostOffice();
        awaitText(point);
        await("the contact of the last drop-off", () -> ((TextView) shown(R.id.et_phone)).getText().toString().equals(phone));
    }

    /** On a new request: the sneakers, "Does not fit", drop-off at a post office, then its point's form. */
    private static void sneakersToAPostOffice() {
        AppRunner.click(rowOf("Northwind Runner Sneakers").findViewById(R.id.cbReturn));
        tapText("Does not fit");
        tap(R.id.action_submit);
        tap(R.id.return_add_return_method_button);
        tapText("Drop off at a post office");
        tap(R.id.btn_add_new_card);
        tap(R.id.return_add_pickup_button);
    }
}
