/*
 * Binds one product into a listing row: a horizontal snapping strip of thumbnails, brand and name,
 * an optional vendor title, price labels, up to four stamp slots, and optional recommendation and
 * sizes icons. The constructor looks up each view once and wires the click handlers. bind(Product)
 * then fills the views and stores the product that later taps report. Row, thumbnail,
 * recommendation and sizes taps go to OnProductListItemClickListener with the holder's current
 * adapter position, while the price info icon passes only the product. PricingUtils fills the
 * price labels through the priceViews wrapper, which hands out this holder's label views.
 */
package com.cymerio.android.section.shop.listing.adapter.v2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.image.FdImageLoaderBuilder;
import com.cymerio.android.repositories.listing.config.ListingConfigHelper;
import com.cymerio.android.repositories.mktp.MktpConfigHelper;
import com.cymerio.android.section.shop.PricingData;
import com.cymerio.android.section.shop.PricingUtils;
import com.cymerio.apicalls.models.Product;
import com.cymerio.apicalls.models.StampCluster;

import java.util.ArrayList;
import java.util.List;

/**
 * The item view must contain the views that the constructor and bind call methods on directly,
 * because the looked-up views are used without null checks.
 */
public class ProductListItemViewHolder_V2 extends RecyclerView.ViewHolder {

    private final FdImageLoaderBuilder imageLoader;
    private final ThumbnailAdapter thumbnailAdapter;
    private final OnProductListItemClickListener listener;
    private final ImageView vrsIcon;

    private final ImageView sizesButton;
    private final FdTextView brandLabel;
    private final FdTextView nameLabel;
    private final FdTextView vendorLabel;

    private final FdTextView originalPriceLabel;
    private final FdTextView cmmp30PriceLabel;
    private final FdTextView discountLabel;

    /**
     * Lets PricingUtils write into this row's labels. Each getter reads its field at call time, so
     * the fields declared below are already assigned by the time bind uses the wrapper.
     */
    private final PricingUtils.PriceViewsWrapper priceViews = new PricingUtils.PriceViewsWrapperImpl() {

        @Override
        public FdTextView getOriginalPriceLabel() {
            return originalPriceLabel;
        }

        @Override
        public FdTextView getCmmp30PriceLabel() {
            return cmmp30PriceLabel;
        }

        @Override
        public FdTextView getDiscountLabel() {
            return discountLabel;
        }

        @Override
        public View getPriceInfoIcon() {
            return priceInfoIcon;
        }

        @Override
        public FdTextView getPromoSellingPriceLabel() {
            return promoSellingPriceLabel;
        }

        @Override
        public FdTextView getPromoSellingPriceFxCurrencyLabel() {
            return promoSellingPriceFxLabel;
        }
    };

    private final AppCompatImageView priceInfoIcon;
    private final FdTextView promoSellingPriceLabel;
    private final FdTextView promoSellingPriceFxLabel;

    private final FrameLayout stampLayoutDefault;
    private final FdTextView stampLabelDefault;
    private final FrameLayout stampLayoutTypeTwo;
    private final FdTextView stampLabelTypeTwo;

    private final FrameLayout stampLayoutCompact;
    private final FdTextView stampLabelCompact;
    private final FrameLayout stampLayoutTypeThree;
    private final FdTextView stampLabelTypeThree;

    private final ConstraintLayout contentLayout;

    /**
     * Product from the most recent bind, which the click handlers report; it is null until bind
     * runs.
     */
    private Product product;
    /**
     * When false, bind never touches the recommendation icon, so the icon keeps whatever
     * visibility the layout gives it.
     */
    private final boolean showVrs;
    /**
     * Chooses the slot for cluster 1 stamps: the compact layout when true, the default layout
     * otherwise.
     */
    private boolean compactStamps;

    public ProductListItemViewHolder_V2(FdImageLoaderBuilder imageLoader, View itemView,
                                        OnProductListItemClickListener listener,
                                        boolean showVrs, boolean compactStamps) {
        super(itemView);
        this.imageLoader = imageLoader;
        this.listener = listener;
        this.compactStamps = compactStamps;

        RecyclerView thumbnailRecyclerView = itemView.findViewById(R.id.content_cluster);
        vrsIcon = itemView.findViewById(R.id.vrs_icon);
        sizesButton = itemView.findViewById(R.id.product_sizes);
        brandLabel = itemView.findViewById(R.id.product_brand_label);
        nameLabel = itemView.findViewById(R.id.product_name_label);
        vendorLabel = itemView.findViewById(R.id.product_vendor_label);

        originalPriceLabel = itemView.findViewById(R.id.product_original_price_label);
        cmmp30PriceLabel = itemView.findViewById(R.id.product_cmmp30_label);
        discountLabel = itemView.findViewById(R.id.discount_label);
        priceInfoIcon = itemView.findViewById(R.id.prices_info_icon);
        promoSellingPriceLabel = itemView.findViewById(R.id.product_promo_price_label);
        promoSellingPriceFxLabel = itemView.findViewById(R.id.product_promo_price_fx_label);

        stampLayoutDefault = itemView.findViewById(R.id.stamps_layout);
        stampLabelDefault = itemView.findViewById(R.id.cluster_label_type_one);
        stampLayoutTypeTwo = itemView.findViewById(R.id.stamps_layout_2);
        stampLabelTypeTwo = itemView.findViewById(R.id.cluster_label_type_two);
        stampLayoutCompact = itemView.findViewById(R.id.stamps_layout_compact);
        stampLabelCompact = itemView.findViewById(R.id.cluster_label_type_one_compact);
        stampLayoutTypeThree = itemView.findViewById(R.id.stamps_layout_3);
        stampLabelTypeThree = itemView.findViewById(R.id.cluster_label_type_three);

        contentLayout = itemView.findViewById(R.id.product_item_content);

        this.showVrs = showVrs;

        // The same listener serves the whole row and each thumbnail, so tapping an image in the
        // strip counts as a tap on the product.
        View.OnClickListener clickListener = view -> {
            ProductListItemViewHolder_V2.this.onItemClick(listener, view);
        };
        itemView.setOnClickListener(clickListener);
        vrsIcon.setOnClickListener(view -> {
            ProductListItemViewHolder_V2.this.onRecommendationClick(listener, view);
        });
        sizesButton.setOnClickListener(view -> {
            ProductListItemViewHolder_V2.this.onSizesClick(listener, view);
        });
        // Thumbnails scroll sideways, and the LinearSnapHelper attached below settles the strip on
        // the nearest thumbnail after a scroll.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        thumbnailRecyclerView.setLayoutManager(layoutManager);
        thumbnailAdapter = new ThumbnailAdapter(imageLoader, clickListener);
        thumbnailRecyclerView.setAdapter(thumbnailAdapter);
        SnapHelper snapHelper=new LinearSnapHelper();
        snapHelper.attachToRecyclerView(thumbnailRecyclerView);
        thumbnailRecyclerView.setHasFixedSize(true);
    }

    /**
     * Shows one stamp slot and styles its label. The alpha is set on the background drawable that
     * setBackgroundColor creates, so these two calls must run in this order. For example, an
     * opacity of 50 gives (int) 127.5 = 127, and 100 gives 255.
     */
    private void applyStamp(StampCluster stamp, int bgColor, int textColor, FrameLayout stampLayout, FdTextView stampLabel) {
        stampLayout.setVisibility(View.VISIBLE);
        stampLabel.setBackgroundColor(bgColor);
        // opacity is a percentage, alpha goes from 0 to 255
        stampLabel.getBackground().setAlpha((int) (2.55 * stamp.opacity));
        stampLabel.setTextColor(textColor);
        stampLabel.setTextKey(stamp.label);
    }

    /**
     * Price info taps report only the product captured when bind set the listener; no adapter
     * position is involved.
     */
    private void onPriceDetailsClick(Product product, View view) {
        OnProductListItemClickListener listener = this.listener;
        if (listener != null) {
            listener.onPriceDetails(product);
        }
    }

    /**
     * Reports a row tap with the current adapter position. The tap is skipped while that position
     * is NO_POSITION, such as during removal or before layout catches up. The listener is the one
     * captured by the constructor.
     */
    private void onItemClick(OnProductListItemClickListener listener, View view) {
        if (listener != null) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onProductListItemClick(position, product);
            }
        }
    }

    /**
     * Uses the same position guard as onItemClick, for the recommendation icon.
     */
    private void onRecommendationClick(OnProductListItemClickListener listener, View view) {
        if (listener != null) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onProductListRecommendationClick(position, product);
            }
        }
    }

    /**
     * Uses the same guards as onItemClick before asking for the product's child sizes.
     */
    private void onSizesClick(OnProductListItemClickListener listener, View view) {
        if (listener != null) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                requestChildSizes(product, position);
            }
        }
    }

    /**
     * Reads the listener field and is only reached from onSizesClick after its null check.
     */
    private void requestChildSizes(Product product, int position) {
        listener.onGetProductChildSizes(product, position);
    }

    /**
     * Parses a colour string from the stamp data. On any exception, such as an unparsable or null
     * string, it returns the colour from the given resource instead.
     */
    private int resolveColor(String color, int fallBackColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return itemView.getContext().getResources().getColor(fallBackColor);
        }
    }

    /**
     * Must run before any click handler can report a product. Each call resets the thumbnails,
     * vendor label, sizes button and stamp slots, so a recycled holder keeps none of the previous
     * product's state there.
     */
    public void bind(Product product) {
        this.product = product;

        // Without product images the strip gets an empty list, which clears thumbnails left over
        // from a recycled row.
        if (product.productImages != null) {
            thumbnailAdapter.setData(product.productImages.listing);
        } else {
            thumbnailAdapter.setData(null);
        }

        PricingUtils.Companion.setupPriceLabelsFor(priceViews, new PricingData(product));


        brandLabel.setTextKey(product.productBrand);
        nameLabel.setTextKey(product.productName);

        // The vendor label is shown only when the marketplace config enables it and the vendor has
        // a non-empty name, an id and a non-empty title. The title is the text that gets
        // displayed.
        if (MktpConfigHelper.INSTANCE.displayListingVendorInfo() && product.vendorInfo != null && !TextUtils.isEmpty(product.vendorInfo.getName()) && product.vendorInfo != null && product.vendorInfo.getId() != null && product.vendorInfo.getTitle() != null && !product.vendorInfo.getTitle().isEmpty()) {
            vendorLabel.setVisibility(View.VISIBLE);
            vendorLabel.setText(product.vendorInfo.getTitle());
        } else {
            vendorLabel.setVisibility(View.GONE);
        }

        if (showVrs) {
            // The icon shows only when hasVrs equals 1 and a classification is present; a null
            // hasVrs hides it.
            vrsIcon.setVisibility((product.hasVrs != null && product.hasVrs == 1) && product.classification != null ? View.VISIBLE : View.GONE);
        }
        boolean isAllowEnabled = ListingConfigHelper.INSTANCE.isAddToWishlistEnabled();
        // The sizes button follows the add-to-wishlist setting, not any field of the product.
        sizesButton.setVisibility(!isAllowEnabled ? View.GONE : View.VISIBLE);

        // All four slots are hidden first, so stamps from a previously bound product do not
        // linger; a product with no stamps gets the same reset in the else branch.
        if (product.stamps != null) {
            //RESET STAMPS
            stampLayoutDefault.setVisibility(View.GONE);
            stampLayoutTypeTwo.setVisibility(View.GONE);
            stampLayoutCompact.setVisibility(View.GONE);
            stampLayoutTypeThree.setVisibility(View.GONE);

            int bgColor, textColor;
            // Each stamp whose label key has a non-empty localization is placed by clusterId.
            // Cluster 1 goes to the compact or default slot, clusters 2 and 3 go to their own
            // slots, and any other id is ignored. When two stamps share a cluster, the later one
            // overwrites the earlier in the same slot.
            for (StampCluster stamp : product.stamps) {
                if (!TextUtils.isEmpty(DataManager.getInstance().getLocalization(stamp.label))) {
                    // Unparsable colours fall back to the pinkish grey background and black_two
                    // text resources.
                    bgColor = resolveColor(stamp.backgroundColor, R.color.pinkish_grey);
                    textColor = resolveColor(stamp.textColor, R.color.black_two);
                    switch (stamp.clusterId) {
                        case 1:
                            if (compactStamps) {
                                applyStamp(stamp, bgColor, textColor, stampLayoutCompact, stampLabelCompact);
                            } else {
                                applyStamp(stamp, bgColor, textColor, stampLayoutDefault, stampLabelDefault);
                            }
                            break;
                        case 2:
                            applyStamp(stamp, bgColor, textColor, stampLayoutTypeTwo, stampLabelTypeTwo);
                            break;
                        case 3:
                            applyStamp(stamp, bgColor, textColor, stampLayoutTypeThree, stampLabelTypeThree);
                            break;
                    }
                }
            }
        } else {
            stampLayoutDefault.setVisibility(View.GONE);
            stampLayoutTypeTwo.setVisibility(View.GONE);
            stampLayoutCompact.setVisibility(View.GONE);
            stampLayoutTypeThree.setVisibility(View.GONE);
        }

        // Set on every bind, so the icon reports this bind's product rather than one from an
        // earlier bind of the recycled holder.
        priceInfoIcon.setOnClickListener(v -> onPriceDetailsClick(product, v));
    }

    /**
     * Row interaction callbacks. The position-based ones receive the adapter position read at tap
     * time, and it is never NO_POSITION.
     */
    public interface OnProductListItemClickListener {
        void onProductListItemClick(int productPosition, Product product);

        void onProductListRecommendationClick(int productPosition, Product product);

        void onGetProductChildSizes(@NonNull Product product, int adapterPosition);

        void onPriceDetails(Product product);
    }


    /**
     * The inflated thumbnail view must itself be an ImageView, because the constructor casts it
     * directly; every thumbnail shares the row click listener.
     */
    private static class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        private final FdImageLoaderBuilder imageLoader;
        private final ImageView imageView;

        ThumbnailViewHolder(FdImageLoaderBuilder imageLoader, View itemView, View.OnClickListener fdImageClickListener) {
            super(itemView);
            this.imageLoader = imageLoader;
            imageView = (ImageView) itemView;
            imageView.setOnClickListener(fdImageClickListener);
        }

        public void bindImage(String url) {
            // A null or empty URL skips loading and clears the view.
            if (!TextUtils.isEmpty(url)) {
                imageLoader.load(url)
                           .error(R.drawable.ic_fd_placeholder_landscape)
                           .noFade()
                           .fit()
                           .into(imageView);
            } else {
                imageView.setImageDrawable(null);
            }
        }
    }

    /**
     * Adapter for the thumbnail strip, holding a raw list whose items must be String image URLs,
     * because bindItem casts each one.
     */
    private static class ThumbnailAdapter extends RecyclerView.Adapter {

        private final FdImageLoaderBuilder imageLoader;
        /**
         * Starts empty, so getItemCount is 0 before setData runs.
         */
        private List items = new ArrayList();
        private final View.OnClickListener clickListener;

        public void bindItem(ThumbnailViewHolder holder, int position) {
            holder.bindImage((String) items.get(position));
        }

        private ThumbnailAdapter(FdImageLoaderBuilder imageLoader, View.OnClickListener clickListener) {
            this.imageLoader = imageLoader;
            this.clickListener = clickListener;
        }

        @Override public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext())
                                                .inflate(R.layout.fd_product_listing_thumbnail_item, parent, false);
            return new ThumbnailViewHolder(imageLoader, itemView, clickListener);
        }

        @Override public int getItemCount() {
            return items.size();
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ThumbnailViewHolder) holder, position);
        }

        /**
         * Stores the given list object itself rather than a copy, so later changes to that list
         * are seen by this adapter; null becomes an empty list. Each call notifies a full data
         * change, which rebinds every thumbnail.
         */
        public void setData(ArrayList data) {
            if (data != null) {
                items = data;
            } else {
                items = new ArrayList();
            }
            notifyDataSetChanged();
        }
    }
}
