/*
 * Binds a layout made of a single FdImageView, which is both the root and the thumbnail field. The
 * inflate overloads inflate it and hand it to bind. bind does no child lookups, so it fails only
 * on a null root or a root of another type.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;

public final class ReturnOrderProductItemImageBinding implements ViewBinding {
  @NonNull
  private final FdImageView rootView;

  @NonNull
  public final FdImageView thumbnail;

  private ReturnOrderProductItemImageBinding(@NonNull FdImageView rootView,
      @NonNull FdImageView thumbnail) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public FdImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnOrderProductItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnOrderProductItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that root is the image view itself. It is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.return_order_product_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnOrderProductItemImageBinding bind(@NonNull View rootView) {
    // Without any lookups, this explicit check is the only guard against a null root, and it
    // throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The thumbnail is the root itself, so rootView and thumbnail refer to one FdImageView.
    FdImageView thumbnail = (FdImageView) rootView;

    return new ReturnOrderProductItemImageBinding((FdImageView) rootView, thumbnail);
  }
}
