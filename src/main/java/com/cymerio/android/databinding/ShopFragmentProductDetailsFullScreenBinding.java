/*
 * Binds the full-screen product media layout: a close button, a RecyclerView, a scrolling pager
 * indicator and an FdImageView under a ConstraintLayout root. inflate creates the tree from the
 * layout resource and passes its root to bind. bind looks up the four children by id in
 * declaration order and throws on the first one not found, so a returned instance never holds a
 * null view.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.scrollingpagerindicator.FdScrollingPagerIndicator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ShopFragmentProductDetailsFullScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton productFullScreenCloseBtn;

  @NonNull
  public final FdScrollingPagerIndicator productFullScreenPi;

  @NonNull
  public final RecyclerView productFullScreenRv;

  @NonNull
  public final FdImageView productFullVideoIv;

  /**
   * Private, so the only way to get an instance is through bind after all four lookups have
   * succeeded.
   */
  private ShopFragmentProductDetailsFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton productFullScreenCloseBtn,
      @NonNull FdScrollingPagerIndicator productFullScreenPi,
      @NonNull RecyclerView productFullScreenRv, @NonNull FdImageView productFullVideoIv) {
    this.rootView = rootView;
    this.productFullScreenCloseBtn = productFullScreenCloseBtn;
    this.productFullScreenPi = productFullScreenPi;
    this.productFullScreenRv = productFullScreenRv;
    this.productFullVideoIv = productFullVideoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentProductDetailsFullScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentProductDetailsFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params of the parent's type, while attachToRoot false
    // keeps the return value as the inflated root; attaching happens below only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_fragment_product_details_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentProductDetailsFullScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the exception can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.product_full_screen_close_btn;
      FloatingActionButton productFullScreenCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (productFullScreenCloseBtn == null) {
        break missingId;
      }

      id = R.id.product_full_screen_pi;
      FdScrollingPagerIndicator productFullScreenPi = ViewBindings.findChildViewById(rootView, id);
      if (productFullScreenPi == null) {
        break missingId;
      }

      id = R.id.product_full_screen_rv;
      RecyclerView productFullScreenRv = ViewBindings.findChildViewById(rootView, id);
      if (productFullScreenRv == null) {
        break missingId;
      }

      id = R.id.product_full_video_iv;
      FdImageView productFullVideoIv = ViewBindings.findChildViewById(rootView, id);
      if (productFullVideoIv == null) {
        break missingId;
      }

      // Assumes the layout's root element is a ConstraintLayout; any other root class fails here
      // with ClassCastException even after all four children were found.
      return new ShopFragmentProductDetailsFullScreenBinding((ConstraintLayout) rootView,
          productFullScreenCloseBtn, productFullScreenPi, productFullScreenRv, productFullVideoIv);
    }
    // Example: if the RecyclerView is absent, id is R.id.product_full_screen_rv at the break and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
