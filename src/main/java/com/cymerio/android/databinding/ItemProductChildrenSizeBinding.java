/*
 * Wraps the inflated item_product_children_size layout, whose root is a FrameLayout, and keeps a
 * direct reference to its one text view. Both inflate overloads end in bind, which looks that view
 * up by id and either builds the binding or throws, naming the missing id.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemProductChildrenSizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FdTextView sizeTv;

  private ItemProductChildrenSizeBinding(@NonNull FrameLayout rootView,
      @NonNull FdTextView sizeTv) {
    this.rootView = rootView;
    this.sizeTv = sizeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductChildrenSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductChildrenSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params without attaching;
    // attaching happens through addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_children_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductChildrenSizeBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the lookup
    // that failed.
    missingId: {
      id = R.id.sizeTv;
      FdTextView sizeTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-id exception, if the layout root is
      // not a FrameLayout.
      return new ItemProductChildrenSizeBinding((FrameLayout) rootView, sizeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
