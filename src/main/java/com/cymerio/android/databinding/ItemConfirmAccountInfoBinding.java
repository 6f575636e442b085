/*
 * Binds the item_confirm_account_info layout. Its ConstraintLayout root doubles as the
 * itemResetPasswordContainer field, and it also holds an image view and a text view. The inflate
 * overloads create the layout and pass its root to bind, which requires both children and throws
 * with the first missing id.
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

public final class ItemConfirmAccountInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root itself here rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout itemResetPasswordContainer;

  @NonNull
  public final FdImageView itemResetPasswordIv;

  @NonNull
  public final FdTextView itemResetPasswordTv;

  private ItemConfirmAccountInfoBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemConfirmAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_confirm_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmAccountInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root by a cast rather than a lookup, so it can never be missing. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any child is
      // searched.
      ConstraintLayout itemResetPasswordContainer = (ConstraintLayout) rootView;

      // If the image is absent, id is R.id.itemResetPasswordIv at the break, and the text view is
      // never searched.
      id = R.id.itemResetPasswordIv;
      FdImageView itemResetPasswordIv = ViewBindings.findChildViewById(rootView, id);
      if (itemResetPasswordIv == null) {
        break missingId;
      }

      id = R.id.itemResetPasswordTv;
      FdTextView itemResetPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (itemResetPasswordTv == null) {
        break missingId;
      }

      return new ItemConfirmAccountInfoBinding((ConstraintLayout) rootView,
          itemResetPasswordContainer, itemResetPasswordIv, itemResetPasswordTv);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
