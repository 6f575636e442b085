/*
 * Gives typed access to one FdTextView inside the contact-us helper layout, whose root is a
 * ConstraintLayout. inflate creates the tree and bind resolves that single child, so a binding
 * only exists when the text view is present in the inflated layout.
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
import com.cymerio.android.controls.FdTextView;

public final class AuthenticationContactUsHelperFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FdTextView tvAuthContactUsHelper;

  private AuthenticationContactUsHelperFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FdTextView tvAuthContactUsHelper) {
    this.rootView = rootView;
    this.tvAuthContactUsHelper = tvAuthContactUsHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout so constraint-specific calls on the root need no cast.
    return rootView;
  }

  @NonNull
  public static AuthenticationContactUsHelperFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationContactUsHelperFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is passed; parent is used for layout
    // parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.authentication_contact_us_helper_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationContactUsHelperFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAuthContactUsHelper;
      // One lookup only: a null here goes straight to the throw, whose message carries the
      // resource name of tvAuthContactUsHelper.
      FdTextView tvAuthContactUsHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthContactUsHelper == null) {
        break missingId;
      }

      return new AuthenticationContactUsHelperFragmentBinding((ConstraintLayout) rootView,
          tvAuthContactUsHelper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
