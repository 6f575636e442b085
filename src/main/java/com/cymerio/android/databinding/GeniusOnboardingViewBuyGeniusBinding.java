/*
 * Binds a small sub-layout holding one progress button and one title text view, and also exposes
 * its root as a ConstraintLayout. bind checks the button first and then the title, and throws a
 * NullPointerException naming whichever is missing first. Either inflate overload ends in the same
 * bind.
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
import com.cymerio.android.controls.FdProgressButton;
import com.cymerio.android.controls.FdTextView;

public final class GeniusOnboardingViewBuyGeniusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdProgressButton btnBuyGeniusAction;

  /**
   * This refers to the root itself, not to a child; bind casts rootView instead of running a
   * lookup for it.
   */
  @NonNull
  public final ConstraintLayout geniusLoadingLayout;

  @NonNull
  public final FdTextView tvBuyGeniusTitle;

  private GeniusOnboardingViewBuyGeniusBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdProgressButton btnBuyGeniusAction,
      @NonNull ConstraintLayout geniusLoadingLayout, @NonNull FdTextView tvBuyGeniusTitle) {
    this.rootView = rootView;
    this.btnBuyGeniusAction = btnBuyGeniusAction;
    this.geniusLoadingLayout = geniusLoadingLayout;
    this.tvBuyGeniusTitle = tvBuyGeniusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeniusOnboardingViewBuyGeniusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-based layout params are built and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeniusOnboardingViewBuyGeniusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and the parent is used only for layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.genius_onboarding_view_buy_genius, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeniusOnboardingViewBuyGeniusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to missingId when its view is absent, reporting the last tried ID.
    int id;
    missingId: {
      // Example: if btnBuyGeniusAction is absent, the exception names R.id.btnBuyGeniusAction, and
      // the title is never searched.
      id = R.id.btnBuyGeniusAction;
      FdProgressButton btnBuyGeniusAction = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyGeniusAction == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without updating id, so a wrong root type throws a
      // ClassCastException instead.
      ConstraintLayout geniusLoadingLayout = (ConstraintLayout) rootView;

      id = R.id.tvBuyGeniusTitle;
      FdTextView tvBuyGeniusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyGeniusTitle == null) {
        break missingId;
      }

      return new GeniusOnboardingViewBuyGeniusBinding((ConstraintLayout) rootView,
          btnBuyGeniusAction, geniusLoadingLayout, tvBuyGeniusTitle);
    }
    // getResourceName builds the full name, in the form package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
