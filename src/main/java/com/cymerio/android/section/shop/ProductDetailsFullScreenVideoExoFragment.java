/*
 * Plays a product video full screen with ExoPlayer through a view model. onViewCreated reads the
 * cache key and the HLS flag from the arguments and picks the HLS or MP4 URL from the cached
 * ProductDetailsBo. Only when that URL is non-empty does it build the view model and bind its
 * player to the PlayerView. onStart and onStop then attach and detach the view model as an
 * observer of the view lifecycle, which is why both check for null.
 */
package com.cymerio.android.section.shop;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.fdexoplayer.FdExoplayerViewModel;
import com.cymerio.android.fdexoplayer.FdExoplayerViewModelFactory;
import com.cymerio.android.section.shop.bo.ProductDetailsBo;
import com.cymerio.apicalls.models.Hls;
import com.cymerio.apicalls.models.Mp4;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

public class ProductDetailsFullScreenVideoExoFragment extends BaseFragment {

    public static final boolean DEBUG = false;
    private static final String KEY_DETAILS_CACHE = "details_cache_key";
    private static final String KEY_USE_HLS = "use_hls";

    private FdExoplayerViewModel exoplayerViewModel;


    private PlayerView playerView;

    /**
     * useHls chooses which of the product's two streams onViewCreated plays.
     */
    public static ProductDetailsFullScreenVideoExoFragment newInstance(String detailsCacheKey, boolean useHls) {
        final ProductDetailsFullScreenVideoExoFragment fragment = new ProductDetailsFullScreenVideoExoFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DETAILS_CACHE, detailsCacheKey);
        args.putBoolean(KEY_USE_HLS, useHls);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (exoplayerViewModel != null) {
            // A newly added observer has the lifecycle events up to the current state replayed to
            // it, so the view model sees the start at once.
            getViewLifecycleOwner().getLifecycle().addObserver(exoplayerViewModel);
        }
    }

    @Override
    public void onStop() {
        if (exoplayerViewModel != null) {
            getViewLifecycleOwner().getLifecycle().removeObserver(exoplayerViewModel);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final boolean useHls = requireArguments().getBoolean(KEY_USE_HLS);
        final String detailsCacheKey = requireArguments().getString(KEY_DETAILS_CACHE);
        final ProductDetailsBo productDetailsBo = getDataFragment().getProductDetailsBo(detailsCacheKey);

        final Hls hls = productDetailsBo.getHls();
        final Mp4 mp4 = productDetailsBo.getMp4();
        final String videoUrl;
        playerView = view.findViewById(R.id.player_view);
        // A missing stream object gives a null URL, e.g. useHls true with no Hls data.
        if(useHls) {
            videoUrl = hls != null ? hls.url : null;
        } else {
            videoUrl = mp4 != null ? mp4.url : null;
        }

        // A null or empty URL leaves no view model and no player; only the close button works
        // then.
        if(videoUrl != null && videoUrl.length() > 0) {
            // ViewModelProvider returns the model already stored for this fragment if there is
            // one, so the factory's URL and flag apply only at first creation, and the player
            // survives configuration changes.
            exoplayerViewModel = new ViewModelProvider(this, new FdExoplayerViewModelFactory(videoUrl, useHls)).get(FdExoplayerViewModel.class);
            // Observed with the view lifecycle owner, so each new player is set on the current
            // PlayerView and observation ends when the view is destroyed.
            exoplayerViewModel.getPlayerLiveData().observe(getViewLifecycleOwner(), new Observer<Player>() {
                @Override
                public void onChanged(Player player) {
                    playerView.setPlayer(player);
                }
            });
        }


        // Closing goes through the activity's back handling, the same path as the system back key.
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
        return R.layout.product_details_full_screen_video_exo_fr;
    }
}
