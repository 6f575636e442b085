/*
 * Binds one list-row layout whose root is a ConstraintLayout holding a radio button exposed as
 * ptlName. Callers either inflate the layout through one of the two inflate overloads or pass an
 * existing root to bind, and both paths end in bind. bind locates the radio button among the
 * root's children and throws with the resource name when it is absent, so a returned binding never
 * holds a null view.
 */
package com.cymerio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymerio.android.R;

public final class ProfileFilterPtlItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton ptlName;

  private ProfileFilterPtlItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton ptlName) {
    this.rootView = rootView;
    this.ptlName = ptlName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFilterPtlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFilterPtlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the parent supply layout params without attaching; the view is
    // added separately below, so root stays the inflated view and not the parent that inflate
    // returns when attaching.
    View root = inflater.inflate(R.layout.profile_filter_ptl_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFilterPtlItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code, with id still
    // holding the id that was being searched for.
    missingId: {
      id = R.id.ptl_name;
      AppCompatRadioButton ptlName = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ptlName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ProfileFilterPtlItemBinding((ConstraintLayout) rootView, ptlName);
    }
    // getResourceName turns the numeric id into its "package:type/name" form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
