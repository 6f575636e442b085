/*
 * Binds a titled layout: a divider view plus title and info text views under a ConstraintLayout
 * root. inflate builds the view tree and hands it to bind, which resolves the three children by ID
 * and returns them together in one holder whose fields never change; callers reach the views
 * through its public fields and the root through getRoot.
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
import com.cymerio.android.controls.FdTextView;

public final class ViewThankYouPlainTextWithTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class the layout uses under this ID passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FdTextView infoTv;

  @NonNull
  public final FdTextView titleTv;

  private ViewThankYouPlainTextWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull FdTextView infoTv, @NonNull FdTextView titleTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.infoTv = infoTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThankYouPlainTextWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false, so the view is added with addView only when attachToParent is
   * true; that case requires a non-null parent.
   */
  @NonNull
  public static ViewThankYouPlainTextWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_thank_you_plain_text_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThankYouPlainTextWithTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in divider, info_tv, title_tv order, so when several are missing the first in
    // that order is the one reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.info_tv;
      FdTextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      FdTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new ViewThankYouPlainTextWithTitleBinding((ConstraintLayout) rootView, divider,
          infoTv, titleTv);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
