/*
 * Shows one return's details, identified by vendor id and return number, using the returns store
 * as a cache in front of a background task. onViewCreated keeps the loading layout, the list and
 * the returns store. Each onStart registers for task results, asks the task manager to post
 * pending results, then either binds the cached return or starts RmaDetailsItemTask behind the
 * loading layout. A successful result is stored and bound, an error stops the loading layout with
 * its message, and the retry callback repeats the request. Binding rebuilds the list, its divider
 * decoration, adapter and analytics, so it can run on every start.
 */
package com.cymerio.android.section.account;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.LoadingLayout;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter;
import com.cymerio.android.section.account.adapters.RmaDetailsListAdapterV2;
import com.cymerio.android.section.account.tasks.RmaDetailsItemTask;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.RmaDetailsItemResponseDataV2;
import com.cymerio.apicalls.models.RmaProductV2;
import com.cymerio.apicalls.models.RmaReturnDetailsItem;
import com.cymerio.core.tasks.Task;
import com.cymerio.core.tasks.TaskManager;
import com.cymerio.core.tasks.TaskResult;
import com.google.android.gms.maps.GoogleMap;

import java.util.Locale;

public class RmaDetailsFragmentV2 extends BaseFragment implements TaskManager.TaskListener, LoadingLayout.LoadingLayoutRetryListener {
    private RmaDetailsFragmentListenerV2 listener;
    /**
     * Assigned in onViewCreated and read in onStart and when a result arrives; fragments create
     * their view before onStart, so it is set by then.
     */
    private ReturnsBo returnsBo;
    /**
     * Both ids come from the arguments and form the task request; returnNumber also keys the cache
     * lookup and the title.
     */
    private long vendorId;
    private long returnNumber;

    /**
     * Looked up in onViewCreated; bindReturnItem and the loading helpers use them, so those must
     * not run before the view exists.
     */
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;

    public static RmaDetailsFragmentV2 newInstance(long vendorId, long returnNumber) {
        // The keys must match those read back in onAttach; the arguments bundle lets the ids
        // survive the fragment being recreated.
        Bundle args = new Bundle();
        args.putLong("vendor_id", vendorId);
        args.putLong("return_number", returnNumber);

        RmaDetailsFragmentV2 fragment = new RmaDetailsFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // A non-null host object that does not implement RmaDetailsFragmentListenerV2 throws
        // ClassCastException here.
        listener = (RmaDetailsFragmentListenerV2) getFragmentListener();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Without arguments both ids stay 0 and are used as such for the request and the title.
        Bundle args = getArguments();
        if (args != null) {
            vendorId = args.getLong("vendor_id");
            returnNumber = args.getLong("return_number");
        }
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_rma_details_v2;
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public boolean onGetActionBarTitleAutoSize() {
        return true;
    }

    @Override
    public String onGetActionBarTitle() {
        // Example: returnNumber 5678 gives the localized return-details label followed by "
        // #5678"; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%s #%d", dataManager.getLocalization(R.string.label_my_return_details), returnNumber);
    }

    @Override
    public void onLoadingRetry(int num) {
        // The argument is ignored; any retry repeats the same request and shows the loading state
        // again.
        requestItemDetails();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The listener is registered before pending results are posted, so any result posted then
        // can reach onTaskComplete.
        registerTaskListener(this);
        getTaskManager().postPendingResults();

        // A cached return is bound without a request; otherwise the task is started and binding
        // waits for onTaskComplete.
        RmaReturnDetailsItem rmaReturn = returnsBo.getRmaReturnV2(returnNumber);
        if (rmaReturn != null) {
            bindReturnItem(rmaReturn);
        } else {
            requestItemDetails();
        }
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart; impressions are sent before the base class
        // stops.
        unregisterTaskListener();
        sendProductImpressions();

        super.onStop();
    }

    @Override
    public void onTaskProgress(Task task, int progress, Object content) {
        // Do nothing
    }

    @Override
    public void onTaskComplete(Task task, TaskResult taskResult) {
        // Results from any other task type are ignored; the content is cast to FdApiResult without
        // a check.
        if (task instanceof RmaDetailsItemTask) {
            onItemDetailsResult((FdApiResult) taskResult.getContent());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingLayout = view.findViewById(R.id.loadingLayout);
        loadingLayout.setErrorListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);

        returnsBo = getDataFragment().getReturnsBo();
    }

    private void handleProductClick(RmaProductV2 product, int position) {
        FdAppAnalytics.sendProductClick(FdFirebaseAnalyticsConverter.getItem(product, position), position,
                "MyReturns",
                "MyAccount",
                "MyReturns");

        listener.onRmaProductClickedV2(product);
    }

    private static void clearAddressMap(RecyclerView.ViewHolder holder) {
        if (holder instanceof RmaDetailsListAdapterV2.RmaAddressViewHolder) {
            GoogleMap map = ((RmaDetailsListAdapterV2.RmaAddressViewHolder) holder).getMap();
            if (map != null) {
                map.clear();
                map.setMapType(GoogleMap.MAP_TYPE_NONE);
            }
        }
    }

    private void showError(String errorMessage) {
        loadingLayout.stopLoading(errorMessage);
    }

    private void onItemDetailsLoaded(RmaDetailsItemResponseDataV2 data) {
        returnsBo.setRmaItemDetailsData(data);

        bindReturnItem(data);
    }

    private void onItemDetailsResult(FdApiResult result) {
        // Loading is stopped first; result types other than error and success do nothing further.
        showLoading(false);

        switch (result.getType()) {
            case FdApiResult.TYPE_ERROR:
                // showError calls stopLoading again, this time with the message, so the layout
                // ends in its error state.
                showError(result.getError().getMessage());
                break;
            case FdApiResult.TYPE_SUCCESS:
                onItemDetailsLoaded((RmaDetailsItemResponseDataV2) result.getResponse());
                break;
        }
    }

    private void showLoading(boolean isLoading) {
        if (isLoading) {
            loadingLayout.startLoading();
        } else {
            loadingLayout.stopLoading();
        }
    }

    private void bindReturnItem(RmaReturnDetailsItem rmaReturn) {
        // Also stops loading when a cached return is bound directly from onStart.
        showLoading(false);

        recyclerView.setNestedScrollingEnabled(true);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);

        // Every rebind would otherwise add one more decoration and multiply the divider spacing.
        // The loop runs from the end so that removing index i does not shift the indices still to
        // visit.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof RmaDetailsItemDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        RecyclerView.ItemDecoration itemDecoration = new RmaDetailsItemDecoration(getResources().getDrawable(R.drawable.garment_view_flag_2));
        recyclerView.addItemDecoration(itemDecoration);

        // The new adapter replaces any earlier one; taps arrive with the product and its adapter
        // position.
        RmaDetailsListAdapterV2 adapter = new RmaDetailsListAdapterV2(rmaReturn, (rmaProduct, pos) -> handleProductClick(rmaProduct, pos));
        recyclerView.setAdapter(adapter);

        // Only address rows are affected when recycled.
        recyclerView.setRecyclerListener(holder -> clearAddressMap(holder));

        // Uses the same three screen labels as handleProductClick, so impressions and clicks
        // report under one list.
        FdAppAnalytics.registerProductImpressionTracker(recyclerView,
                "MyReturns",
                "MyAccount",
                "MyReturns",
                true, false);
    }

    private void requestItemDetails() {
        // The loading state stays on until onItemDetailsResult handles the task's result.
        showLoading(true);

        getTaskManager().performTask(new RmaDetailsItemTask(vendorId, returnNumber));
    }

    private void sendProductImpressions() {
        FdAppAnalytics.sendProductListImpressions();
    }

    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        // Narrows the base data fragment to the type that provides getReturnsBo; any other type
        // throws ClassCastException here.
        return (ShopDataFragment) super.getDataFragment();
    }

    /**
     * Inner so it can read the fragment's resources for the padding dimension. Every row reserves
     * room below for one divider. Product and AWB rows add the padding below, and above too,
     * unless the previous child is of another kind. Product rows are also indented on the left.
     */
    public class RmaDetailsItemDecoration extends RecyclerView.ItemDecoration {
        private final Rect bounds = new Rect();

        private Drawable divider;

        public RmaDetailsItemDecoration(@NonNull Drawable divider) {
            this.divider = divider;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (divider == null) {
                outRect.set(0, 0, 0, 0);
                return;
            }

            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            if (holder instanceof RmaDetailsListAdapterV2.RmaProductViewHolder) {
                int top = getResources().getDimensionPixelSize(R.dimen.rma_details_fragment_divider_padding);

                // The previous row is found by child order within the RecyclerView, not by adapter
                // position; the first child keeps the top padding.
                int childIndex = parent.indexOfChild(view);
                if (childIndex > 0) {
                    View previousView = parent.getChildAt(childIndex - 1);
                    if (previousView != null && previousView.getParent() != null) {
                        RecyclerView.ViewHolder previousHolder = parent.getChildViewHolder(previousView);
                        if (!(previousHolder instanceof RmaDetailsListAdapterV2.RmaProductViewHolder)) {
                            top = 0;
                        }
                    }
                }

                // Example with padding 16px and a 1px divider: a product row under another product
                // row gets left 16, top 16, right 0, bottom 17; under a header row the top becomes
                // 0.
                outRect.set(getResources().getDimensionPixelSize(R.dimen.rma_details_fragment_divider_padding), top, 0,
                        divider.getIntrinsicHeight() + getResources().getDimensionPixelSize(R.dimen.rma_details_fragment_divider_padding));
            } else if (holder instanceof RmaDetailsListAdapterV2.RmaAwbViewHolder) {
                int top = getResources().getDimensionPixelSize(R.dimen.rma_details_fragment_divider_padding);

                int childIndex = parent.indexOfChild(view);
                if (childIndex > 0) {
                    View previousView = parent.getChildAt(childIndex - 1);
                    if (previousView != null && previousView.getParent() != null) {
                        RecyclerView.ViewHolder previousHolder = parent.getChildViewHolder(previousView);
                        if (!(previousHolder instanceof RmaDetailsListAdapterV2.RmaAwbViewHolder)) {
                            top = 0;
                        }
                    }
                }

                // AWB rows get the same vertical spacing as product rows but no left indent.
                outRect.set(0, top, 0, divider.getIntrinsicHeight() + getResources().getDimensionPixelSize(R.dimen.rma_details_fragment_divider_padding));
            } else {
                // Any other row only reserves the divider height below itself.
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Without a layout manager nothing is laid out, and without a drawable there is
            // nothing to draw.
            if (parent.getLayoutManager() == null || divider == null) {
                return;
            }

            // The save/restore pair keeps the clip below from affecting later drawing on the same
            // canvas.
            c.save();

            final int left;
            final int right;
            // When the list clips to its padding, dividers span and are clipped to the padded
            // area; otherwise they span the full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();

                c.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // Adding the translation makes the divider follow animated rows; the line fills
                // the bottom intrinsic-height pixels of the decorated bounds.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();

                // A product row followed by a product row, or an AWB row followed by an AWB row,
                // gets a divider indented by the padding; the last row of a run gets a full-width
                // line.
                int leftInset = 0;
                if (parent.getChildViewHolder(child) instanceof RmaDetailsListAdapterV2.RmaProductViewHolder) {
                    int index = i + 1;
                    if (index < childCount && parent.getChildViewHolder(parent.getChildAt(index)) instanceof RmaDetailsListAdapterV2.RmaProductViewHolder) {
                        leftInset = getResources().getDimensionPixelSize(R.dimen.rma_details_fragment_divider_padding);
                    }
                } else if (parent.getChildViewHolder(child) instanceof RmaDetailsListAdapterV2.RmaAwbViewHolder) {
                    int index = i + 1;
                    if (index < childCount && parent.getChildViewHolder(parent.getChildAt(index)) instanceof RmaDetailsListAdapterV2.RmaAwbViewHolder) {
                        leftInset = getResources().getDimensionPixelSize(R.dimen.rma_details_fragment_divider_padding);
                    }
                }

                // No divider above the first product of a group
                if (!(parent.getChildViewHolder(child) instanceof RmaDetailsListAdapterV2.RmaProductViewHolder)) {
                    // The last child never matches here, so it always reaches the drawing step.
                    int index = i + 1;
                    if (index < childCount) {
                        View nextChild = parent.getChildAt(index);
                        if (parent.getChildViewHolder(nextChild) instanceof RmaDetailsListAdapterV2.RmaProductViewHolder) {
                            continue;
                        }
                    }
                }

                // No divider above the first AWB of a group
                if (!(parent.getChildViewHolder(child) instanceof RmaDetailsListAdapterV2.RmaAwbViewHolder)) {
                    // This also covers product rows: a product row directly followed by an AWB row
                    // draws no divider.
                    int index = i + 1;
                    if (index < childCount) {
                        View nextChild = parent.getChildAt(index);
                        if (parent.getChildViewHolder(nextChild) instanceof RmaDetailsListAdapterV2.RmaAwbViewHolder) {
                            continue;
                        }
                    }
                }

                // Example: a 1px divider under a row whose decorated bottom is 300 fills y 299 to
                // 300, from left plus leftInset to right.
                divider.setBounds(left + leftInset, top, right, bottom);
                divider.draw(c);
            }

            c.restore();
        }
    }

    public interface RmaDetailsFragmentListenerV2 {
        void onRmaProductClickedV2(RmaProductV2 rmaReturn);
    }
}
