/*
 * Shows a title above a horizontally scrolling list of products, stacked vertically. The widget
 * keeps the carousel listener and the analytics list name, type and detail, and copies them onto
 * whichever CarouselWidgetAdapter is installed. The copy happens when the adapter is set and again
 * whenever the listener or the tracked list changes later, so these setters can be called in any
 * order. Subclass adapters read the copied fields to call the listener with the carousel id and to
 * send click analytics through trackItemClick.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.ItemIndexedAdapter;
import com.cymerio.apicalls.models.Product;

/**
 * A titled, horizontally scrolling row of products. Its adapter reports item clicks to the
 * carousel's listener together with the carousel's id, and tracks them under the list the
 * impressions were registered for.
 */
public class CarouselWidget extends LinearLayout {

    public interface CarouselWidgetListener {
        void onSeeAllClicked(int listType, @Nullable Object selectedItem);

        void onCarouselItemClicked(int position, @NonNull Product clickedItem, int carouselId, @Nullable Object userData);

        void onCarouselAction1MenuItemClick(@NonNull Product selectedItem, int itemPosition);
    }

    /**
     * Its fields are filled in by the owning widget and not by the subclass. They stay null or
     * zero until the adapter is given to setCarouselAdapter.
     */
    public abstract static class CarouselWidgetAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
            implements ItemIndexedAdapter {
        @Nullable
        protected CarouselWidgetListener carouselWidgetListener;
        protected int carouselId;
        @Nullable
        String listName;
        @Nullable
        String listType;
        @Nullable
        String listDetail;

        /**
         * Sends the product click for the item at position, under the registered list.
         */
        protected void trackItemClick(int position) {
            // Nothing is sent when no analytics item comes back for the position or when no list
            // has been registered yet. A missing type or detail is sent as an empty string rather
            // than skipped.
            FdAppAnalytics.ItemIndexed item = getAnalyticsItemIndexed(position);
            if (item != null && listName != null) {
                FdAppAnalytics.sendProductClick(item, position, listName, listType != null ? listType : "", listDetail != null ? listDetail : "");
            }
        }
    }

    private final FdTextView titleView;
    private final RecyclerView recyclerView;
    @Nullable
    private CarouselWidgetListener listener;
    @Nullable
    private String listName;
    @Nullable
    private String listType;
    @Nullable
    private String listDetail;

    public CarouselWidget(Context context) {
        this(context, null);
    }

    public CarouselWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The title uses a fixed 16sp text size; the list below it scrolls left to right without
        // reversed layout.
        titleView = new FdTextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCarouselTitle(@Nullable CharSequence title) {
        titleView.setText(title);
    }

    public void setCarouselWidgetListener(@Nullable CarouselWidgetListener listener) {
        this.listener = listener;
        // Only a CarouselWidgetAdapter receives the listener; any other adapter type is left as it
        // is.
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof CarouselWidgetAdapter) {
            ((CarouselWidgetAdapter<?>) adapter).carouselWidgetListener = listener;
        }
    }

    public void setCarouselAdapter(@NonNull CarouselWidgetAdapter<?> adapter) {
        adapter.carouselWidgetListener = listener;
        // The id is read once, here, so a later setId on the widget does not reach an adapter that
        // is already installed.
        adapter.carouselId = getId();
        adapter.listName = listName;
        adapter.listType = listType;
        adapter.listDetail = listDetail;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Counts the products shown as impressions of the named list (and clicks on them as clicks
     * in it).
     */
    public void registerImpressionTracker(@NonNull String listName, @NonNull String listType, @NonNull String listDetail, boolean countImpressionOnLayout) {
        // The names are kept on the widget so an adapter set after this call still receives them
        // in setCarouselAdapter.
        this.listName = listName;
        this.listType = listType;
        this.listDetail = listDetail;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof CarouselWidgetAdapter) {
            CarouselWidgetAdapter<?> carouselAdapter = (CarouselWidgetAdapter<?>) adapter;
            carouselAdapter.listName = listName;
            carouselAdapter.listType = listType;
            carouselAdapter.listDetail = listDetail;
        }
        // Impressions are counted on the inner RecyclerView, not on the widget, so only the
        // scrolling items are tracked.
        FdAppAnalytics.registerProductImpressionTracker(recyclerView, listName, listType, listDetail, countImpressionOnLayout);
    }
}
