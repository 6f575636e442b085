/*
 * Builds Firebase Analytics event bundles for product lists, promotions, clicks, checkout,
 * purchases and refunds, and sends each one through logEvent2. logEvent2 strips null values and,
 * when the event name is already a key in DataManager's data layer, also stores the bundle there.
 * Product impressions are buffered in a map for each ListParams, keyed by item unique id. That map
 * is filled from a whole list or from the visible RecyclerView rows, and
 * sendProductListImpressions logs and clears it. Promotion impression tracking is handed to
 * FdFirebasePromotionAnalyticsGa3, while promo bundles built here are cached by promo id so that a
 * later click can reuse them. All state lives in static maps shared by every caller.
 */
package com.cymerio.android.firebase.analytics.ga3;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.firebase.analytics.BundleBuilder;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter;
import com.cymerio.android.firebase.analytics.ItemIndexedAdapter;
import com.cymerio.android.firebase.analytics.ListParams;
import com.cymerio.apicalls.models.CartProductItem;
import com.cymerio.apicalls.models.SummaryInfoItem;
import com.cymerio.apicalls.models.Voucher;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FdFirebaseAnalyticsGa3 {
    public static final int USER_PROPERTY_VALUE_MAX_LENGTH = 36;
    public static final int EVENT_PARAM_VALUE_MAX_LENGTH = 100;

    /**
     * Maps a promo id to the last bundle built for it by addPromoBundle. sendPromoClick reads one
     * entry and then clears the whole map.
     */
    @NonNull
    private static final Map<String, Bundle> promoBundles = new HashMap<>();
    /**
     * Holds one impression buffer per list; whether two registrations share a buffer depends on
     * ListParams equality. Because each inner map is keyed by unique id, an item is buffered at
     * most once until the next flush.
     */
    @NonNull
    private static final Map<ListParams, Map<Long, Bundle>> listItemsByParams = new HashMap<>();
    /**
     * Keeps at most one scroll listener per RecyclerView, so registering again replaces the old
     * listener. The weak keys do not keep a RecyclerView from being garbage collected.
     */
    @NonNull
    private static final WeakHashMap<RecyclerView, RecyclerView.OnScrollListener> scrollListeners = new WeakHashMap<>();

    private static void removeNullValues(@Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Keys are copied first because removing entries while iterating the bundle's live key set
        // could throw ConcurrentModificationException.
        List<String> keys = new ArrayList<>(bundle.keySet());
        for (String key : keys) {
            if (bundle.get(key) == null) {
                bundle.remove(key);
            }
        }
    }

    private static void collectVisibleItems(@NonNull LinearLayoutManager layoutManager, @NonNull ItemIndexedAdapter itemIndexedAdapter, @NonNull Map<Long, Bundle> allListItems) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // A negative position (NO_POSITION) means no row is laid out, so there is nothing to
        // collect.
        if (first < 0) {
            return;
        }
        for (int i = first; i <= last;i++) {
            FdAppAnalytics.ItemIndexed itemIndexed = itemIndexedAdapter.getAnalyticsItemIndexed(i);
            // An item already buffered keeps its first bundle, so a row scrolled past twice is
            // reported once, with its own tracking index rather than its adapter position.
            if (itemIndexed != null && !allListItems.containsKey(itemIndexed.getUniqueId())) {
                allListItems.put(itemIndexed.getUniqueId(), buildIndexedItemBundle(itemIndexed, itemIndexed.getItemTrackingIndex()));
            }
        }
    }

    private static void collectRecyclerItems(@NonNull RecyclerView recyclerView, @NonNull Map<Long, Bundle> allListItems) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only adapters that implement ItemIndexedAdapter with a LinearLayoutManager, or a
        // subclass such as GridLayoutManager, are collected; any other setup is skipped without
        // notice.
        if (adapter instanceof ItemIndexedAdapter && layoutManager instanceof LinearLayoutManager) {
            collectVisibleItems((LinearLayoutManager)layoutManager, (ItemIndexedAdapter) adapter, allListItems);
        }
    }

    private static void collectItems(@NonNull List<FdAppAnalytics.Item> list, @NonNull Map<Long, Bundle> allListItems) {
        FdAppAnalytics.Item item;
        // Uses the list position as the index. put overwrites, so when ids repeat, the last item
        // with that id wins, and this also replaces bundles buffered earlier under the same id.
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            allListItems.put(item.getUniqueId(), buildIndexedItemBundle(item, i));
        }
    }

    private static String joinCategory(String param1, String param2) {
        return joinNonEmpty(param1, param2, " / ");
    }

    @NonNull
    private static Bundle buildItemBundle(@NonNull FdAppAnalytics.Item item) {
        BundleBuilder bundle = new BundleBuilder();
        bundle.putString("item_name", item.getName());
        bundle.putString("item_id", item.getId());
        bundle.putDouble("price", item.getPrice());
        // Plain string concatenation, so a missing brand or brand id shows up as the text "null"
        // on its side of the slash.
        bundle.putString("item_brand", item.getBrand() + "/" + item.getBrandId());
        // Both parts go through normalizeValue, so a missing sub-classification gives, for
        // example, "Shoes / na".
        bundle.putString("item_category", joinCategory(item.getClassification(), item.getSubClassification()));
        bundle.putString("item_category2", joinCategory(item.getClassificationId(), item.getSubClassificationId()));
        bundle.putString("item_category3", item.getStock());
        // Category 4 is added only when it is non-empty, while category 5 is always added.
        String category4 = getItemCategory4(item);
        if (!TextUtils.isEmpty(category4)) {
            bundle.putString("item_category4", category4);
        }
        bundle.putString("item_category5", getItemCategory5(item));
        bundle.putString("item_variant", item.getVariant());
        bundle.putInteger("quantity", item.getQuantity());
        bundle.putString("currency", DataManager.getCurrency());
        return bundle.getBundle();
    }

    @NonNull
    private static Bundle buildIndexedItemBundle(@NonNull FdAppAnalytics.Item item, int position) {
        Bundle bundle = buildItemBundle(item);
        // Stored as 1-based, so list position 0 becomes index 1.
        bundle.putInt("index", position + 1);
        return bundle;
    }

    @Nullable
    private static String getItemCategory4(@NonNull FdAppAnalytics.Item item) {
        // hasVideo is always one of "yes", "no" or "n/a", and "n/a" is used when the video flag is
        // unknown.
        String hasVideo = item.getHasVideo() != null ? (item.getHasVideo() ? "yes" : "no") : "n/a";
        // The AR text is set only when AR usage is known and the beem_enabled remote config flag
        // is on; otherwise it is null.
        String usedBeem = item.getHasUsedAr() != null && FirebaseRemoteConfig.getInstance().getBoolean("beem_enabled") ? (item.getHasUsedAr() ? "AR used" : "AR not used") : null;
        // Because hasVideo is never empty, the result is hasVideo alone, or hasVideo followed by "
        // | " and the AR text when that text is present.
        String category4 = TextUtils.isEmpty(hasVideo) ? !TextUtils.isEmpty(usedBeem) ? usedBeem : hasVideo : !TextUtils.isEmpty(usedBeem) ? hasVideo + " | " + usedBeem : hasVideo;
        // Product stamps are appended when present, for example video true, AR false, flag on and
        // stamps "New" gives "yes | AR not used | New".
        return TextUtils.isEmpty(category4) ? item.getProductStamps() : !TextUtils.isEmpty(item.getProductStamps()) ? category4 + " | " + item.getProductStamps() : category4;
    }

    /**
     * Returns the live buffer, which is shared with any RecyclerView listeners registered for the
     * same ListParams. The buffer is created on first use.
     */
    @NonNull
    private static Map<Long, Bundle> getOrCreateListItems(@NonNull ListParams params) {
        Map<ListParams, Map<Long, Bundle>> allListItems = listItemsByParams;
        Map<Long, Bundle> bundle = allListItems.get(params);
        if (bundle == null) {
            bundle = new HashMap<>();
            allListItems.put(params, bundle);
        }
        return bundle;
    }

    @NonNull
    private static ArrayList<Bundle> convertCartItems(@Nullable List<CartProductItem> list) {
        ArrayList<Bundle> bundles = new ArrayList<>();
        // A null list gives an empty items list, and indices start at 1 through
        // buildIndexedItemBundle.
        if (list != null) {
            int index = 0;

            for(CartProductItem item : list) {
                FdAppAnalytics.Item cartItem = FdFirebaseAnalyticsConverter.getItem(item);
                Bundle itemBundle = buildIndexedItemBundle(cartItem, index);
                bundles.add(itemBundle);
                ++index;
            }
        }

        return bundles;
    }

    @NonNull
    static Bundle buildPromoBundle(@NonNull FdAppAnalytics.Promo promo, int index) {
        BundleBuilder promoBundle = new BundleBuilder();
        promoBundle.putString("item_id", promo.getPromoId());
        promoBundle.putString("item_name", promo.getPromoName());
        // The same index fills both creative_slot, as text, and index, as an int, and callers pass
        // a 1-based position.
        promoBundle.putString("creative_slot", String.valueOf(index));
        promoBundle.putString("creative_name", promo.getPromoCreative());
        promoBundle.putInteger("index", index);
        return promoBundle.getBundle();
    }

    @NonNull
    private static String normalizeValue(String value) {
        // Maps null, empty, "0", "-1" and "N/A" to "na" and keeps any other value, so a zero
        // discount percent becomes "na".
        return !TextUtils.isEmpty(value) && !"0".equals(value) && !"-1".equals(value) && !"N/A".equals(value) ? value : "na";
    }

    public static void registerPromotionImpressionTracker(@NonNull List<FdAppAnalytics.PromoIndexed> list, @NonNull String parentPageTitle) {
        FdFirebasePromotionAnalyticsGa3.Companion.registerPromotionImpressionTracker(list, parentPageTitle);
    }

    static void logEvent2(@NonNull @Size(max = 40L,min = 1L) String eventName, @Nullable Bundle bundle) {
        // The bundle is stored in the data layer only for event names that are already keys there,
        // and that happens before null values are removed.
        if (DataManager.getDataLayer().containsKey(eventName)) {
            DataManager.getDataLayer().put(eventName, bundle);
        }
        removeNullValues(bundle);

        FdAppAnalytics.getInstance().logEvent(eventName, bundle);
    }

    private static void sendListImpression(@NonNull ListParams params, @NonNull Map<Long, Bundle> itemMap) {
        if (itemMap.isEmpty()) {
            return;
        }
        // Items are gathered in HashMap iteration order, which does not follow their index values.
        ArrayList<Bundle> listItems = new ArrayList<>();
        for (Long itemKey : itemMap.keySet()) {
            Bundle item = itemMap.get(itemKey);
            if (item != null) {
                listItems.add(item);
            }
        }
        Bundle eventParams = new Bundle();
        eventParams.putParcelableArrayList("items", listItems);
        eventParams.putString("item_list", FdAppAnalytics.requireListName(params.getName()));
        eventParams.putString("item_list_type", params.getListType());
        eventParams.putString("item_list_detail", params.getListDetail());

        String url = params.getUrl();

        if (url != null) {
            // Only the shortened path of the URL is sent, written under both url and dimension47.
            String path = FdAppAnalytics.getShortString(Uri.parse(url).getPath());
            eventParams.putString("url", path);
            eventParams.putString("dimension47", path);
        }

        String sort = params.getSort();
        if (!TextUtils.isEmpty(sort)) {
            eventParams.putString("sort", sort);
        }

        // A search term turns the whole batch into a single view_search_results event. Without a
        // term, the remote config flag chooses between one grouped view_item_list event and one
        // event per item.
        String term = params.getQuery();
        if (!TextUtils.isEmpty(term)) {
            eventParams.putString("search_term", term);
            logEvent2("view_search_results", eventParams);
        }
        else if (FirebaseRemoteConfig.getInstance().getBoolean("are_enabled_grouped_view_items_logs")) {
            logEvent2("view_item_list", eventParams);
        }
        else {
            // The full list is removed first so that each copy below starts without it and then
            // carries a one-item list.
            eventParams.remove("items");
            for (Bundle item :listItems) {
                Bundle paramsItem = new Bundle(eventParams);
                ArrayList<Bundle> itemsList = new ArrayList<>();
                itemsList.add(item);
                paramsItem.putParcelableArrayList("items", itemsList);
                logEvent2("view_item_list", paramsItem);
            }
        }

    }

    public static void sendCancelOrderEvent(long orderId, double totalValue, @Nullable String message, @Nullable List<FdAppAnalytics.CancelOrderProduct> cancelProducts) {
        Bundle bundle = new Bundle();
        // With a null product list, the event has no items key at all.
        if (cancelProducts != null) {
            ArrayList<Bundle> bundles = new ArrayList<>();
            for (FdAppAnalytics.CancelOrderProduct product : cancelProducts) {
                BundleBuilder itemBundle = new BundleBuilder();
                itemBundle.putString("item_id", product.getParentProductId());
                itemBundle.putString("item_name", product.getProductName());
                itemBundle.getBundle().putInt("quantity", product.getProductQuantity());
                bundles.add(itemBundle.getBundle());
            }

            bundle.putParcelableArrayList("items", bundles);
        }

        bundle.putString("transaction_id", String.valueOf(orderId));
        if (message != null) {
            bundle.putString("message", message);
        }

        // A zero total leaves out both value and currency.
        if (totalValue != 0.0) {
            bundle.putDouble("value", totalValue);
            bundle.putString("currency", DataManager.getCurrency());
        }

        logEvent2("purchase_refund", bundle);
    }

    public static void sendCheckoutComplete(@Nullable List<CartProductItem> products, @Nullable ArrayList<Voucher> voucherList, @Nullable ArrayList<SummaryInfoItem> summaryList, long orderId, boolean isCOD, @Nullable String deliveryMethod, float orderTotal, float vat) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("items", convertCartItems(products));
        // Only the first voucher's name is reported as the coupon.
        if (voucherList != null && voucherList.size() >= 1) {
            bundle.putString("coupon", voucherList.get(0).name);
        }
        // Uses the "TOTAL" summary entry and falls back to "ORDER TOTAL" when "TOTAL" reads as
        // 0.0.
        bundle.putDouble("value", FdAppAnalytics.getValueFromSummaryInfoItem(summaryList, "TOTAL") != 0.0 ? FdAppAnalytics.getValueFromSummaryInfoItem(summaryList, "TOTAL") : FdAppAnalytics.getValueFromSummaryInfoItem(summaryList, "ORDER TOTAL"));
        bundle.putString("transaction_id", String.valueOf(orderId));
        bundle.putDouble("shipping", FdAppAnalytics.getValueFromSummaryInfoItem(summaryList, "Shipping_fee"));
        bundle.putDouble("tax", vat);
        bundle.putDouble("discount", FdAppAnalytics.getValueFromSummaryInfoItem(summaryList, "Discount"));
        bundle.putString("currency", DataManager.getCurrency());
        bundle.putString("checkout_option", isCOD ? "CashOnDelivery" : "CreditCard");
        bundle.putString("delivery_method", deliveryMethod);
        // value_no_tax takes the orderTotal argument as given, and tax takes vat.
        bundle.putDouble("value_no_tax", orderTotal);
        bundle.putString("tag_id", String.valueOf(DataManager.getInstance().getCurrentCategoryId()));
        logEvent2("ecommerce_purchase", bundle);
    }

    public static void sendCheckoutProgress(int stepId, @NonNull String checkoutText) {
        Bundle bundle = new Bundle();
        bundle.putLong("checkout_step", stepId);
        bundle.putString("checkout_option", checkoutText);
        logEvent2("checkout_progress", bundle);
    }

    public static void sendOrderPlaced(@Nullable Boolean isOnDelivery) {
        Bundle bundle = new Bundle();
        // When isOnDelivery is null, payment_option is left out and the event carries no
        // parameters.
        if (isOnDelivery != null) {
            bundle.putString("payment_option", isOnDelivery ? "CashOnDelivery" : "CreditCard");
        }
        logEvent2("orderPlaced", bundle);
    }

    public static void sendProductClick(@NonNull FdAppAnalytics.ItemIndexed item, int position, @NonNull String listName, @NonNull String listType, @NonNull String listDetail) {
        // Buffered list impressions are logged and cleared first, so they reach analytics before
        // this click.
        sendProductListImpressions();
        Bundle itemBundle = buildItemBundle(item);
        // Index is 1-based here as well, but stored as a long, whereas the other item bundles
        // store it as an int.
        itemBundle.putLong("index", position + 1);
        Bundle bundle = new Bundle();
        // The item fields appear at the top level and again as a nested Bundle under "items", not
        // as a list.
        bundle.putAll(itemBundle);
        bundle.putBundle("items", itemBundle);
        bundle.putString("item_list", FdAppAnalytics.requireListName(listName));
        bundle.putString("item_list_type", listType);
        bundle.putString("item_list_detail", listDetail);
        bundle.putString("tag_id", item.getTagId());
        logEvent2("select_content", bundle);
    }

    public static void registerProductImpressionTracker(@NonNull List<FdAppAnalytics.Item> list, @NonNull String listName, @NonNull String listType, @NonNull String listDetail) {
        // The whole list is buffered at once, with no url, sort or query. Nothing is sent until
        // sendProductListImpressions runs.
        Map<Long, Bundle> listItems = getOrCreateListItems(new ListParams(listName, null, null, null, listType, listDetail));
        collectItems(list, listItems);
    }

    public static void sendProductListImpressions() {
        // Each buffer is logged and then cleared, but its entry stays in the map, so listeners
        // holding that buffer keep filling it for the next flush.
        for (ListParams params : listItemsByParams.keySet()) {
            Map<Long, Bundle> itemMap = listItemsByParams.get(params);
            if (itemMap == null || itemMap.isEmpty()) {
                continue;
            }

            sendListImpression(params, itemMap);
            itemMap.clear();
        }
    }

    public static void registerPromotionImpressionTracker(@NonNull RecyclerView recyclerView, @NonNull String parentPageTitle, boolean isRecyclerOnScreen) {
        FdFirebasePromotionAnalyticsGa3.Companion.registerPromotionImpressionTracker(recyclerView, parentPageTitle, isRecyclerOnScreen);
    }

    static void addPromoBundle(ArrayList<Bundle> promoBundleList, FdAppAnalytics.Promo promo, int position) {
        // A later bundle for the same promo id replaces the cached one.
        Bundle bundle = buildPromoBundle(promo, position);
        promoBundleList.add(bundle);
        String promoId = promo.getPromoId();
        promoBundles.put(promoId, bundle);
    }

    public static void sendPromoView(@NonNull FdAppAnalytics.Promo promo, int position) {
        Bundle bundle = new Bundle();
        ArrayList<Bundle> promos = new ArrayList<>();

        // Converts the 0-based position to the 1-based slot.
        addPromoBundle(promos, promo, position + 1);

        bundle.putParcelableArrayList("promotions", promos);
        logEvent2("view_item_list", bundle);
    }

    public static void registerPromotionImpressionTracker(@NonNull ViewPager2 viewPager, @NonNull String parentPageTitle, boolean isViewPagerOnScreen) {
        FdFirebasePromotionAnalyticsGa3.Companion.registerPromotionImpressionTracker(viewPager, parentPageTitle, isViewPagerOnScreen);
    }

    public static void sendPromoClick(@NonNull FdAppAnalytics.Promo promo, int position) {
        // Non-clickable promos log nothing and leave the cache untouched.
        if (promo.isClickable()) {
            Bundle bundle = new Bundle();
            ArrayList<Bundle> promotions = new ArrayList<>();
            Bundle promoBundle = promoBundles.get(promo.getPromoId());
            // The bundle cached when the promo was viewed is reused so the slot matches; without
            // one, a new bundle uses position + 1.
            if (promoBundle == null) {
                promoBundle = buildPromoBundle(promo, position + 1);
            }

            // Clears the bundles cached for every promo, not only this one.
            promoBundles.clear();
            promotions.add(promoBundle);
            bundle.putParcelableArrayList("promotions", promotions);
            bundle.putString("content_type", "Internal Promotions");
            bundle.putString("item_name", FdAppAnalytics.getShortString(promo.getPromoName()));
            bundle.putString("tag_id", String.valueOf(DataManager.getInstance().getCurrentCategoryId()));
            logEvent2("select_content", bundle);
        }
    }

    public static void registerProductImpressionTracker(@NonNull RecyclerView recyclerView, @NonNull String listName, @NonNull String listType, @NonNull String listDetail, boolean isOnScreen) {
        // Same as the full overload, but with no url, sort or query.
        registerProductImpressionTracker(recyclerView, listName, null, null, null, listType, listDetail, isOnScreen);
    }

    public static void registerProductImpressionTracker(@NonNull RecyclerView recyclerView, @NonNull String listName, @Nullable String url, @Nullable String sort, @Nullable String query, @NonNull String listType, @NonNull String listDetail, boolean isOnScreen) {
        // Visible rows are collected into this shared buffer when scrolling goes idle, on the
        // first intercepted touch and, if isOnScreen, on the first layout change. They are logged
        // only by sendProductListImpressions.
        Map<Long, Bundle> items = getOrCreateListItems(new ListParams(listName, url, sort, query, listType, listDetail));
        RecyclerView.OnScrollListener onScrollListener =  new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so rows are collected only once a scroll
                // settles.
                if (newState == 0) {
                    collectRecyclerItems(recyclerView, items);
                }

            }
        };
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                collectRecyclerItems(recyclerView, items);
                final RecyclerView.SimpleOnItemTouchListener touchListener = this;
                // Removal is posted so the listener is not removed while the RecyclerView is still
                // dispatching this touch, which makes this a one-shot collection.
                recyclerView.post(new Runnable() {
                    public void run() {
                        recyclerView.removeOnItemTouchListener(touchListener);
                    }
                });
                // Returns the default result, so the touch is not intercepted and still reaches
                // the rows.
                return super.onInterceptTouchEvent(rv, e);
            }
        });
        // Only the scroll listener is tracked for replacement; each call still adds a new touch
        // listener and, when isOnScreen is true, a new layout listener.
        RecyclerView.OnScrollListener oldListener = scrollListeners.put(recyclerView, onScrollListener);
        if (oldListener != null) {
            recyclerView.removeOnScrollListener(oldListener);
        }

        recyclerView.addOnScrollListener(onScrollListener);
        if (isOnScreen) {
            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    collectRecyclerItems(recyclerView, items);
                    recyclerView.removeOnLayoutChangeListener(this);
                }
            });
        }
    }

    private static int getDiscountPercent(@NonNull FdAppAnalytics.Item item) {
        // The percentage is truncated, so original 80 and price 60 gives 20 / 80 * 100 = 25. An
        // original price of 0 with no discount gives 0 / 0.0 = NaN, which casts to 0.
        return (int)(getDiscountAmount(item) / item.getOriginalPrice() * 100.0);
    }

    private static double getDiscountAmount(@NonNull FdAppAnalytics.Item item) {
        double amount = item.getOriginalPrice() - item.getPrice();
        // A price above the original price gives a discount of 0 instead of a negative amount.
        return Math.max(amount, 0.0);
    }

    private static String joinNonEmpty(String value1, String value2, String pattern) {
        // Both sides are always joined, with "na" standing in for any empty or placeholder side.
        return normalizeValue(value1) + pattern + normalizeValue(value2);
    }

    @Nullable
    private static String getItemCategory5(@NonNull FdAppAnalytics.Item item) {
        // For example, 25 percent and tag "12" give "25 | 12", while no discount gives "na | 12".
        return joinNonEmpty(String.valueOf(getDiscountPercent(item)), item.getTagId(), " | ");
    }

    public static void sendPromotionListImpressions() {
        FdFirebasePromotionAnalyticsGa3.Companion.sendPromotionListImpressions();
    }
}
