/*
 * Binds a sub-layout holding two progress buttons, three clickable-looking LinearLayout rows, a
 * disclaimer, subtitle and title text views, and an image view. The root is also exposed as a
 * ConstraintLayout. bind looks up the nine required child views in a fixed order, reuses the root
 * for the tenth field, and returns a single instance only if every lookup succeeds. Otherwise it
 * throws a NullPointerException that names the first absent view. Both inflate overloads inflate
 * the layout detached and then call bind. The onboarding fragment's binding calls bind directly on
 * the child view it finds.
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
import com.cymerio.android.controls.FdTextView;

public final class GeniusOnboardingViewEnjoyGeniusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdProgressButton btnEnjoyGeniusAction;

  @NonNull
  public final FdProgressButton btnSeeGeniusBenefitsAction;

  /**
   * This is the root itself, cast by bind, and is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout geniusLoadingLayout;

  /**
   * This is one of three LinearLayout rows that are looked up one after another. Each one is
   * required, and a missing row stops bind before any later row is searched.
   */
  @NonNull
  public final LinearLayout llRedirectEmag;

  @NonNull
  public final LinearLayout llRedirectFreshful;

  @NonNull
  public final LinearLayout llRedirectTazz;

  @NonNull
  public final FdTextView tvScreenDisclaimer;

  /**
   * Although the name starts like the text-view fields, this field is typed as FdImageView. The
   * view with this ID must be of that type for the assignment in bind to hold.
   */
  @NonNull
  public final FdImageView tvScreenLogo;

  @NonNull
  public final FdTextView tvScreenSubtitle;

  @NonNull
  public final FdTextView tvScreenTitle;

  private GeniusOnboardingViewEnjoyGeniusBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdProgressButton btnEnjoyGeniusAction,
      @NonNull FdProgressButton btnSeeGeniusBenefitsAction,
      @NonNull ConstraintLayout geniusLoadingLayout, @NonNull LinearLayout llRedirectEmag,
      @NonNull LinearLayout llRedirectFreshful, @NonNull LinearLayout llRedirectTazz,
      @NonNull FdTextView tvScreenDisclaimer, @NonNull FdImageView tvScreenLogo,
      @NonNull FdTextView tvScreenSubtitle, @NonNull FdTextView tvScreenTitle) {
    this.rootView = rootView;
    this.btnEnjoyGeniusAction = btnEnjoyGeniusAction;
    this.btnSeeGeniusBenefitsAction = btnSeeGeniusBenefitsAction;
    this.geniusLoadingLayout = geniusLoadingLayout;
    this.llRedirectEmag = llRedirectEmag;
    this.llRedirectFreshful = llRedirectFreshful;
    this.llRedirectTazz = llRedirectTazz;
    this.tvScreenDisclaimer = tvScreenDisclaimer;
    this.tvScreenLogo = tvScreenLogo;
    this.tvScreenSubtitle = tvScreenSubtitle;
    this.tvScreenTitle = tvScreenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeniusOnboardingViewEnjoyGeniusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there are no parent-based layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeniusOnboardingViewEnjoyGeniusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only supplies layout params. If
    // attachToParent is true, addView below is called on the parent, so the parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.genius_onboarding_view_enjoy_genius, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeniusOnboardingViewEnjoyGeniusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to missingId when its view is absent, reporting the last tried ID.
    int id;
    missingId: {
      // Example: if both buttons and the first two rows are present but the third row is absent,
      // the exception names R.id.llRedirectTazz. The disclaimer, logo, subtitle and title are
      // never searched.
      id = R.id.btnEnjoyGeniusAction;
      FdProgressButton btnEnjoyGeniusAction = ViewBindings.findChildViewById(rootView, id);
      if (btnEnjoyGeniusAction == null) {
        break missingId;
      }

      id = R.id.btnSeeGeniusBenefitsAction;
      FdProgressButton btnSeeGeniusBenefitsAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeGeniusBenefitsAction == null) {
        break missingId;
      }

      // The root is reused without updating id, so a root that is not a ConstraintLayout throws a
      // ClassCastException instead.
      ConstraintLayout geniusLoadingLayout = (ConstraintLayout) rootView;

      id = R.id.llRedirectEmag;
      LinearLayout llRedirectEmag = ViewBindings.findChildViewById(rootView, id);
      if (llRedirectEmag == null) {
        break missingId;
      }

      id = R.id.llRedirectFreshful;
      LinearLayout llRedirectFreshful = ViewBindings.findChildViewById(rootView, id);
      if (llRedirectFreshful == null) {
        break missingId;
      }

      id = R.id.llRedirectTazz;
      LinearLayout llRedirectTazz = ViewBindings.findChildViewById(rootView, id);
      if (llRedirectTazz == null) {
        break missingId;
      }

      id = R.id.tvScreenDisclaimer;
      FdTextView tvScreenDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvScreenLogo;
      FdImageView tvScreenLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenLogo == null) {
        break missingId;
      }

      id = R.id.tvScreenSubtitle;
      FdTextView tvScreenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenSubtitle == null) {
        break missingId;
      }

      // The fragment's binding also searches for this same ID across its whole tree, which
      // includes this sub-layout. This field only searches below this sub-layout's root.
      id = R.id.tvScreenTitle;
      FdTextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      return new GeniusOnboardingViewEnjoyGeniusBinding((ConstraintLayout) rootView,
          btnEnjoyGeniusAction, btnSeeGeniusBenefitsAction, geniusLoadingLayout, llRedirectEmag,
          llRedirectFreshful, llRedirectTazz, tvScreenDisclaimer, tvScreenLogo, tvScreenSubtitle,
          tvScreenTitle);
    }
    // getResourceName returns the full name, in the form package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
