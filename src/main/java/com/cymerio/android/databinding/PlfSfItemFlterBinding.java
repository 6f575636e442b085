/*
 * Binds the plf_sf_item_flter layout, a FrameLayout root, to typed fields for disabledView and
 * labelTextView. inflate builds the tree and passes the root to bind, which looks both up by ID
 * and returns the holder, or throws a NullPointerException naming the first one missing.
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

public final class PlfSfItemFlterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View disabledView;

  @NonNull
  public final FdTextView labelTextView;

  private PlfSfItemFlterBinding(@NonNull FrameLayout rootView, @NonNull View disabledView,
      @NonNull FdTextView labelTextView) {
    this.rootView = rootView;
    this.disabledView = disabledView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlfSfItemFlterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlfSfItemFlterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root rather than parent, with layout params taken from
    // parent. Attaching is left to the branch below, which needs parent non-null.
    View root = inflater.inflate(R.layout.plf_sf_item_flter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlfSfItemFlterBinding bind(@NonNull View rootView) {
    int id;
    // disabledView is searched first, so if both children are absent the message names
    // disabledView.
    missingId: {
      id = R.id.disabledView;
      View disabledView = ViewBindings.findChildViewById(rootView, id);
      if (disabledView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      FdTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // Reached only with both children found; casting the root throws ClassCastException if it is
      // not a FrameLayout.
      return new PlfSfItemFlterBinding((FrameLayout) rootView, disabledView, labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
