/*
 * Pages a list of image paths through recycled GestureImageView holders for a ViewPager. setData
 * fills the list and, in looping mode, inserts a copy of the first image at index 1. That page is
 * the "chosen" one: it is shown with zoom off and a foreground drawable, and it alone forwards
 * clicks to the item click listener. Holders remember their position and chosen flag at bind time,
 * because the click and position-animation listeners are attached once at creation and read those
 * fields later. Images load through the image loader built from the fragment in the constructor.
 */
package com.cymerio.android.controls;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.cymerio.android.R;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.image.FdImageLoaderBuilder;
import com.cymerio.android.section.shop.adapters.ProductDetailsImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductImagePagerAdapter extends RecyclePagerAdapter<ProductImagePagerAdapter.ImageViewHolder> {


    /**
     * Raw list of String paths; onBindViewHolder casts each entry back to String.
     */
    private List items;
    private final FdImageLoaderBuilder imageLoader;
    private boolean looping;
    private final ViewPager viewPager;
    private ProductDetailsImageAdapter.ItemClickListener itemClickListener;
    /**
     * One drawable shared by every holder for the foreground set at bind time.
     */
    private Drawable foregroundDrawable;

    public ProductImagePagerAdapter(@NonNull Fragment fragment,
                                    @NonNull ViewPager viewPager,
                                    @NonNull final ProductDetailsImageAdapter.ItemClickListener itemClickListener) {
        this.viewPager = viewPager;
        this.itemClickListener = itemClickListener;
        this.items = new ArrayList<>();
        imageLoader = FdImageLoader.with(fragment);
        foregroundDrawable = ContextCompat.getDrawable(viewPager.getContext(), R.drawable.background_pdp_image_foreground);
    }

    static void configureImageView(GestureImageView imageView, boolean zoomEnabled) {

        applyGestureSettings(imageView, zoomEnabled);
    }

    /**
     * Clicks on pages that are not chosen are ignored. A chosen holder reports its bound position,
     * which is 1 in looping mode.
     */
    private void onImageClick(ImageViewHolder holder, View view) {
        int itemPosition = ImageViewHolder.getItemPosition(holder);
        if (ImageViewHolder.isChosen(holder)) {
            if (itemPosition != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(itemPosition);
            }
        }
    }

    /**
     * Called as the image's position animator moves. A value of 1 sets the foreground and any
     * other value clears it, and this happens only on the chosen holder.
     */
    private static void updateForeground(ImageViewHolder holder, Drawable foreground, float position, boolean isLeaving) {
        if (ImageViewHolder.isChosen(holder)) {
            if (position == 1) {
                holder.imageView.setForeground(foreground);
            } else {
                holder.imageView.setForeground(null);
            }
        }
    }

    /**
     * Pan is always on, while zoom and double-tap both follow zoomEnabled. Zoom is capped at 2.5
     * with an overzoom factor of 2, both overscroll distances come from the same dimension, and
     * gesture animations run for 200 ms.
     */
    private static void applyGestureSettings(GestureImageView imageView, boolean zoomEnabled) {
        imageView.getController().getSettings()
                .setMaxZoom(2.5f)
                .setExitType(Settings.ExitType.ALL)
                .setExitEnabled(true)
                .setOverzoomFactor(2f)
                .setPanEnabled(true)
                .setZoomEnabled(zoomEnabled)
                .setDoubleTapEnabled(zoomEnabled)
                .setOverscrollDistance(imageView.getResources().getDimensionPixelSize(R.dimen.overscroll_distance_pdp),
                        imageView.getResources().getDimensionPixelSize(R.dimen.overscroll_distance_pdp))
                .setFillViewport(true)
                .setAnimationsDuration(200L);
    }

    /**
     * Throws ClassCastException for a holder not made by this adapter.
     */
    public static GestureImageView getImageView(RecyclePagerAdapter.ViewHolder holder) {
        final ImageViewHolder imageHolder = ((ImageViewHolder) holder);
        return imageHolder.imageView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * In looping mode, images must be non-empty, since items.get(0) throws otherwise. Example:
     * ["a", "b"] with isLooping becomes ["a", "a", "b"], so getCount() is 3 and position 1 is the
     * chosen copy.
     */
    public void setData(List<String> images, boolean isLooping) {
        this.items.clear();
        this.items.addAll(images);

        this.looping = isLooping;

        if (looping) {
            this.items.add(1, items.get(0));
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        final String imagePath = (String) items.get(position);
        // Only the inserted copy at position 1 is chosen, and only while looping.
        boolean isChosen = looping && position == 1;
        holder.bind(position, imagePath, isChosen);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        final ImageViewHolder holder = new ImageViewHolder(parent, imageLoader, foregroundDrawable);
        // Lets the image's gesture controller work alongside the pager's page swipes.
        holder.imageView.getController().enableScrollInViewPager(viewPager);
        holder.imageView.setOnClickListener(v -> onImageClick(holder, v));

        // The position listener uses a separate drawable per holder, apart from the shared one set
        // in bind.
        final Drawable foreground = ContextCompat.getDrawable(parent.getContext(), R.drawable.background_pdp_image_foreground);
        holder.imageView.getPositionAnimator().addPositionUpdateListener((position, isLeaving) -> updateForeground(holder, foreground, position, isLeaving));
        return holder;
    }

    static class ImageViewHolder extends RecyclePagerAdapter.ViewHolder {
        final GestureImageView imageView;
        private FdImageLoaderBuilder loader;
        private int position;
        private boolean selected;
        private Drawable foregroundDrawable;

        ImageViewHolder(ViewGroup parent, FdImageLoaderBuilder loader, Drawable foregroundDrawable) {
            super(new GestureImageView(parent.getContext()));
            imageView = (GestureImageView) itemView;
            this.foregroundDrawable = foregroundDrawable;
            this.loader = loader;
        }

        static boolean isChosen(ImageViewHolder holder) {
            return holder.selected;
        }

        static int getItemPosition(ImageViewHolder holder) {
            return holder.position;
        }

        /**
         * Stores position and the chosen flag before configuring, so later click and animation
         * callbacks see the current binding. Chosen images get zoom disabled.
         */
        public void bind(int position, String imagePath, boolean selected) {
            this.position = position;
            this.selected = selected;
            configureImageView(imageView, !selected);
            imageView.setForeground(selected ? foregroundDrawable : null);

            // Shows the no_photo drawable if loading fails, and loads at the image's original
            // size.
            loader.load(imagePath)
                    .error(R.drawable.no_photo)
                    .sizeOriginal()
                    .into(imageView);

        }
    }
}
