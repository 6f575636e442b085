/*
 * Plays a product's MP4 video full screen in an FdVideoViewLayout. onViewCreated finds the cached
 * ProductDetailsBo by the argument key and hands its MP4 URL, when present, to the view. onStart
 * and onStop attach and detach that view as an observer of the view lifecycle. The view must
 * therefore be a LifecycleObserver, and it must already be found by the time onStart runs after
 * onViewCreated, because there is no null check.
 */
package com.cymerio.android.section.shop;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.mediaplayer.FdVideoViewLayout;
import com.cymerio.android.section.shop.bo.ProductDetailsBo;
import com.cymerio.apicalls.models.Mp4;

public class ProductDetailsFullScreenVideoFragment extends BaseFragment {

    private static final String KEY_DETAILS_CACHE = "details_cache_key";

    private FdVideoViewLayout videoView;

    public static ProductDetailsFullScreenVideoFragment newInstance(String detailsCacheKey) {
        final ProductDetailsFullScreenVideoFragment fragment = new ProductDetailsFullScreenVideoFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DETAILS_CACHE, detailsCacheKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A newly added observer has the events up to the current state replayed to it, so the
        // view sees the start right away.
        getViewLifecycleOwner().getLifecycle().addObserver(videoView);
    }

    @Override
    public void onStop() {
        getViewLifecycleOwner().getLifecycle().removeObserver(videoView);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String detailsCacheKey = requireArguments().getString(KEY_DETAILS_CACHE);
        final ProductDetailsBo productDetailsBo = getDataFragment().getProductDetailsBo(detailsCacheKey);

        final Mp4 mp4 = productDetailsBo.getMp4();
        videoView = view.findViewById(R.id.video_view);
        // Without MP4 data no URL is set; unlike the ExoPlayer screen, this one offers no HLS
        // choice.
        if(mp4 != null) {
            videoView.setUrl(mp4.url);
        }


        // Closes through the activity's back handling.
        view.findViewById(R.id.close_video_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireBaseActivity().onBackPressed();
            }
        });

    }

    @NonNull
    @Override
    protected ShopDataFragment getDataFragment() {
        return (ShopDataFragment) super.getDataFragment();
    }

    @Override
    public int onGetActionBarMode() {
        return 0;
    }

    @Override
    protected boolean hasSystemBarToggleEnabled() {
        return true;
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.product_details_full_screen_video_fr;
    }
}
