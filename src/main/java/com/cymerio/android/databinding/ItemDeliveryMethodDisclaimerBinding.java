/*
 * Wraps item_delivery_method_disclaimer, a ConstraintLayout root with an image view and a text
 * view. bind takes the container directly from the root, then looks up the two children. It throws
 * with the resource name of the first child that is missing. Either inflate overload builds the
 * tree and routes it through bind.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class ItemDeliveryMethodDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field refers to the same object as rootView, because bind fills both from the one root
   * view.
   */
  @NonNull
  public final ConstraintLayout itemDeliveryMethodDisclaimerContainer;

  @NonNull
  public final FdImageView itemDeliveryMethodDisclaimerIv;

  @NonNull
  public final FdTextView itemDeliveryMethodDisclaimerTv;

  private ItemDeliveryMethodDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemDeliveryMethodDisclaimerContainer,
      @NonNull FdImageView itemDeliveryMethodDisclaimerIv,
      @NonNull FdTextView itemDeliveryMethodDisclaimerTv) {
    this.rootView = rootView;
    this.itemDeliveryMethodDisclaimerContainer = itemDeliveryMethodDisclaimerContainer;
    this.itemDeliveryMethodDisclaimerIv = itemDeliveryMethodDisclaimerIv;
    this.itemDeliveryMethodDisclaimerTv = itemDeliveryMethodDisclaimerTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryMethodDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryMethodDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the root to parent after inflation, so parent must be non-null
    // then. Otherwise parent only guides layout params.
    View root = inflater.inflate(R.layout.item_delivery_method_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryMethodDisclaimerBinding bind(@NonNull View rootView) {
    // The container is the root itself, so it comes from a cast rather than a child lookup and can
    // never be reported missing. A root that is not a ConstraintLayout fails here, before any
    // lookup runs.
    ConstraintLayout itemDeliveryMethodDisclaimerContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The image view is searched first. If both children are absent, the exception names
      // item_delivery_method_disclaimer_iv and the text view is not looked up.
      id = R.id.item_delivery_method_disclaimer_iv;
      FdImageView itemDeliveryMethodDisclaimerIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDeliveryMethodDisclaimerIv == null) {
        break missingId;
      }

      id = R.id.item_delivery_method_disclaimer_tv;
      FdTextView itemDeliveryMethodDisclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDeliveryMethodDisclaimerTv == null) {
        break missingId;
      }

      // rootView is cast a second time, so the first two constructor arguments are the same
      // ConstraintLayout.
      return new ItemDeliveryMethodDisclaimerBinding((ConstraintLayout) rootView,
          itemDeliveryMethodDisclaimerContainer, itemDeliveryMethodDisclaimerIv,
          itemDeliveryMethodDisclaimerTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
