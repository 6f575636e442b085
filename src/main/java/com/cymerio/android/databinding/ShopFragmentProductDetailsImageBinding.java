/*
 * Binds the views of the shop_fragment_product_details_image layout to typed fields, so callers
 * reach the product image and the explore button, container and text without repeated lookups.
 * Both inflate overloads inflate the layout and hand its root to bind, which finds each required
 * child by ID and builds the binding only when all four are present. The root view must be a
 * FrameLayout, because bind casts it to one.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FixedRatioImageView;

public final class ShopFragmentProductDetailsImageBinding implements ViewBinding {
    /**
     * The inflated layout's root, returned by getRoot; its type is FrameLayout because bind casts
     * the whole view to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FixedRatioImageView productDetailsIv;

    @NonNull
    public final FdButton productExploreButton;

    @NonNull
    public final ConstraintLayout productExploreContainer;

    @NonNull
    public final FdTextView productExploreTv;

    private ShopFragmentProductDetailsImageBinding(@NonNull FrameLayout rootView,
            @NonNull FixedRatioImageView productDetailsIv, @NonNull FdButton productExploreButton,
            @NonNull ConstraintLayout productExploreContainer,
            @NonNull FdTextView productExploreTv) {
        this.rootView = rootView;
        this.productDetailsIv = productDetailsIv;
        this.productExploreButton = productExploreButton;
        this.productExploreContainer = productExploreContainer;
        this.productExploreTv = productExploreTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopFragmentProductDetailsImageBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflating with no parent means no parent view supplies layout params for the layout's
        // root, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopFragmentProductDetailsImageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false, so the parent only shapes layout
        // params and the returned view is the layout's own root rather than the parent; attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.shop_fragment_product_details_image, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopFragmentProductDetailsImageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Before each search, id is set to the ID about to be looked up, so a break leaves id
        // naming the first missing view in this order, and the code after the block uses it for
        // the error message.
        missingId: {
            id = R.id.product_details_iv;
            FixedRatioImageView productDetailsIv = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsIv == null) {
                break missingId;
            }

            id = R.id.product_explore_button;
            FdButton productExploreButton = ViewBindings.findChildViewById(rootView, id);
            if (productExploreButton == null) {
                break missingId;
            }

            id = R.id.product_explore_container;
            ConstraintLayout productExploreContainer = ViewBindings.findChildViewById(rootView, id);
            if (productExploreContainer == null) {
                break missingId;
            }

            id = R.id.product_explore_tv;
            FdTextView productExploreTv = ViewBindings.findChildViewById(rootView, id);
            if (productExploreTv == null) {
                break missingId;
            }

            // Reached only when all four children were found; the cast throws ClassCastException
            // if the root is not a FrameLayout.
            return new ShopFragmentProductDetailsImageBinding((FrameLayout) rootView,
                    productDetailsIv, productExploreButton, productExploreContainer, productExploreTv);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
        // product_explore_tv is reported with a name ending in id/product_explore_tv instead of a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
