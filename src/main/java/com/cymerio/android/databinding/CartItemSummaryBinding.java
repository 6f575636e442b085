/*
 * Wraps the cart_item_summary layout, whose FrameLayout root must contain a LinearLayout with id
 * cart_item_summary_container. inflate builds the layout and passes its root to bind. bind looks
 * up that one child and either returns the binding or throws, naming the missing id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class CartItemSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cartItemSummaryContainer;

  private CartItemSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cartItemSummaryContainer) {
    this.rootView = rootView;
    this.cartItemSummaryContainer = cartItemSummaryContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller becomes responsible for adding the returned
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so this method still gets
    // the inflated root back and not the parent.
    View root = inflater.inflate(R.layout.cart_item_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemSummaryBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, a break here always reports cart_item_summary_container.
    missingId: {
      id = R.id.cart_item_summary_container;
      LinearLayout cartItemSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartItemSummaryContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new CartItemSummaryBinding((FrameLayout) rootView, cartItemSummaryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
