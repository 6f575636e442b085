/*
 * Shows a horizontal carousel of product variants, one tile per product in a private copy of the
 * list passed to the constructor. onCreateViewHolder inflates the tile layout, and
 * ItemViewHolder.bind fills it with the product's first listing image and its characteristic
 * value. Tile clicks go to one shared listener built in the constructor, which calls
 * handleItemClick with the product and its adapter position. handleItemClick records the click for
 * analytics and then reports it to carouselWidgetListener, an inherited field, along with
 * carouselId. getAnalyticsItemIndexed turns the product at a position into an analytics item.
 */
package com.cymerio.android.section.shop.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.controls.CarouselWidget;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.firebase.analytics.FdAppAnalytics;
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.utils.CommonUtils;
import com.cymerio.apicalls.models.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductVariantsCarouselWidgetAdapter
        extends CarouselWidget.CarouselWidgetAdapter<ProductVariantsCarouselWidgetAdapter.ItemViewHolder> {

    private List<Product> products;
    private ItemViewHolder.ItemClickListener itemClickListener;

    public ProductVariantsCarouselWidgetAdapter(List<Product> products) {
        super();
        // The list is copied so later changes to the caller's list do not affect this adapter; a
        // null argument leaves it empty and getItemCount returns 0.
        this.products = new ArrayList<>();
        if (products != null) {
            this.products.addAll(products);
        }

        // One listener instance is shared by every view holder, so each click goes through
        // handleItemClick.
        itemClickListener = new ItemViewHolder.ItemClickListener() {
            @Override
            public void onItemClick(Product clickedItem, int position) {
                handleItemClick(clickedItem, position);
            }
        };
    }

    private void handleItemClick(Product clickedItem, int position) {
        // If no carousel listener is set, the click is ignored and not tracked; when one is set,
        // tracking runs before the callback.
        if (carouselWidgetListener != null) {
            trackItemClick(position);
            carouselWidgetListener.onCarouselItemClicked(position, clickedItem, carouselId, null);

        }
    }

    @Override
    public FdAppAnalytics.ItemIndexed getAnalyticsItemIndexed(int position) {
        // An out-of-range position returns null instead of throwing.
        if (CommonUtils.isIndexValid(position, products)) {
            return FdFirebaseAnalyticsConverter.getItem(products.get(position), null, null, position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(products.get(position), itemClickListener);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.fd_panel_item_home_product_variant, parent, false)
        );
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        interface ItemClickListener {
            void onItemClick(Product clickedItem, int position);
        }

        private FdImageView imageView;
        private FdTextView textView;

        ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_img);
            textView = itemView.findViewById(R.id.item_txt1);
        }

        public void bind(final Product product, final ItemClickListener listener) {
            // Uses the first listing image and falls back to an empty string when the image holder
            // or listing is null or the listing is empty.
            String imageUrl = product.productImages != null &&
                    product.productImages.listing != null &&
                    product.productImages.listing.size() > 0 ? product.productImages.listing.get(0) : "";
            if (!TextUtils.isEmpty(imageUrl)) {
                FdImageLoader
                        .with(imageView.getContext())
                        .load(imageUrl)
                        .error(R.drawable.fd_placeholder_color_small)
                        .noFade()
                        .fit()
                        .into(imageView);
            } else {
                // Clearing the drawable stops a recycled tile from still showing the previous
                // product's image.
                imageView.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(product.characteristicValue)) {
                textView.setVisibility(View.VISIBLE);
                textView.setTextKey(product.characteristicValue);
            } else {
                // GONE removes the text from the layout, so tiles without a characteristic value
                // take no space for it.
                textView.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position is read when the click happens, not at bind time, so it
                        // stays correct after items move; it can be RecyclerView.NO_POSITION (-1)
                        // if the holder is no longer bound.
                        listener.onItemClick(product, getAdapterPosition());
                    }
                }
            });
        }
    }
}
