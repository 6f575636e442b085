/*
 * Shows the details of one return already held in the shop data fragment's returns store, as a
 * vertical list whose rows come from an adapter and are separated by a custom divider decoration.
 * newInstance packs three ids into the arguments, onAttach unpacks them, and onViewCreated looks
 * the return up by saleReturnId; when no return is found the list is left unconfigured. Product
 * taps go to analytics and then to the host listener, and address rows have their map cleared when
 * recycled. Impressions from the tracker registered on the list are sent when the fragment stops.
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
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter;
import com.cymerio.android.section.account.adapters.RmaDetailsListAdapter;
import com.cymerio.android.section.shop.ShopDataFragment;
import com.cymerio.apicalls.models.RmaProduct;
import com.cymerio.apicalls.models.RmaReturn;
import com.google.android.gms.maps.GoogleMap;

import java.util.Locale;

public class RmaDetailsFragment extends BaseFragment {
    private RmaDetailsFragmentListener listener;
    /**
     * Filled from the arguments in onAttach; saleReturnId selects the return, and a non-zero
     * rmaSheetId takes precedence over saleOrderExternalId in the title.
     */
    private long saleReturnId;
    private long saleOrderExternalId;
    private long rmaSheetId;

    public static RmaDetailsFragment newInstance(long rmaId, long saleOrderExternalId, long rmaSheetId) {
        // The keys must match those read back in onAttach; keeping the ids in the arguments bundle
        // lets them survive the fragment being recreated.
        Bundle args = new Bundle();
        args.putLong("sale_return_id", rmaId);
        args.putLong("sale_order_external_id", saleOrderExternalId);
        args.putLong("rma_sheet_id", rmaSheetId);

        RmaDetailsFragment fragment = new RmaDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        // A non-null host object that does not implement RmaDetailsFragmentListener throws
        // ClassCastException here rather than on the first product tap.
        listener = (RmaDetailsFragmentListener) getFragmentListener();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Without arguments all three ids stay 0, so the lookup uses id 0 and the title falls back
        // to the order id.
        Bundle args = getArguments();
        if (args != null) {
            saleReturnId = args.getLong("sale_return_id");
            saleOrderExternalId = args.getLong("sale_order_external_id");
            rmaSheetId = args.getLong("rma_sheet_id");
        }
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_rma_details;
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
        // Example: rmaSheetId 1234 gives the localized return-details label followed by " #1234";
        // with rmaSheetId 0 the order-id label and saleOrderExternalId are used. Locale.US keeps
        // the digits ASCII whatever the device locale.
        if (rmaSheetId != 0) {
            return String.format(Locale.US, "%s #%d", dataManager.getLocalization(R.string.label_my_return_details), rmaSheetId);
        }

        return String.format(Locale.US, "%s #%d", dataManager.getLocalization(R.string.fd_header_my_order_id), saleOrderExternalId);
    }

    @Override
    public void onStop() {
        // Impressions are sent before the base class stops.
        sendProductImpressions();

        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This fragment does no loading of its own, so the return must already be in the returns
        // store.
        RmaReturn rmaReturn = getDataFragment().getReturnsBo().getRmaReturn(saleReturnId);
        if (rmaReturn != null) {
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setNestedScrollingEnabled(true);
            LinearLayoutManager manager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);

            DefaultItemAnimator animator = new DefaultItemAnimator();
            recyclerView.setItemAnimator(animator);

            // The drawable's intrinsic height sets both the space reserved in getItemOffsets and
            // the thickness drawn in onDraw.
            RecyclerView.ItemDecoration itemDecoration = new RmaDetailsItemDecoration(getResources().getDrawable(R.drawable.garment_view_flag_2));
            recyclerView.addItemDecoration(itemDecoration);

            // Taps arrive with the product and its adapter position.
            RmaDetailsListAdapter adapter = new RmaDetailsListAdapter(rmaReturn, (rmaProduct, pos) -> handleProductClick(rmaProduct, pos));
            recyclerView.setAdapter(adapter);

            // Runs on every recycled holder; only address rows are affected.
            recyclerView.setRecyclerListener(holder -> clearAddressMap(holder));

            // Uses the same three screen labels as handleProductClick, so impressions and clicks
            // report under one list.
            FdAppAnalytics.registerProductImpressionTracker(recyclerView,
                    "MyReturns",
                    "MyAccount",
                    "MyReturns",
                    true, false);
        }
    }

    private void handleProductClick(RmaProduct product, int position) {
        // The position is passed both into the converted item and as its own argument; analytics
        // is sent before the host is notified.
        FdAppAnalytics.sendProductClick(FdFirebaseAnalyticsConverter.getItem(product, position), position,
                "MyReturns",
                "MyAccount",
                "MyReturns");

        listener.onRmaProductClicked(product);
    }

    /**
     * Static, so it touches only the holder; non-address holders and address holders whose map is
     * null are left alone. Clearing removes what was drawn on the map and MAP_TYPE_NONE stops tile
     * rendering for the reused row.
     */
    private static void clearAddressMap(RecyclerView.ViewHolder holder) {
        if (holder instanceof RmaDetailsListAdapter.RmaAddressViewHolder) {
            GoogleMap map = ((RmaDetailsListAdapter.RmaAddressViewHolder) holder).getMap();
            if (map != null) {
                map.clear();
                map.setMapType(GoogleMap.MAP_TYPE_NONE);
            }
        }
    }

    private void sendProductImpressions() {
        FdAppAnalytics.sendProductListImpressions();
    }

    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        // Narrows the base data fragment to the type that provides getReturnsBo; any other data
        // fragment type throws ClassCastException here.
        return (ShopDataFragment) super.getDataFragment();
    }

    /**
     * Inner rather than static because it reads the fragment's resources for the padding
     * dimension. Every row reserves room below it for one divider. Product and AWB rows add the
     * padding below, and above too, unless the previous row is of another kind. Product rows are
     * also indented on the left.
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
            if (holder instanceof RmaDetailsListAdapter.RmaProductViewHolder) {
                // Top padding is kept for position 0 and whenever the previous row has no attached
                // view; it drops to 0 only when that row is visibly of another kind.
                int top = getResources().getDimensionPixelSize(R.dimen.rma_details_fragment_divider_padding);

                int adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition > 0) {
                    // findViewByPosition looks up the previous adapter position; a null result
                    // leaves top at the padding.
                    View previousView = parent.getLayoutManager().findViewByPosition(adapterPosition - 1);
                    if (previousView != null && previousView.getParent() != null) {
                        RecyclerView.ViewHolder previousHolder = parent.getChildViewHolder(previousView);
                        if (!(previousHolder instanceof RmaDetailsListAdapter.RmaProductViewHolder)) {
                            top = 0;
                        }
                    }
                }

                // Example with padding 16px and a 1px divider: a product row under another product
                // row gets left 16, top 16, right 0, bottom 17; under a header row the top becomes
                // 0.
                outRect.set(getResources().getDimensionPixelSize(R.dimen.rma_details_fragment_divider_padding), top, 0,
                        divider.getIntrinsicHeight() + getResources().getDimensionPixelSize(R.dimen.rma_details_fragment_divider_padding));
            } else if (holder instanceof RmaDetailsListAdapter.RmaAwbViewHolder) {
                int top = getResources().getDimensionPixelSize(R.dimen.rma_details_fragment_divider_padding);

                int adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition > 0) {
                    View previousView = parent.getLayoutManager().findViewByPosition(adapterPosition - 1);
                    if (previousView != null && previousView.getParent() != null) {
                        RecyclerView.ViewHolder previousHolder = parent.getChildViewHolder(previousView);
                        if (!(previousHolder instanceof RmaDetailsListAdapter.RmaAwbViewHolder)) {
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
            // When the list clips to its padding, dividers span only the padded area and are
            // clipped to it; otherwise they span the full width.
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
                // Adding the translation makes the divider follow rows moved by item animations;
                // the line fills the bottom intrinsic-height pixels of the decorated bounds.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();

                // A product row followed by another product row, or an AWB row followed by another
                // AWB row, has its divider indented by the padding; the last row of such a run
                // gets a full-width line. Neighbours are found by child order, not adapter
                // position.
                int leftInset = 0;
                if (parent.getChildViewHolder(child) instanceof RmaDetailsListAdapter.RmaProductViewHolder) {
                    int index = i + 1;
                    if (index < childCount && parent.getChildViewHolder(parent.getChildAt(index)) instanceof RmaDetailsListAdapter.RmaProductViewHolder) {
                        leftInset = getResources().getDimensionPixelSize(R.dimen.rma_details_fragment_divider_padding);
                    }
                } else if (parent.getChildViewHolder(child) instanceof RmaDetailsListAdapter.RmaAwbViewHolder) {
                    int index = i + 1;
                    if (index < childCount && parent.getChildViewHolder(parent.getChildAt(index)) instanceof RmaDetailsListAdapter.RmaAwbViewHolder) {
                        leftInset = getResources().getDimensionPixelSize(R.dimen.rma_details_fragment_divider_padding);
                    }
                }

                // No divider above the first product of a group
                if (!(parent.getChildViewHolder(child) instanceof RmaDetailsListAdapter.RmaProductViewHolder)) {
                    // The last child never matches here, so it always reaches the drawing step.
                    int index = i + 1;
                    if (index < childCount) {
                        View nextChild = parent.getChildAt(index);
                        if (parent.getChildViewHolder(nextChild) instanceof RmaDetailsListAdapter.RmaProductViewHolder) {
                            continue;
                        }
                    }
                }

                // No divider above the first AWB of a group
                if (!(parent.getChildViewHolder(child) instanceof RmaDetailsListAdapter.RmaAwbViewHolder)) {
                    // This also covers product rows: a product row directly followed by an AWB row
                    // draws no divider.
                    int index = i + 1;
                    if (index < childCount) {
                        View nextChild = parent.getChildAt(index);
                        if (parent.getChildViewHolder(nextChild) instanceof RmaDetailsListAdapter.RmaAwbViewHolder) {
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

    public interface RmaDetailsFragmentListener {
        void onRmaProductClicked(RmaProduct rmaReturn);
    }
}
