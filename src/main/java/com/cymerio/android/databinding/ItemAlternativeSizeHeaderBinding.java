/*
 * Binds the item_alternative_size_header layout, a LinearLayout root with one text view.
 * containerRow is the root cast rather than found, and headerTextView is the only id searched, so
 * bind can fail only on that lookup.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemAlternativeSizeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and as getRoot's result, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final LinearLayout containerRow;

  @NonNull
  public final FdTextView headerTextView;

  private ItemAlternativeSizeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerRow, @NonNull FdTextView headerTextView) {
    this.rootView = rootView;
    this.containerRow = containerRow;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlternativeSizeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlternativeSizeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alternative_size_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlternativeSizeHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken before any lookup because the root is not among the children that findChildViewById
      // searches. A root that is not a LinearLayout fails here with ClassCastException before id
      // is ever assigned.
      LinearLayout containerRow = (LinearLayout) rootView;

      id = R.id.header_text_view;
      FdTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      return new ItemAlternativeSizeHeaderBinding((LinearLayout) rootView, containerRow,
          headerTextView);
    }
    // id is always R.id.header_text_view here, the only value it is given before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
