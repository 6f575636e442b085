/*
 * Holds typed references to the button, image view and text view inside the
 * info_bottom_sheet_fragment layout, whose root is a ConstraintLayout. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated view to bind directly. bind looks up each child by id and stops at the first one that
 * is absent, so a returned instance has every field set.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;

public final class InfoBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdButton btnLink;

  @NonNull
  public final AppCompatImageView closeHandle;

  @NonNull
  public final FdTextView tvText;

  private InfoBottomSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdButton btnLink, @NonNull AppCompatImageView closeHandle,
      @NonNull FdTextView tvText) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.closeHandle = closeHandle;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can resolve layout params for it. Attaching
    // happens separately through addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.info_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_link;
      FdButton btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.close_handle;
      AppCompatImageView closeHandle = ViewBindings.findChildViewById(rootView, id);
      if (closeHandle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      FdTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new InfoBottomSheetFragmentBinding((ConstraintLayout) rootView, btnLink, closeHandle,
          tvText);
    }
    // Example: if btn_link is found but close_handle is not, id still holds R.id.close_handle at
    // this point. The message then ends with a name of the form package:id/close_handle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
