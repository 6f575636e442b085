/*
 * Binds a feedback section whose ConstraintLayout root holds one required child,
 * order_checkout_feedback_layout, typed as plain View. With only one lookup, bind uses a direct
 * null check instead of a labeled block and a shared ID variable.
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

public final class ViewThankYouSectionFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View orderCheckoutFeedbackLayout;

  private ViewThankYouSectionFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull View orderCheckoutFeedbackLayout) {
    this.rootView = rootView;
    this.orderCheckoutFeedbackLayout = orderCheckoutFeedbackLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThankYouSectionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is added with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static ViewThankYouSectionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_thank_you_section_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThankYouSectionFeedbackBinding bind(@NonNull View rootView) {
    // Searches the descendants of rootView; the root's own ID is never matched.
    View orderCheckoutFeedbackLayout =
        ViewBindings.findChildViewById(rootView, R.id.order_checkout_feedback_layout);
    if (orderCheckoutFeedbackLayout == null) {
      // The same constant searched above is resolved by name here, only to build the message.
      String missingId =
          rootView.getResources().getResourceName(R.id.order_checkout_feedback_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new ViewThankYouSectionFeedbackBinding((ConstraintLayout) rootView,
        orderCheckoutFeedbackLayout);
  }
}
