/*
 * Feeds an image carousel from a list of URLs, which setData can extend with a copy of the first
 * image at position 1 and another copy at the end. The inner holder highlights the position-1 copy
 * and shows an explore overlay on the trailing copy. A tap on an image reports its position, or
 * calls the explore callback when the overlay is showing. Item ids equal positions.
 */
package com.cymerio.android.section.shop.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.controls.FixedRatioImageView;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.image.FdImageLoaderBuilder;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsImageAdapter extends RecyclerView.Adapter<ProductDetailsImageAdapter.ImageViewHolder> {
    private final FdImageLoaderBuilder imageLoader;
    private final List<String> items = new ArrayList<>();
    /**
     * Set together with trailingCopy in setData and read by onBindViewHolder to mark position 1
     * and the last position.
     */
    private boolean leadingCopy;
    private final Drawable foreground;
    private final ItemClickListener clickListener;
    private boolean trailingCopy;

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("ClickableViewAccessibility")
    public ProductDetailsImageAdapter(@NonNull Fragment fragment, @NonNull ItemClickListener clickListener) {
        this.imageLoader = FdImageLoader.with(fragment);
        this.clickListener = clickListener;
        // Ids are positions (see getItemId), so a given id always refers to the same slot, not the
        // same image.
        setHasStableIds(true);

        final Resources resources = fragment.getResources();
        final Context context = fragment.getContext();
        // getContext is null when the fragment is not attached; the drawable then comes from the
        // fragment's Resources.
        if (context != null) {
            foreground = ContextCompat.getDrawable(context, R.drawable.grid_list_selection_boreder);
        } else {
            foreground = resources.getDrawable(R.drawable.grid_list_selection_boreder);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(@NonNull List<String> imageUrls, boolean leadingCopy, boolean trailingCopy) {
        this.items.clear();
        this.items.addAll(imageUrls);
        this.leadingCopy = leadingCopy;
        // Either flag needs a non-empty list. Example: [A, B, C] with both flags becomes [A, A, B,
        // C, A], so position 1 is the leading copy and position 4 the trailing copy.
        if(leadingCopy){
            this.items.add(1, imageUrls.get(0));
        }
        this.trailingCopy = trailingCopy;
        if(trailingCopy){
            this.items.add(imageUrls.get(0)); //add leading image to last position
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        final String url = items.get(position);
        final boolean isRepeat = leadingCopy && (position == 1);
        // With a single URL and both flags, items is [A, A, A]: position 1 is the leading copy and
        // position 2 the trailing copy.
        final boolean isTrailingCopy = trailingCopy && (position == (getItemCount()-1));
        holder.bind(url, isRepeat, isTrailingCopy);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insta_image, parent, false);
        return new ImageViewHolder(itemView, clickListener);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private final FixedRatioImageView imageView;
        private final View exploreContainer;

        public ImageViewHolder(@NonNull View itemView, @NonNull ItemClickListener clickListener) {
            super(itemView);
            exploreContainer = itemView.findViewById(R.id.item_insta_image_explore_container);

            imageView = itemView.findViewById(R.id.item_insta_image_iv);
            imageView.setOnClickListener(v -> {
                // The overlay is visible only on the trailing copy, so a tap there goes to the
                // explore callback instead of reporting a position.
                if (exploreContainer.getVisibility() == View.VISIBLE) {
                    clickListener.onItemExploreClick();
                } else {
                    int pos = getAdapterPosition();

                    if (pos != RecyclerView.NO_POSITION) {
                        clickListener.onItemClick(pos);
                    }
                }
            });

            itemView.findViewById(R.id.item_insta_image_explore_tv).setOnClickListener(view -> clickListener.onItemExploreClick());
        }

        public void bind(String url, boolean isRepeat, boolean isTrailingCopy){
            imageLoader.load(url).error(R.drawable.placeholder_product).fit().into(imageView);
            imageView.setForeground(isRepeat?foreground:null);

            // INVISIBLE keeps the overlay's layout space on every page, unlike GONE.
            exploreContainer.setVisibility(isTrailingCopy ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
        void onItemExploreClick();
    }

    @NonNull
    public static ImageView getImageView(@NonNull RecyclerView.ViewHolder detailsViewHolder) {
        // Only works on this adapter's holders; any other ViewHolder type throws
        // ClassCastException.
        return ((ImageViewHolder) detailsViewHolder).imageView;
    }
}
