package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;
import com.cymerio.android.ui.customer.orderhistory.details.SendVendorRatingBottomSheet;
import com.cymerio.android.ui.vendor.VendorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The orders list and its search; an order's details (tracking link, pickup QR code, invoice download,
 * retry-payment button); rate a vendor; cancel one vendor's part, then a whole order. An order's seller line
 * and delivery date read in Light and Dark, and the seller's words open its page.
 */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrdersJobsTest {

    private static String row(long orderId) {
        return String.format("%s: #%d", string(R.string.order_number_title), orderId);
    }

    private static String detail(Device d, long orderId) {
        return d.get("/order/detail/" + orderId);
    }

    @Test
    public void ordersSearchDetailsRateAndCancel() {
        Device d = new Device().register("secret123");
        // vendors 1 and 2, paid on delivery
        long twoVendors = d.address("Str. Lalelelor 1").cart(100, 104).order("payment_id=1");
        // paid with the saved card, delivered to a locker
        String pickup = Device.field(d.card().post("/customer/save-pickup", "pickup_id=501&full_name=Ana+Pop&phone=0722123456"), "address_id");
        long locker = d.cart(105).order("payment_id=3&deliver_address_id=" + pickup);
        // paid by card online: not paid yet
        long unpaid = d.cart(107).order("payment_id=2");
        long dressingRoom = d.cart(106).order("payment_id=4"); // paid with the dressing room
        ShopActivity[] a = new ShopActivity[1];
        startLoggedInAs(a, d.email);
        accountTab(a[0]);
        tap(R.id.accountMenuOrders);
        awaitText(row(twoVendors));
        awaitText(row(locker));
        awaitText(row(unpaid));
        awaitText(row(dressingRoom));
        awaitText(string(R.string.buy_now_pay_later));
        png("orders");

        tapText("Search");
        type(R.id.search_src_text, "Zebra");
        ((EditText) shown(R.id.search_src_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(string(R.string.order_history_no_results));
        android.view.View empty = shown(R.id.ordersEmptyTv);
        assertTrue("the empty view covers the orders", empty.getHeight() >= shown(R.id.ordersSrl).getHeight() && empty.getBackground() != null);
        png("orders-search-none");
        type(R.id.search_src_text, "Kestrel");
        ((EditText) shown(R.id.search_src_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText("Kestrel Summer Midi Dress");
        png("orders-search");
        tapText("Kestrel Summer Midi Dress");
        awaitText(string(R.string.cancel_one_order));
        png("order-two-vendors");
        android.view.View fee = text("Delivery fee:"); // each seller's footer (two sellers)
        assertTrue("the seller's footer shows its words", fee != null && fee.getHeight() > 0);

        // four stars for the first vendor, then the sheet of the rating's parts
        touchAt(await(R.id.vendorRatingBar), 0.7f);
        await(R.id.btn_send_rating);
        png("rate-vendor");
        tap(R.id.btn_send_rating);
        await("the rating is on the server", () -> detail(d, twoVendors).contains("\"general\":4"));
        // a first rating for which the server sends no stored feedback: the sheet still shows its title and the stars chosen
        SendVendorRatingBottomSheet sheet = SendVendorRatingBottomSheet.Companion.newInstance(3f, "Shop", 1L, twoVendors, "order_details", true, null);
        sheet.show(a[0].getSupportFragmentManager(), null);
        await("the sheet shows the stars chosen", () -> shown(R.id.tv_selected_rating) != null
                && ((TextView) shown(R.id.tv_selected_rating)).getText().toString().equals(String.format(string(R.string.toc_selected_rating), 3, 5)));
        assertEquals(string(R.string.seller_rate_the_seller), ((TextView) shown(R.id.tv_label_rate_the_seller)).getText().toString());
        assertEquals(3f, ((android.widget.RatingBar) shown(R.id.rb_vendor_selected_rating)).getRating(), 0f);
        png("rate-vendor-first");
        sheet.requireDialog().onBackPressed();
        await("the sheet closed", () -> shown(R.id.tv_selected_rating) == null);

        tapLink(string(R.string.cancel_one_order));
        awaitText("Ordered by mistake");
        assertFalse("the vendor's own reasons", text("Delivery takes too long") != null);
        AppRunner.click(firstRow(R.id.cancelOrderReasonsListView));
        png("cancel-vendor");
        tap(R.id.bottom_bar_action_btn);
        await("one vendor's part is cancelled", () -> detail(d, twoVendors).contains("\"group_status\":\"Cancelled\"")
                && detail(d, twoVendors).contains("\"group_status\":\"Being prepared\""));
        await("the toast tells the cancellation", () -> "The cancellation was registered".equals(
                String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));

        backTo(a[0], row(locker));
        tapText(row(locker));
        awaitText("Track the parcel", true);
        await("the pickup QR code shows", () -> shown(R.id.order_qr_iv) != null && ((ImageView) shown(R.id.order_qr_iv)).getDrawable() != null);
        png("order-locker");
        android.view.View first = shown(R.id.layoutFirstFooter), second = shown(R.id.layoutSecondFooter);
        assertTrue("one seller, no footer: yet footer rows show, " + (first == null ? 0 : first.getHeight()) + " + "
                + (second == null ? 0 : second.getHeight()) + " px", first == null && second == null);
        sellerAndDateRead();
        tapText("Invoice");
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        await("the invoice is downloading", () -> Shadows.shadowOf(downloads).getRequestCount() == 1);
        installBrowser();
        tapLink("Track the parcel");
        await("the tracking page opens", () -> Shadows.shadowOf(a[0]).peekNextStartedActivity() != null);
        android.content.Intent browser = Shadows.shadowOf(a[0]).getNextStartedActivity();
        assertEquals("the tracking page opens", "/track/" + locker + "/1", browser.getData().getPath());

        backTo(a[0], row(unpaid));
        tapText(row(unpaid));
        awaitText(string(R.string.retry_payment), true);
        png("order-unpaid");
        tap(R.id.orderLabelRetryPaymentTv);
        await("the retry-payment screen opens", () -> Shadows.shadowOf(a[0]).peekNextStartedActivity() != null);
        android.content.Intent retry = Shadows.shadowOf(a[0]).getNextStartedActivity();
        assertEquals("the retry-payment screen opens for this order", "/mobile/59/retry-payment/details/" + unpaid,
                android.net.Uri.parse(retry.getStringExtra("retry_payment_link")).getPath());
        tap(R.id.order_label_cancel_tv);
        AppRunner.click(firstRow(R.id.cancelOrderReasonsListView));
        a[0] = turned(a[0]); // the person turns the phone: the reason chosen stays chosen
        await("the chosen reason is kept", () -> shown(R.id.bottom_bar_action_btn) != null && shown(R.id.bottom_bar_action_btn).isEnabled());
        tap(R.id.bottom_bar_action_btn);
        await("the order is cancelled", () -> detail(d, unpaid).contains("\"order_status\":\"Cancelled\""));

        ShopActivity dark = chooseDarkTheme(a[0]);
        accountTab(dark);
        tap(R.id.accountMenuOrders);
        tapText(row(locker));
        awaitText("Track the parcel", true);
        png("order-locker-dark");
        sellerAndDateRead();
        tapLink("Sold and delivered by Shop");
        await("the seller's page opens", () -> top(dark) instanceof VendorFragment && top(dark).isResumed()
                && findText(top(dark).requireView(), "Sold and delivered by Shop") != null);
        png("order-seller-dark");
    }

    /** The order's delivery date and its seller's words (a link drawn as the line's words) read 4.5:1 on what is drawn under them. */
    private static void sellerAndDateRead() {
        TextView date = (TextView) shown(R.id.tvWidgetSubtitle2);
        assertTrue("the delivery date: " + date.getText(), date.getText().toString().contains("Delivery by"));
        reads(date);
        TextView seller = (TextView) text("Sold and delivered by Shop");
        android.graphics.Bitmap alone = android.graphics.Bitmap.createBitmap(seller.getWidth(), seller.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        seller.draw(new android.graphics.Canvas(alone));
        int words = 0; // the colour of the words: their most opaque pixel, the line drawn alone
        for (int x = 0; x < alone.getWidth(); x++) {
            for (int y = 0; y < alone.getHeight(); y++) {
                words = alone.getPixel(x, y) >>> 24 > words >>> 24 ? alone.getPixel(x, y) : words;
            }
        }
        double c = contrast(seller, words);
        assertTrue(String.format("the seller's words #%08X read %.2f:1", words, c), c >= 4.5);
    }

    /** Back, as often as a person needs, until this text shows. */
    private static void backTo(ShopActivity a, String text) {
        for (int i = 0; i < 4 && text(text) == null; i++) {
            a.onBackPressed();
            AppRunner.idleUntil(2000, () -> text(text) != null);
        }
    }

    /** The activity made again, as turning the phone makes it; returns the new one once its screen shows. */
    private static ShopActivity turned(ShopActivity a) {
        a.recreate();
        android.content.Context[] c = new android.content.Context[1];
        await("the screen made again", () -> {
            c[0] = shown(R.id.nav) == null ? a : shown(R.id.nav).getContext();
            while (!(c[0] instanceof ShopActivity)) {
                c[0] = ((android.content.ContextWrapper) c[0]).getBaseContext();
            }
            return c[0] != a;
        });
        return (ShopActivity) c[0];
    }

    /** The first row of the list with this id, once the list has one (its rows come from the server). */
    private static android.view.View firstRow(int id) {
        androidx.recyclerview.widget.RecyclerView[] list = new androidx.recyclerview.widget.RecyclerView[1];
        await("a row in " + name(id), () -> (list[0] = (androidx.recyclerview.widget.RecyclerView) shown(id)) != null
                && list[0].getChildCount() > 0);
        return list[0].getChildAt(0);
    }
}
