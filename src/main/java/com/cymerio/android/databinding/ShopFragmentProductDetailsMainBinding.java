/*
 * Binds the views of the shop_fragment_product_details_main layout to typed fields: a fullscreen
 * background, pager, pager indicator and its container, a video button, image views, a sticky bar
 * with cart and favorite buttons, and a nested scroll view. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up eleven children by ID in a fixed order and stops
 * at the first one it cannot find. The root must be a ConstraintLayout, and it fills two roles: it
 * is returned by getRoot and also stored in pdpMainContainer, so both hold the same view object.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdNetworkImageView;
import com.cymerio.scrollingpagerindicator.FdScrollingPagerIndicator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ShopFragmentProductDetailsMainBinding implements ViewBinding {
    /**
     * The inflated root; bind stores this same object in pdpMainContainer as well.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so bind accepts any view class carrying the pdp_fullscreen_background
     * ID.
     */
    @NonNull
    public final View pdpFullscreenBackground;

    @NonNull
    public final ViewPager pdpFullscreenPager;

    @NonNull
    public final FdScrollingPagerIndicator pdpFullscreenPagerIndicator;

    @NonNull
    public final FrameLayout pdpFullscreenPagerIndicatorContainer;

    @NonNull
    public final FloatingActionButton pdpFullscreenVideoFab;

    @NonNull
    public final AppCompatImageView pdpInfoImageView;

    /**
     * Not found by ID: bind assigns the root view itself here, so this field and getRoot() return
     * the same object.
     */
    @NonNull
    public final ConstraintLayout pdpMainContainer;

    @NonNull
    public final FdNetworkImageView pdpTmbIv;

    @NonNull
    public final FdButton productAddToCartBtn2;

    @NonNull
    public final FdImageView productAddToFavBtnSticky;

    @NonNull
    public final LinearLayout stickyBar;

    @NonNull
    public final NestedScrollView svMain;

    private ShopFragmentProductDetailsMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull View pdpFullscreenBackground, @NonNull ViewPager pdpFullscreenPager,
            @NonNull FdScrollingPagerIndicator pdpFullscreenPagerIndicator,
            @NonNull FrameLayout pdpFullscreenPagerIndicatorContainer,
            @NonNull FloatingActionButton pdpFullscreenVideoFab,
            @NonNull AppCompatImageView pdpInfoImageView,
            @NonNull ConstraintLayout pdpMainContainer, @NonNull FdNetworkImageView pdpTmbIv,
            @NonNull FdButton productAddToCartBtn2, @NonNull FdImageView productAddToFavBtnSticky,
            @NonNull LinearLayout stickyBar, @NonNull NestedScrollView svMain) {
        this.rootView = rootView;
        this.pdpFullscreenBackground = pdpFullscreenBackground;
        this.pdpFullscreenPager = pdpFullscreenPager;
        this.pdpFullscreenPagerIndicator = pdpFullscreenPagerIndicator;
        this.pdpFullscreenPagerIndicatorContainer = pdpFullscreenPagerIndicatorContainer;
        this.pdpFullscreenVideoFab = pdpFullscreenVideoFab;
        this.pdpInfoImageView = pdpInfoImageView;
        this.pdpMainContainer = pdpMainContainer;
        this.pdpTmbIv = pdpTmbIv;
        this.productAddToCartBtn2 = productAddToCartBtn2;
        this.productAddToFavBtnSticky = productAddToFavBtnSticky;
        this.stickyBar = stickyBar;
        this.svMain = svMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopFragmentProductDetailsMainBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent view, no layout params are supplied for the layout's root, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopFragmentProductDetailsMainBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, so the returned view is the layout's root and not
        // the parent; attaching, when requested, happens on the next lines.
        View root = inflater.inflate(R.layout.shop_fragment_product_details_main, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent; otherwise this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopFragmentProductDetailsMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup writes its ID into id before searching, so breaking out leaves id set to the
        // first missing view in this order; for example, if both sticky_bar and sv_main are
        // absent, only sticky_bar is reported.
        missingId: {
            id = R.id.pdp_fullscreen_background;
            View pdpFullscreenBackground = ViewBindings.findChildViewById(rootView, id);
            if (pdpFullscreenBackground == null) {
                break missingId;
            }

            id = R.id.pdp_fullscreen_pager;
            ViewPager pdpFullscreenPager = ViewBindings.findChildViewById(rootView, id);
            if (pdpFullscreenPager == null) {
                break missingId;
            }

            id = R.id.pdp_fullscreen_pager_indicator;
            FdScrollingPagerIndicator pdpFullscreenPagerIndicator = ViewBindings
                    .findChildViewById(rootView, id);
            if (pdpFullscreenPagerIndicator == null) {
                break missingId;
            }

            id = R.id.pdp_fullscreen_pager_indicator_container;
            FrameLayout pdpFullscreenPagerIndicatorContainer = ViewBindings
                    .findChildViewById(rootView, id);
            if (pdpFullscreenPagerIndicatorContainer == null) {
                break missingId;
            }

            id = R.id.pdp_fullscreen_video_fab;
            FloatingActionButton pdpFullscreenVideoFab = ViewBindings.findChildViewById(rootView, id);
            if (pdpFullscreenVideoFab == null) {
                break missingId;
            }

            id = R.id.pdp_info_image_view;
            AppCompatImageView pdpInfoImageView = ViewBindings.findChildViewById(rootView, id);
            if (pdpInfoImageView == null) {
                break missingId;
            }

            // Taken from the root instead of looked up, so this step cannot break out and id keeps
            // the value of pdp_info_image_view; a root that is not a ConstraintLayout throws
            // ClassCastException here, before the remaining lookups run.
            ConstraintLayout pdpMainContainer = (ConstraintLayout) rootView;

            id = R.id.pdp_tmb_iv;
            FdNetworkImageView pdpTmbIv = ViewBindings.findChildViewById(rootView, id);
            if (pdpTmbIv == null) {
                break missingId;
            }

            id = R.id.product_add_to_cart_btn_2;
            FdButton productAddToCartBtn2 = ViewBindings.findChildViewById(rootView, id);
            if (productAddToCartBtn2 == null) {
                break missingId;
            }

            id = R.id.product_add_to_fav_btn_sticky;
            FdImageView productAddToFavBtnSticky = ViewBindings.findChildViewById(rootView, id);
            if (productAddToFavBtnSticky == null) {
                break missingId;
            }

            id = R.id.sticky_bar;
            LinearLayout stickyBar = ViewBindings.findChildViewById(rootView, id);
            if (stickyBar == null) {
                break missingId;
            }

            id = R.id.sv_main;
            NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
            if (svMain == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; rootView is cast again for the root
            // field, so the root and pdpMainContainer are the same instance.
            return new ShopFragmentProductDetailsMainBinding((ConstraintLayout) rootView,
                    pdpFullscreenBackground, pdpFullscreenPager, pdpFullscreenPagerIndicator,
                    pdpFullscreenPagerIndicatorContainer, pdpFullscreenVideoFab, pdpInfoImageView,
                    pdpMainContainer, pdpTmbIv, productAddToCartBtn2, productAddToFavBtnSticky,
                    stickyBar, svMain);
        }
        // The numeric ID becomes its full package:type/entry resource name, so the message names
        // the view that is missing, for example one ending in id/sv_main.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
