/*
 * Shows a product's zoom images as a full-screen horizontal pager and reports page changes and
 * video taps to a listener. newInstance stores a start position and a cache key in the arguments.
 * onViewCreated reads them, loads the ProductDetailsBo from the shop data fragment, and wires a
 * RecyclerView with a snap helper, item spacing, a page indicator and a snap scroll listener. When
 * the product has a video, index 1 acts as the video page: tapping it asks the listener to open
 * the video, and the explore button, shown on other pages, scrolls to it.
 */
package com.cymerio.android.section.shop;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.SnapPagerScrollListener;
import com.cymerio.android.section.shop.adapters.ProductDetailsFullScreenImageAdapter;
import com.cymerio.android.section.shop.adapters.ProductDetailsImageAdapter;
import com.cymerio.android.section.shop.bo.ProductDetailsBo;
import com.cymerio.scrollingpagerindicator.FdScrollingPagerIndicator;

import java.util.List;

public class ProductDetailsFullScreenFragment extends BaseFragment {

    private static final String ARG_KEY_INITIAL_POSITION = "ARG_KEY_INITIAL_POSITION";
    private static final String KEY_DETAILS_CACHE = "details_cache_key";

    /**
     * Set in checkFragmentListenerImplementation; every snapped page and every video tap is
     * forwarded to it.
     */
    private ProductDetailsFullScreenFragmentListener listener;
    private String detailsCacheKey;

    /**
     * The cache key must name details already held by the shop data fragment, because
     * onViewCreated looks them up with it and reads their image list at once.
     */
    public static ProductDetailsFullScreenFragment newInstance(int initialPosition, @NonNull String detailsCacheKey) {
        final ProductDetailsFullScreenFragment fragment = new ProductDetailsFullScreenFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_INITIAL_POSITION, initialPosition);
        args.putString(KEY_DETAILS_CACHE, detailsCacheKey);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called with each snapped page. It reports the page first, then fades the explore button to
     * full alpha over 300 ms when the product has a video and the page is not index 1, and
     * otherwise fades it out and hides it. Example: with a video, pages 0 and 2 show the button
     * and page 1 hides it; without a video it is hidden on every page.
     */
    private void onImagePageSelected(@NonNull final ProductDetailsBo productDetailsBo, @NonNull final FdImageView exploreView, int pageSelected) {
        listener.onImageSelected(pageSelected);
        if(productDetailsBo.hasVideo() && pageSelected != 1) {
            exploreView.setVisibility(View.VISIBLE);
            exploreView.animate().alpha(1.0f).setDuration(300L).setListener(new ClearAnimationEndListener(this, exploreView));
        } else {
            exploreView.animate().alpha(0.0f).setDuration(300L).setListener(new HideAfterFadeListener(this, exploreView));
        }
    }

    /**
     * Smooth-scrolls to index 1, the page the item click handler treats as the video.
     */
    private static void scrollToSecondPosition(RecyclerView recyclerView, View view) {
        recyclerView.smoothScrollToPosition(1);
    }

    @Override
    protected void checkFragmentListenerImplementation() {
        listener = getFragmentListener();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept in a field so the item click handler can hand it to the listener.
        detailsCacheKey = requireArguments().getString(KEY_DETAILS_CACHE);
        final ProductDetailsBo productDetailsBo = getDataFragment().getProductDetailsBo(detailsCacheKey);
        List<String> imagesList = productDetailsBo.getProductZoomImages();
        final int numberOfImages = imagesList.size();
        requireArguments();
        int initialPosition = requireArguments().getInt(ARG_KEY_INITIAL_POSITION);
        // A start position past the end is clamped to the last image, e.g. 7 with 5 images becomes
        // 4.
        initialPosition = initialPosition >= numberOfImages ? numberOfImages - 1 : initialPosition;
        RecyclerView recyclerView = view.findViewById(R.id.images_list);
        FdImageView exploreView = view.findViewById(R.id.product_explore_button);

        FdScrollingPagerIndicator scrollingIndicator = view.findViewById(R.id.pager_indicator);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        // A tap on index 1 of a product with a video asks the listener to open the video for this
        // cache key; the explore callback does nothing, since the explore button gets its own
        // click listener below.
        ProductDetailsImageAdapter.ItemClickListener itemClickListener = new ProductDetailsImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(productDetailsBo.hasVideo() && position == 1) {
                    listener.onImageVideoClicked(detailsCacheKey);
                }
            }

            @Override
            public void onItemExploreClick() {

            }
        };
        ProductDetailsFullScreenImageAdapter pdAdapter = new ProductDetailsFullScreenImageAdapter(this, imagesList, itemClickListener, productDetailsBo.hasVideo());
        recyclerView.setAdapter(pdAdapter);
        // The snap helper makes each drag or fling settle on a single page, which the snap scroll
        // listener then reports.
        final PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(recyclerView);
        final int itemSpacingHorizontal = getResources().getDimensionPixelSize(R.dimen.spacing_1);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts spacing_1 pixels on both sides of every item, so neighbouring pages sit two
                // spacings apart.
                outRect.left = outRect.right = itemSpacingHorizontal;
            }
        });
        // Each reported page goes to onImagePageSelected, which drives the explore button's fade.
        recyclerView.addOnScrollListener(new SnapPagerScrollListener(helper, 1, true,
                position -> onImagePageSelected(productDetailsBo, exploreView, position)));
        exploreView.setOnClickListener(clickView -> scrollToSecondPosition(recyclerView, clickView));
        recyclerView.setHasFixedSize(true);

        view.findViewById(R.id.close_zoom_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireBaseActivity().onBackPressed();
            }
        });

        scrollingIndicator.attachToRecyclerView(recyclerView);
        // Jumps without animation to the clamped start position once the adapter, snap helper and
        // indicator are in place.
        recyclerView.scrollToPosition(initialPosition);
    }

    @Override
    public int onGetActionBarMode() {
        return 0;
    }

    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment) super.getDataFragment();
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.product_details_full_screen_fr;
    }

    /**
     * onImageSelected receives each snapped page, and onImageVideoClicked receives the cache key
     * of the product whose video page was tapped.
     */
    public interface ProductDetailsFullScreenFragmentListener {
        public void onImageSelected(int position);
        public void onImageVideoClicked(String detailsCacheKey);
    }
}
