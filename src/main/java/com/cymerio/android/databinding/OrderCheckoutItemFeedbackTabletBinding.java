/*
 * Wraps the tablet feedback layout's root LinearLayout and its thirteen ID-bearing children as
 * final fields. The field names and types match the phone binding, but inflation uses
 * R.layout.order_checkout_item_feedback_tablet. Each inflate overload hands the new tree to bind,
 * which finds every child by ID before it constructs the object, or throws if any child is absent.
 * bind also accepts a view that was inflated by other means. Because lookups happen once, the
 * fields stay tied to the same view instances for as long as the binding is kept.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdButton;
import com.cymerio.android.controls.FdTextView;

public final class OrderCheckoutItemFeedbackTabletBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, typed as LinearLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every child field that follows, this is guaranteed non-null, since bind refuses to call
   * the constructor unless all lookups succeeded.
   */
  @NonNull
  public final ViewAnimator feedbackAnimator;

  @NonNull
  public final ConstraintLayout feedbackEnjoyingContainer;

  @NonNull
  public final FdButton feedbackEnjoyingNoThanksBtn;

  @NonNull
  public final FdButton feedbackEnjoyingOkSureBtn;

  @NonNull
  public final FdTextView feedbackEnjoyingTv;

  @NonNull
  public final ConstraintLayout feedbackNotEnjoyingContainer;

  @NonNull
  public final FdButton feedbackNotEnjoyingNoThanksBtn;

  @NonNull
  public final FdButton feedbackNotEnjoyingOkSureBtn;

  @NonNull
  public final FdTextView feedbackNotEnjoyingTv;

  @NonNull
  public final FdButton feedbackNotReallyBtn;

  @NonNull
  public final ConstraintLayout feedbackRatingContainer;

  @NonNull
  public final FdTextView feedbackRatingTv;

  @NonNull
  public final FdButton feedbackYesBtn;

  /**
   * Private, so instances come only from bind after each view has been null-checked; the
   * constructor does nothing beyond assigning fields.
   */
  private OrderCheckoutItemFeedbackTabletBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAnimator feedbackAnimator, @NonNull ConstraintLayout feedbackEnjoyingContainer,
      @NonNull FdButton feedbackEnjoyingNoThanksBtn, @NonNull FdButton feedbackEnjoyingOkSureBtn,
      @NonNull FdTextView feedbackEnjoyingTv, @NonNull ConstraintLayout feedbackNotEnjoyingContainer,
      @NonNull FdButton feedbackNotEnjoyingNoThanksBtn, @NonNull FdButton feedbackNotEnjoyingOkSureBtn,
      @NonNull FdTextView feedbackNotEnjoyingTv, @NonNull FdButton feedbackNotReallyBtn,
      @NonNull ConstraintLayout feedbackRatingContainer, @NonNull FdTextView feedbackRatingTv,
      @NonNull FdButton feedbackYesBtn) {
    this.rootView = rootView;
    this.feedbackAnimator = feedbackAnimator;
    this.feedbackEnjoyingContainer = feedbackEnjoyingContainer;
    this.feedbackEnjoyingNoThanksBtn = feedbackEnjoyingNoThanksBtn;
    this.feedbackEnjoyingOkSureBtn = feedbackEnjoyingOkSureBtn;
    this.feedbackEnjoyingTv = feedbackEnjoyingTv;
    this.feedbackNotEnjoyingContainer = feedbackNotEnjoyingContainer;
    this.feedbackNotEnjoyingNoThanksBtn = feedbackNotEnjoyingNoThanksBtn;
    this.feedbackNotEnjoyingOkSureBtn = feedbackNotEnjoyingOkSureBtn;
    this.feedbackNotEnjoyingTv = feedbackNotEnjoyingTv;
    this.feedbackNotReallyBtn = feedbackNotReallyBtn;
    this.feedbackRatingContainer = feedbackRatingContainer;
    this.feedbackRatingTv = feedbackRatingTv;
    this.feedbackYesBtn = feedbackYesBtn;
  }

  /**
   * Gives back the root that bind received; this is the view a caller places in a container or
   * displays.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attach false, so the root is left without parent layout params and
   * unattached until the caller adds it.
   */
  @NonNull
  public static OrderCheckoutItemFeedbackTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent contributes only layout params; the root is then
   * added manually when attachToParent is set, which requires parent to be non-null.
   */
  @NonNull
  public static OrderCheckoutItemFeedbackTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_checkout_item_feedback_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById looks only beneath rootView, never at rootView itself. The
   * LinearLayout cast comes after the final lookup, so a wrong root type surfaces as
   * ClassCastException only once every child is present.
   */
  @NonNull
  public static OrderCheckoutItemFeedbackTabletBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each null result breaks out of this labeled block, leaving id equal to the ID that failed
    // and bypassing the return. Any path that reaches the statements after the block is therefore
    // a failure.
    missingId: {
      // The sequence here fixes which ID is named when several are absent: with
      // feedback_enjoying_tv and feedback_not_really_btn both missing, feedback_enjoying_tv is
      // reported.
      id = R.id.feedback_animator;
      ViewAnimator feedbackAnimator = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAnimator == null) {
        break missingId;
      }

      id = R.id.feedback_enjoying_container;
      ConstraintLayout feedbackEnjoyingContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEnjoyingContainer == null) {
        break missingId;
      }

      id = R.id.feedback_enjoying_no_thanks_btn;
      FdButton feedbackEnjoyingNoThanksBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEnjoyingNoThanksBtn == null) {
        break missingId;
      }

      id = R.id.feedback_enjoying_ok_sure_btn;
      FdButton feedbackEnjoyingOkSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEnjoyingOkSureBtn == null) {
        break missingId;
      }

      id = R.id.feedback_enjoying_tv;
      FdTextView feedbackEnjoyingTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEnjoyingTv == null) {
        break missingId;
      }

      id = R.id.feedback_not_enjoying_container;
      ConstraintLayout feedbackNotEnjoyingContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNotEnjoyingContainer == null) {
        break missingId;
      }

      id = R.id.feedback_not_enjoying_no_thanks_btn;
      FdButton feedbackNotEnjoyingNoThanksBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNotEnjoyingNoThanksBtn == null) {
        break missingId;
      }

      id = R.id.feedback_not_enjoying_ok_sure_btn;
      FdButton feedbackNotEnjoyingOkSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNotEnjoyingOkSureBtn == null) {
        break missingId;
      }

      id = R.id.feedback_not_enjoying_tv;
      FdTextView feedbackNotEnjoyingTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNotEnjoyingTv == null) {
        break missingId;
      }

      id = R.id.feedback_not_really_btn;
      FdButton feedbackNotReallyBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNotReallyBtn == null) {
        break missingId;
      }

      id = R.id.feedback_rating_container;
      ConstraintLayout feedbackRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRatingContainer == null) {
        break missingId;
      }

      id = R.id.feedback_rating_tv;
      FdTextView feedbackRatingTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRatingTv == null) {
        break missingId;
      }

      id = R.id.feedback_yes_btn;
      FdButton feedbackYesBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackYesBtn == null) {
        break missingId;
      }

      // Runs only after all thirteen children have been found.
      return new OrderCheckoutItemFeedbackTabletBinding((LinearLayout) rootView, feedbackAnimator,
          feedbackEnjoyingContainer, feedbackEnjoyingNoThanksBtn, feedbackEnjoyingOkSureBtn,
          feedbackEnjoyingTv, feedbackNotEnjoyingContainer, feedbackNotEnjoyingNoThanksBtn,
          feedbackNotEnjoyingOkSureBtn, feedbackNotEnjoyingTv, feedbackNotReallyBtn,
          feedbackRatingContainer, feedbackRatingTv, feedbackYesBtn);
    }
    // getResourceName returns the package:type/entry form, for example ending in
    // "id/feedback_not_really_btn". It throws Resources.NotFoundException if the ID cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
