/*
 * Binds the item_checkout_extra_field layout, whose root is a LinearLayout, to typed references
 * for a label text view, a value image view and a value text view. inflate builds the tree and
 * hands the root to bind, which looks up each child by id in a fixed order and then builds the
 * immutable binding through the private constructor. A missing child ends bind with a
 * NullPointerException naming it.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;

public final class ItemCheckoutExtraFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FdTextView extraFieldLabelTextView;

  @NonNull
  public final AppCompatImageView extraFieldValueImageView;

  @NonNull
  public final FdTextView extraFieldValueTextView;

  /**
   * Reachable only from bind, so none of the three child arguments can be null.
   */
  private ItemCheckoutExtraFieldBinding(@NonNull LinearLayout rootView,
      @NonNull FdTextView extraFieldLabelTextView,
      @NonNull AppCompatImageView extraFieldValueImageView,
      @NonNull FdTextView extraFieldValueTextView) {
    this.rootView = rootView;
    this.extraFieldLabelTextView = extraFieldLabelTextView;
    this.extraFieldValueImageView = extraFieldValueImageView;
    this.extraFieldValueTextView = extraFieldValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutExtraFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // The root's layout_* attributes are not turned into LayoutParams when no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutExtraFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root, and attaching happens below, so
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_checkout_extra_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutExtraFieldBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.extraFieldLabelTextView;
      FdTextView extraFieldLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraFieldLabelTextView == null) {
        break missingId;
      }

      id = R.id.extraFieldValueImageView;
      AppCompatImageView extraFieldValueImageView = ViewBindings.findChildViewById(rootView, id);
      if (extraFieldValueImageView == null) {
        break missingId;
      }

      id = R.id.extraFieldValueTextView;
      FdTextView extraFieldValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraFieldValueTextView == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, unlike the two slider bindings, whose roots are
      // ConstraintLayouts.
      return new ItemCheckoutExtraFieldBinding((LinearLayout) rootView, extraFieldLabelTextView,
          extraFieldValueImageView, extraFieldValueTextView);
    }
    // The message reports only the first absent view in lookup order; for example, if
    // extraFieldValueImageView is absent, extraFieldValueTextView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
