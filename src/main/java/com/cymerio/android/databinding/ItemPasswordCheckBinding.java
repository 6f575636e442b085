/*
 * Binds the item_password_check layout, whose root is itself an FdTextView with no children.
 * inflate builds the layout, and bind casts the root and stores it both as the root and as
 * passwordCheck.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemPasswordCheckBinding implements ViewBinding {
  @NonNull
  private final FdTextView rootView;

  @NonNull
  public final FdTextView passwordCheck;

  private ItemPasswordCheckBinding(@NonNull FdTextView rootView, @NonNull FdTextView passwordCheck) {
    this.rootView = rootView;
    this.passwordCheck = passwordCheck;
  }

  @Override
  @NonNull
  public FdTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPasswordCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPasswordCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_password_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPasswordCheckBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // passwordCheck and rootView refer to the same object, so changes made through either are also
    // seen through getRoot; a root of any other type throws ClassCastException here.
    FdTextView passwordCheck = (FdTextView) rootView;

    return new ItemPasswordCheckBinding((FdTextView) rootView, passwordCheck);
  }
}
