/*
 * Binds the plf_sf_item_header layout, a FrameLayout root with one headerTextView child, to typed
 * fields. inflate builds the tree and passes the root to bind, which looks the text view up by ID
 * and returns the holder, or throws a NullPointerException naming the ID.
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

public final class PlfSfItemHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FdTextView headerTextView;

  private PlfSfItemHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FdTextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfSfItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfSfItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives parent-based layout params without attaching;
    // attaching is done below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.plf_sf_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfSfItemHeaderBinding bind(@NonNull View rootView) {
    // With a single required child, one null check takes the place of the labeled block used by
    // the other bind methods.
    int id = R.id.headerTextView;
    FdTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
    if (headerTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PlfSfItemHeaderBinding((FrameLayout) rootView, headerTextView);
  }
}
