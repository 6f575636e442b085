/*
 * Feeds a full-screen, zoomable image pager from a list of URLs, optionally inserting a copy of
 * the first image at position 1. The copy is bound as a highlighted page with zoom turned off.
 * Every other page gets zoom, double tap and overscroll back, because holders are recycled between
 * the two kinds. Taps report the adapter position, which counts the inserted copy.
 */
package com.cymerio.android.section.shop.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTouchImageView;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.image.FdImageLoaderBuilder;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsFullScreenImageAdapter extends RecyclerView.Adapter<ProductDetailsFullScreenImageAdapter.ImageViewHolder> {
    private final boolean repeatFirst;
    private final FdImageLoaderBuilder imageLoader;

    private final Drawable highlightForeground;

    private ProductDetailsImageAdapter.ItemClickListener clickListener;

    /**
     * Raw List of the URLs; onBindViewHolder casts each entry back to String.
     */
    private List imageUrls;

    public ProductDetailsFullScreenImageAdapter(@NonNull Fragment fragment, @NonNull List<String> imageUrls, @NonNull ProductDetailsImageAdapter.ItemClickListener clickListener, boolean repeatFirst) {

        this.clickListener = clickListener;

        this.imageUrls = new ArrayList();
        this.imageUrls.addAll(imageUrls);
        this.repeatFirst = repeatFirst;
        // Needs at least one URL. Example: [A, B, C] becomes [A, A, B, C], and position 1 is the
        // copy.
        if(repeatFirst){
            this.imageUrls.add(1, imageUrls.get(0));
        }

        this.imageLoader = FdImageLoader.with(fragment);
        // One Drawable instance is handed to every holder this adapter creates.
        highlightForeground = fragment.getResources().getDrawable(R.drawable.grid_list_selection_boreder);
    }


    @Override
    public int getItemCount() {
        return imageUrls.size();
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private final FdTouchImageView imageView;
        private FdImageLoaderBuilder imageLoader;
        /**
         * Pixel value of disabled_overscroll_distance, used for both axes and restored by bind for
         * non-copy pages.
         */
        private final float overscrollDistance;

        private Drawable foreground;

        public ImageViewHolder(@NonNull View itemView, FdImageLoaderBuilder imageLoader, @NonNull Drawable foreground) {

            super(itemView);

            this.imageLoader = imageLoader;

            imageView = itemView.findViewById(R.id.item_insta_image_variation_touch_iv);

            this.foreground = foreground;

            overscrollDistance = itemView.getResources().getDimensionPixelSize(R.dimen.disabled_overscroll_distance);

            // Zoom limits are set once per holder; bind only toggles zoom, double tap and
            // overscroll.
            imageView.getController().getSettings()
                    .setMaxZoom(2.5f)
                    .setOverzoomFactor(2.0f)
                    .setOverscrollDistance(overscrollDistance, overscrollDistance);


            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();

                    if (pos != RecyclerView.NO_POSITION) {

                        // Uses the adapter's listener field; the position includes the inserted
                        // copy when repeatFirst is set.
                        clickListener.onItemClick(pos);
                    }
                }
            });
        }

        public void bind(String url, boolean isRepeat){
            imageLoader.load(url).error(R.drawable.placeholder_product).sizeOriginal().into(imageView);

            // Both branches always set every property, so a recycled holder drops the copy page's
            // highlight and zoom lock.
            imageView.setForeground(isRepeat?foreground:null);
            final float distance = (isRepeat ? 0.0f : overscrollDistance);
            imageView.getController().getSettings()
                    .setZoomEnabled(!isRepeat)
                    .setDoubleTapEnabled(!isRepeat)
                    .setOverscrollDistance(distance, distance);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {


        String url = (String) imageUrls.get(position);
        // Only position 1 is treated as the copy, and only when repeatFirst was set at
        // construction.
        boolean isRepeat = repeatFirst && (position == 1);

        holder.bind(url, isRepeat);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insta_variation_image, parent, false);
        return new ImageViewHolder(itemView, imageLoader, highlightForeground);
    }
}
