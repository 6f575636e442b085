/*
 * Binds a layout with two required text views, info_tv and subtitle_tv, under a ConstraintLayout
 * root. Both inflate overloads end in bind, which finds each child once and keeps it in a final
 * field, so callers read views from the returned object instead of searching again.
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

public final class ViewThankYouPlainTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView infoTv;

  @NonNull
  public final FdTextView subtitleTv;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ViewThankYouPlainTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView infoTv, @NonNull FdTextView subtitleTv) {
    this.rootView = rootView;
    this.infoTv = infoTv;
    this.subtitleTv = subtitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThankYouPlainTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout params, and the
    // returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThankYouPlainTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root that bind expects, since a true flag
    // would make the inflater return the parent; the parent still supplies layout params.
    // Attaching happens below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_thank_you_plain_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThankYouPlainTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so after a break it holds the first missing ID;
    // findChildViewById searches below rootView and never matches rootView itself.
    missingId: {
      id = R.id.info_tv;
      FdTextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      FdTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      return new ViewThankYouPlainTextBinding((ConstraintLayout) rootView, infoTv, subtitleTv);
    }
    // Example: if info_tv is found but subtitle_tv is not, id is R.id.subtitle_tv and the message
    // ends with its full resource name, in the form package:id/subtitle_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
