/*
 * Binds the item_select_list layout, whose root is a CheckableLinearLayout holding a plain
 * ImageView and an FdTextView. getRoot returns that root with its own type, so callers can use it
 * without a cast; the inflate overloads load the layout and hand it to bind, which looks up both
 * children before constructing the binding.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.CheckableLinearLayout;
import com.cymerio.android.controls.FdTextView;

public final class ItemSelectListBinding implements ViewBinding {
  @NonNull
  private final CheckableLinearLayout rootView;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final FdTextView itemTextView;

  private ItemSelectListBinding(@NonNull CheckableLinearLayout rootView,
      @NonNull ImageView itemImageView, @NonNull FdTextView itemTextView) {
    this.rootView = rootView;
    this.itemImageView = itemImageView;
    this.itemTextView = itemTextView;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) passes null and false, so the one-argument form yields a detached row with
    // no parent layout params; the three-argument form with attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemImageView;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.itemTextView;
      FdTextView itemTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView == null) {
        break missingId;
      }

      // The root cast to CheckableLinearLayout happens only after both children were found, so a
      // wrong root type throws ClassCastException rather than the missing-view exception.
      return new ItemSelectListBinding((CheckableLinearLayout) rootView, itemImageView,
          itemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
