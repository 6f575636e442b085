/*
 * Holds typed references to the views of the item_reset_password_info layout: its ConstraintLayout
 * root, an FdImageView and an FdTextView. Both inflate overloads load the layout and pass the root
 * to bind, which finds each required child once and builds the instance; bind also works on a view
 * inflated elsewhere. If any child is absent, bind throws rather than return a partly filled
 * object.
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

public final class ItemResetPasswordInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemResetPasswordContainer;

  @NonNull
  public final FdImageView itemResetPasswordIv;

  @NonNull
  public final FdTextView itemResetPasswordTv;

  private ItemResetPasswordInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemResetPasswordContainer,
      @NonNull FdImageView itemResetPasswordIv, @NonNull FdTextView itemResetPasswordTv) {
    this.rootView = rootView;
    this.itemResetPasswordContainer = itemResetPasswordContainer;
    this.itemResetPasswordIv = itemResetPasswordIv;
    this.itemResetPasswordTv = itemResetPasswordTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResetPasswordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResetPasswordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give root layout params that suit it, while false leaves
    // root detached until the explicit addView below; attachToParent true with a null parent would
    // fail at that call.
    View root = inflater.inflate(R.layout.item_reset_password_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResetPasswordInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container field is not looked up: it is rootView cast to ConstraintLayout, so it and
      // getRoot() are the same view, and a root of any other type fails here with
      // ClassCastException.
      ConstraintLayout itemResetPasswordContainer = (ConstraintLayout) rootView;

      id = R.id.item_reset_password_iv;
      FdImageView itemResetPasswordIv = ViewBindings.findChildViewById(rootView, id);
      if (itemResetPasswordIv == null) {
        break missingId;
      }

      id = R.id.item_reset_password_tv;
      FdTextView itemResetPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (itemResetPasswordTv == null) {
        break missingId;
      }

      return new ItemResetPasswordInfoBinding((ConstraintLayout) rootView,
          itemResetPasswordContainer, itemResetPasswordIv, itemResetPasswordTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
