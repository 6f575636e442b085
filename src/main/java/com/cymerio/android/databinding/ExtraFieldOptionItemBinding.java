/*
 * Gives typed access to one option row built from the extra_field_option_item layout: a selection
 * image and an option label. Both inflate overloads end in bind, which fetches the two children in
 * a fixed order and stops at the first one it cannot find, throwing an exception that names it.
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

public final class ExtraFieldOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView optionSelectedImageView;

  @NonNull
  public final FdTextView optionTextView;

  private ExtraFieldOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView optionSelectedImageView, @NonNull FdTextView optionTextView) {
    this.rootView = rootView;
    this.optionSelectedImageView = optionSelectedImageView;
    this.optionTextView = optionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraFieldOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraFieldOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only supplies layout params; the caller
    // decides whether to attach the row by passing attachToParent.
    View root = inflater.inflate(R.layout.extra_field_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraFieldOptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run image first, then text. If both are missing, only option_selected_image_view is
    // reported, because the block exits at the first null.
    missingId: {
      id = R.id.option_selected_image_view;
      AppCompatImageView optionSelectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectedImageView == null) {
        break missingId;
      }

      id = R.id.option_text_view;
      FdTextView optionTextView = ViewBindings.findChildViewById(rootView, id);
      if (optionTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of
      // returning a binding.
      return new ExtraFieldOptionItemBinding((LinearLayout) rootView, optionSelectedImageView,
          optionTextView);
    }
    // getResourceName turns the int id back into its full resource name, so the thrown message
    // names a view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
