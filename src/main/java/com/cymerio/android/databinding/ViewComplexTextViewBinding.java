/*
 * Wraps the view_complex_text_view layout and gives typed access to its arrow image and two text
 * views. Either inflate overload builds the view tree from the layout and passes its root to bind.
 * bind looks up each required child by id and creates the instance. bind can also be called on a
 * tree that already exists.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ViewComplexTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tvcArrowIv;

  @NonNull
  public final FdTextView tvcDescriptionTv;

  @NonNull
  public final FdTextView tvcNameTv;

  /**
   * Private, so instances only come from bind, which calls this only after all three lookups have
   * returned a view.
   */
  private ViewComplexTextViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView tvcArrowIv,
      @NonNull FdTextView tvcDescriptionTv, @NonNull FdTextView tvcNameTv) {
    this.rootView = rootView;
    this.tvcArrowIv = tvcArrowIv;
    this.tvcDescriptionTv = tvcDescriptionTv;
    this.tvcNameTv = tvcNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComplexTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent during inflation, and it is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComplexTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when the caller asks for it; the root is added by hand
    // below, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_complex_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComplexTextViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tvcArrowIv;
      ImageView tvcArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (tvcArrowIv == null) {
        break missingId;
      }

      id = R.id.tvcDescriptionTv;
      FdTextView tvcDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (tvcDescriptionTv == null) {
        break missingId;
      }

      id = R.id.tvcNameTv;
      FdTextView tvcNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tvcNameTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ViewComplexTextViewBinding((LinearLayout) rootView, tvcArrowIv, tvcDescriptionTv,
          tvcNameTv);
    }
    // Gives the full name in package:type/entry form, ending for example in id/tvcNameTv. Only the
    // first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
