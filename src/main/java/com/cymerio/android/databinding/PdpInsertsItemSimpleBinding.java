/*
 * Inflates or wraps the pdp_inserts_item_simple layout, whose root is a RoundedView, and exposes
 * that root plus two required children. bind checks both children before the constructor runs.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.RoundedView;

public final class PdpInsertsItemSimpleBinding implements ViewBinding {
  @NonNull
  private final RoundedView rootView;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final FdTextView titleTextView;

  private PdpInsertsItemSimpleBinding(@NonNull RoundedView rootView,
      @NonNull AppCompatImageView logoImageView, @NonNull FdTextView titleTextView) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RoundedView getRoot() {
    // Returns the root typed as RoundedView, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static PdpInsertsItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpInsertsItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and the parent, if
    // given, only supplies layout params. The addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pdp_inserts_item_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpInsertsItemSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Checks logoImageView first, then titleTextView. id is assigned before each lookup, so the
    // exception names whichever one was missing first.
    missingId: {
      id = R.id.logoImageView;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      FdTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a RoundedView.
      return new PdpInsertsItemSimpleBinding((RoundedView) rootView, logoImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
