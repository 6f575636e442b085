/*
 * Binds the smallest sub-layout, with one progress button and the root exposed as a
 * ConstraintLayout. bind searches only for the button; the second field is the root itself. If the
 * button is missing, bind throws a NullPointerException naming R.id.btnLoginAction.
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

public final class GeniusOnboardingViewLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdProgressButton btnLoginAction;

  /**
   * This is the same object as getRoot(); bind takes it by casting the root, not by searching.
   */
  @NonNull
  public final ConstraintLayout geniusLoadingLayout;

  private GeniusOnboardingViewLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdProgressButton btnLoginAction, @NonNull ConstraintLayout geniusLoadingLayout) {
    this.rootView = rootView;
    this.btnLoginAction = btnLoginAction;
    this.geniusLoadingLayout = geniusLoadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeniusOnboardingViewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-based layout params are built and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeniusOnboardingViewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the parent only shapes layout params. If attachToParent
    // is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.genius_onboarding_view_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeniusOnboardingViewLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to missingId when its view is absent, reporting the last tried ID.
    int id;
    missingId: {
      // This is the only lookup, so it is the only way to reach the missing-view exception here.
      id = R.id.btnLoginAction;
      FdProgressButton btnLoginAction = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginAction == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root of another type throws a ClassCastException
      // instead.
      ConstraintLayout geniusLoadingLayout = (ConstraintLayout) rootView;

      return new GeniusOnboardingViewLoginBinding((ConstraintLayout) rootView, btnLoginAction,
          geniusLoadingLayout);
    }
    // The message carries the full name of the missing view's ID, in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
