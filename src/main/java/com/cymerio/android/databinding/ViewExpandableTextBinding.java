/*
 * Wraps the view_expandable_text layout and gives typed access to a header container, a header
 * image and text, and a body text view. Each inflate overload builds the tree and delegates to
 * bind, so every binding goes through the same checks. bind requires all four children to be
 * present and throws on the first one missing, in lookup order. The class only holds references
 * and has no mutable state.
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
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;

public final class ViewExpandableTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView expandableBodyTv;

  @NonNull
  public final LinearLayout expandableHeaderContainer;

  @NonNull
  public final FdImageView expandableHeaderIv;

  @NonNull
  public final FdTextView expandableHeaderTv;

  private ViewExpandableTextBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView expandableBodyTv, @NonNull LinearLayout expandableHeaderContainer,
      @NonNull FdImageView expandableHeaderIv, @NonNull FdTextView expandableHeaderTv) {
    this.rootView = rootView;
    this.expandableBodyTv = expandableBodyTv;
    this.expandableHeaderContainer = expandableHeaderContainer;
    this.expandableHeaderIv = expandableHeaderIv;
    this.expandableHeaderTv = expandableHeaderTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching happens below through addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_expandable_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandableTextBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The body text is looked up before the header views. A layout lacking both expandableBodyTv
      // and expandableHeaderTv therefore reports only expandableBodyTv.
      id = R.id.expandableBodyTv;
      FdTextView expandableBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (expandableBodyTv == null) {
        break missingId;
      }

      id = R.id.expandableHeaderContainer;
      LinearLayout expandableHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableHeaderContainer == null) {
        break missingId;
      }

      id = R.id.expandableHeaderIv;
      FdImageView expandableHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (expandableHeaderIv == null) {
        break missingId;
      }

      id = R.id.expandableHeaderTv;
      FdTextView expandableHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (expandableHeaderTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of the layout is not a LinearLayout.
      return new ViewExpandableTextBinding((LinearLayout) rootView, expandableBodyTv,
          expandableHeaderContainer, expandableHeaderIv, expandableHeaderTv);
    }
    // The resource name of the failing id, in package:type/entry form, becomes the message of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
