/*
 * Binds one included sub-layout to typed fields: two progress buttons, two text views, and the
 * root, which is exposed twice. The layout can be inflated on its own through inflate. Inside the
 * onboarding fragment, the fragment's binding builds it instead, by calling bind on the child view
 * it found. bind checks the four required child views in a fixed order and throws a
 * NullPointerException naming the first one that is absent.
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

public final class GeniusOnboardingViewAssociatedEmagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdProgressButton btnFirstAssociateAction;

  @NonNull
  public final FdProgressButton btnSecondAssociateAction;

  /**
   * This is the same object as the root. bind casts rootView here instead of searching for it,
   * because the child lookup used for the other fields only looks below the root.
   */
  @NonNull
  public final ConstraintLayout geniusLoadingLayout;

  @NonNull
  public final FdTextView tvFirstAssociateTitle;

  @NonNull
  public final FdTextView tvSecondAssociateTitle;

  private GeniusOnboardingViewAssociatedEmagBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdProgressButton btnFirstAssociateAction,
      @NonNull FdProgressButton btnSecondAssociateAction,
      @NonNull ConstraintLayout geniusLoadingLayout, @NonNull FdTextView tvFirstAssociateTitle,
      @NonNull FdTextView tvSecondAssociateTitle) {
    this.rootView = rootView;
    this.btnFirstAssociateAction = btnFirstAssociateAction;
    this.btnSecondAssociateAction = btnSecondAssociateAction;
    this.geniusLoadingLayout = geniusLoadingLayout;
    this.tvFirstAssociateTitle = tvFirstAssociateTitle;
    this.tvSecondAssociateTitle = tvSecondAssociateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeniusOnboardingViewAssociatedEmagBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeniusOnboardingViewAssociatedEmagBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the parent only shapes the layout params. Attachment happens
    // through addView below, and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.genius_onboarding_view_associated_emag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeniusOnboardingViewAssociatedEmagBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to missingId when its view is absent, reporting the last tried ID.
    int id;
    missingId: {
      // Example: if both buttons are present and tvFirstAssociateTitle is absent, the exception
      // names R.id.tvFirstAssociateTitle, and tvSecondAssociateTitle is never searched.
      id = R.id.btnFirstAssociateAction;
      FdProgressButton btnFirstAssociateAction = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstAssociateAction == null) {
        break missingId;
      }

      id = R.id.btnSecondAssociateAction;
      FdProgressButton btnSecondAssociateAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondAssociateAction == null) {
        break missingId;
      }

      // The root is reused without setting id, so a root that is not a ConstraintLayout fails with
      // a ClassCastException instead.
      ConstraintLayout geniusLoadingLayout = (ConstraintLayout) rootView;

      id = R.id.tvFirstAssociateTitle;
      FdTextView tvFirstAssociateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAssociateTitle == null) {
        break missingId;
      }

      id = R.id.tvSecondAssociateTitle;
      FdTextView tvSecondAssociateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondAssociateTitle == null) {
        break missingId;
      }

      return new GeniusOnboardingViewAssociatedEmagBinding((ConstraintLayout) rootView,
          btnFirstAssociateAction, btnSecondAssociateAction, geniusLoadingLayout,
          tvFirstAssociateTitle, tvSecondAssociateTitle);
    }
    // The full resource name, in the form package:type/entry, is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
