/*
 * Binds the item_alternative_size_child layout, a LinearLayout root with one text view. bind
 * performs a single id lookup for cellTextView and reuses the root itself as containerRow, so both
 * inflate paths yield either a binding or the missing-view exception.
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

public final class ItemAlternativeSizeChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView cellTextView;

  /**
   * Refers to the same object as rootView; it is exposed under its own name but needs no lookup.
   */
  @NonNull
  public final LinearLayout containerRow;

  private ItemAlternativeSizeChildBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView cellTextView, @NonNull LinearLayout containerRow) {
    this.rootView = rootView;
    this.cellTextView = cellTextView;
    this.containerRow = containerRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlternativeSizeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlternativeSizeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alternative_size_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlternativeSizeChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cell_text_view;
      FdTextView cellTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellTextView == null) {
        break missingId;
      }

      // No search is made here because findChildViewById only looks among the root's children, and
      // this view is the root. The same cast is applied again in the constructor call.
      LinearLayout containerRow = (LinearLayout) rootView;

      return new ItemAlternativeSizeChildBinding((LinearLayout) rootView, cellTextView,
          containerRow);
    }
    // Only cell_text_view can be missing, so that is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
