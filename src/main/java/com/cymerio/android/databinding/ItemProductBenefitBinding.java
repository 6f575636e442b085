/*
 * Binds the item_product_benefit layout, a LinearLayout root holding a check image view and an
 * FdTextView. inflate builds the layout and passes its root to bind. bind finds
 * benefit_check_image_view and then benefit_text_view and wraps them in an immutable instance.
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

public final class ItemProductBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view under benefit_check_image_view must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView benefitCheckImageView;

  @NonNull
  public final FdTextView benefitTextView;

  private ItemProductBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView benefitCheckImageView, @NonNull FdTextView benefitTextView) {
    this.rootView = rootView;
    this.benefitCheckImageView = benefitCheckImageView;
    this.benefitTextView = benefitTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so a true attachToParent requires a non-null
    // parent; the parent passed here only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_product_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBenefitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.benefit_check_image_view;
      AppCompatImageView benefitCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (benefitCheckImageView == null) {
        break missingId;
      }

      id = R.id.benefit_text_view;
      FdTextView benefitTextView = ViewBindings.findChildViewById(rootView, id);
      if (benefitTextView == null) {
        break missingId;
      }

      return new ItemProductBenefitBinding((LinearLayout) rootView, benefitCheckImageView,
          benefitTextView);
    }
    // Reached only by a break, with id holding the first of the two IDs not found; getResourceName
    // turns it into the package:id/entry form for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
