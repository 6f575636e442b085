/*
 * Binds the newsletter opt-in layout: a root ConstraintLayout with a logo, continue button, a
 * toggle switch inside its own LinearLayout, and three texts, all required. inflate builds the
 * view tree and hands it to bind, which resolves each view by id in turn. The first id that is
 * missing stops the process with a NullPointerException naming that id. The resulting object just
 * holds the seven child views plus the root.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdSwitch;
import com.cymerio.android.controls.FdTextView;

public final class AuthenticationNewsletterSubscriptionFragmentBinding implements ViewBinding {
  /**
   * The root getRoot returns; every lookup in bind is scoped to the views below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdImageView authNewsletterSubscriptionLogo;

  @NonNull
  public final FdProgressButton btnAuthNewsletterSubscriptionContinue;

  /**
   * The row container and the switch inside it are separate required views with their own ids.
   */
  @NonNull
  public final LinearLayout llAuthNewsletterSubscriptionToggle;

  @NonNull
  public final FdSwitch swAuthNewsletterSubscriptionToggle;

  @NonNull
  public final FdTextView tvAuthNewsletterSubscriptionSubtitle;

  @NonNull
  public final FdTextView tvAuthNewsletterSubscriptionTitle;

  /**
   * A third required text with its own id, apart from the title and the subtitle above it.
   */
  @NonNull
  public final FdTextView tvSwAuthNewsletterSubscriptionToggleSubtitle;

  /**
   * Only bind constructs this, so each argument has already passed its null check.
   */
  private AuthenticationNewsletterSubscriptionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdImageView authNewsletterSubscriptionLogo,
      @NonNull FdProgressButton btnAuthNewsletterSubscriptionContinue,
      @NonNull LinearLayout llAuthNewsletterSubscriptionToggle,
      @NonNull FdSwitch swAuthNewsletterSubscriptionToggle,
      @NonNull FdTextView tvAuthNewsletterSubscriptionSubtitle,
      @NonNull FdTextView tvAuthNewsletterSubscriptionTitle,
      @NonNull FdTextView tvSwAuthNewsletterSubscriptionToggleSubtitle) {
    this.rootView = rootView;
    this.authNewsletterSubscriptionLogo = authNewsletterSubscriptionLogo;
    this.btnAuthNewsletterSubscriptionContinue = btnAuthNewsletterSubscriptionContinue;
    this.llAuthNewsletterSubscriptionToggle = llAuthNewsletterSubscriptionToggle;
    this.swAuthNewsletterSubscriptionToggle = swAuthNewsletterSubscriptionToggle;
    this.tvAuthNewsletterSubscriptionSubtitle = tvAuthNewsletterSubscriptionSubtitle;
    this.tvAuthNewsletterSubscriptionTitle = tvAuthNewsletterSubscriptionTitle;
    this.tvSwAuthNewsletterSubscriptionToggleSubtitle = tvSwAuthNewsletterSubscriptionToggleSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationNewsletterSubscriptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the root then gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationNewsletterSubscriptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the optional addView below is the only
    // attach step.
    View root = inflater.inflate(R.layout.authentication_newsletter_subscription_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationNewsletterSubscriptionFragmentBinding bind(@NonNull View rootView) {
    // Holds the id last tried; after a break it identifies the missing view.
    int id;
    // Leaving this block early by break is the only way to reach the throw below.
    missingId: {
      id = R.id.auth_newsletter_subscription_logo;
      FdImageView authNewsletterSubscriptionLogo = ViewBindings.findChildViewById(rootView, id);
      if (authNewsletterSubscriptionLogo == null) {
        break missingId;
      }

      id = R.id.btn_auth_newsletter_subscription_continue;
      FdProgressButton btnAuthNewsletterSubscriptionContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthNewsletterSubscriptionContinue == null) {
        break missingId;
      }

      id = R.id.ll_auth_newsletter_subscription_toggle;
      // Fails with a ClassCastException rather than the missing-view error if this id belongs to a
      // view that is not a LinearLayout.
      LinearLayout llAuthNewsletterSubscriptionToggle = ViewBindings.findChildViewById(rootView, id);
      if (llAuthNewsletterSubscriptionToggle == null) {
        break missingId;
      }

      id = R.id.sw_auth_newsletter_subscription_toggle;
      FdSwitch swAuthNewsletterSubscriptionToggle = ViewBindings.findChildViewById(rootView, id);
      if (swAuthNewsletterSubscriptionToggle == null) {
        break missingId;
      }

      id = R.id.tv_auth_newsletter_subscription_subtitle;
      FdTextView tvAuthNewsletterSubscriptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthNewsletterSubscriptionSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_auth_newsletter_subscription_title;
      FdTextView tvAuthNewsletterSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthNewsletterSubscriptionTitle == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when the six views before it were all
      // present.
      id = R.id.tv_sw_auth_newsletter_subscription_toggle_subtitle;
      FdTextView tvSwAuthNewsletterSubscriptionToggleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwAuthNewsletterSubscriptionToggleSubtitle == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a ConstraintLayout.
      return new AuthenticationNewsletterSubscriptionFragmentBinding((ConstraintLayout) rootView,
          authNewsletterSubscriptionLogo, btnAuthNewsletterSubscriptionContinue,
          llAuthNewsletterSubscriptionToggle, swAuthNewsletterSubscriptionToggle,
          tvAuthNewsletterSubscriptionSubtitle, tvAuthNewsletterSubscriptionTitle,
          tvSwAuthNewsletterSubscriptionToggleSubtitle);
    }
    // For a missing switch, id still holds sw_auth_newsletter_subscription_toggle, and the message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
